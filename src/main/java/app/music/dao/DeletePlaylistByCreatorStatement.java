/*
 * Supplies Room with a reusable delete statement that removes every playlist row whose
 * userCreatorId equals the single bound argument.
 */
package app.music.dao;

import androidx.room.SharedSQLiteStatement;

import com.box.music.io.AppDatabase;

@SuppressWarnings("all")
public final class DeletePlaylistByCreatorStatement extends SharedSQLiteStatement {
  public DeletePlaylistByCreatorStatement(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String createQuery() {
    return "delete from playlist where userCreatorId = ?";
  }
}
