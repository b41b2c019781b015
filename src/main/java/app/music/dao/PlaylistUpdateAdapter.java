/*
 * Maps a Playlist entity onto an update that rewrites every column of its playlist row, matched by
 * playlistEntityId. Room's deletion-or-update adapter calls bind for each entity. Placeholders one
 * to ten carry the new values, and placeholder eleven carries the key for the WHERE clause.
 */
package app.music.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.Playlist;

@SuppressWarnings("all")
public final class PlaylistUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public PlaylistUpdateAdapter(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String createQuery() {
    // With UPDATE OR ABORT, a constraint violation stops the statement with an error. A key that
    // matches no row changes nothing.
    return "UPDATE OR ABORT `playlist` SET `playlistEntityId` = ?,`playlistId` = ?,`type` = ?,`userCreatorId` = ?,`name` = ?,`description` = ?,`cover` = ?,`songCount` = ?,`isPrivate` = ?,`checked` = ? WHERE `playlistEntityId` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object obj) {
    Playlist playlist = (Playlist) obj;
    // A null string binds as SQL NULL, and only non-null values go through bindString.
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
    // songCount is bound as an integer. isPrivate and checked are stored as 1 or 0.
    statement.bindLong(8, playlist.getSongCount());
    statement.bindLong(9, playlist.isPrivate() ? 1 : 0);
    statement.bindLong(10, playlist.getChecked() ? 1 : 0);
    // The key is bound a second time for the WHERE placeholder, so the row is found by the same
    // playlistEntityId it is rewritten with. A null key binds NULL, and under '=' NULL matches no
    // row.
    if (playlist.getPlaylistEntityId() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, playlist.getPlaylistEntityId());
    }
  }
}
