/*
 * Maps a Playlist entity onto a ten-column insert into the playlist table for Room's insertion
 * adapter. Room prepares the query once and calls bind for each entity. bind fills the
 * placeholders in the same column order as the query text, so a column added to one must be added
 * at the same position in the other.
 */
package app.music.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.Playlist;

@SuppressWarnings("all")
public final class PlaylistInsertAdapter extends EntityInsertionAdapter {
  public PlaylistInsertAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String createQuery() {
    // With INSERT OR IGNORE, a row that would break a primary-key or uniqueness constraint is
    // skipped silently, so it does not fail the batch and the stored row stays unchanged.
    return "INSERT OR IGNORE INTO `playlist` (`playlistEntityId`,`playlistId`,`type`,`userCreatorId`,`name`,`description`,`cover`,`songCount`,`isPrivate`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object obj) {
    Playlist playlist = (Playlist) obj;
    // A null string is bound as SQL NULL, and only non-null values reach bindString; every string
    // column below follows this pattern.
    if (playlist.getPlaylistEntityId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, playlist.getPlaylistEntityId());
    }
    if (playlist.getPlaylistId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, playlist.getPlaylistId());
    }
    if (playlist.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, playlist.getType());
    }
    if (playlist.getUserCreatorId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, playlist.getUserCreatorId());
    }
    if (playlist.getName() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, playlist.getName());
    }
    if (playlist.getDescription() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, playlist.getDescription());
    }
    if (playlist.getCover() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, playlist.getCover());
    }
    // songCount is stored as an integer. The two booleans become 1 for true and 0 for false
    // because SQLite has no boolean type.
    statement.bindLong(8, playlist.getSongCount());
    statement.bindLong(9, playlist.isPrivate() ? 1 : 0);
    statement.bindLong(10, playlist.getChecked() ? 1 : 0);
  }
}
