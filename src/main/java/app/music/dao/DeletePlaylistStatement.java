/*
 * Supplies Room with a reusable delete statement that removes playlist rows matching both a
 * playlistId and a userCreatorId, which callers bind in that order.
 */
package app.music.dao;

import androidx.room.SharedSQLiteStatement;

import com.box.music.io.AppDatabase;

@SuppressWarnings("all")
public final class DeletePlaylistStatement extends SharedSQLiteStatement {
  public DeletePlaylistStatement(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String createQuery() {
    return "delete from playlist where playlistId = ? and userCreatorId = ?";
  }
}
