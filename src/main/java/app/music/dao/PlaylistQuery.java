/*
 * Runs a prepared Room query and maps the first result row into a Playlist, or returns null when
 * the query gives no rows. Columns are looked up by name before any value is read, so the query
 * may return them in any order as long as all ten exist. The query object is released on
 * finalization rather than after call, which lets call run more than once.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.box.music.io.entity.Playlist;

import java.util.concurrent.Callable;

public final class PlaylistQuery implements Callable<Playlist> {
  public final RoomSQLiteQuery query;

  public final PlaylistDaoImpl dao;

  public PlaylistQuery(PlaylistDaoImpl playlistDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = playlistDaoImpl;
    this.query = roomSQLiteQuery;
  }

  @Override
  public final void finalize() {
    this.query.release();
  }

  @Override
  public final Playlist call() {
    // The false argument asks DBUtil not to copy the cursor, and null passes no cancellation
    // signal.
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if any named column is missing from
      // the result, before any row is read.
      int playlistEntityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistEntityId");
      int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int userCreatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCreatorId");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
      int songCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songCount");
      int isPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
      int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
      Playlist playlist = null;
      // Only the first row is read. Extra rows are ignored, and an empty result leaves playlist
      // null.
      if (cursor.moveToFirst()) {
        // A NULL string column becomes a null field. Any non-zero integer reads as true, which
        // matches the 1/0 encoding the adapters write.
        playlist = new Playlist(cursor.isNull(playlistEntityIdIndex) ? null : cursor.getString(playlistEntityIdIndex), cursor.isNull(playlistIdIndex) ? null : cursor.getString(playlistIdIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(userCreatorIdIndex) ? null : cursor.getString(userCreatorIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex), cursor.getLong(songCountIndex), cursor.getInt(isPrivateIndex) != 0, cursor.getInt(checkedIndex) != 0);
      }
      return playlist;
    } finally {
      cursor.close();
    }
  }
}
