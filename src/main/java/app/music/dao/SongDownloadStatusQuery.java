/*
 * Runs a prepared Room query and returns the first column of its first row as a string. It returns
 * null when there is no row or when that value is NULL. The query is released only on
 * finalization.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SongDownloadStatusQuery implements Callable<String> {
  public final RoomSQLiteQuery query;

  public final SongDaoImpl dao;

  public SongDownloadStatusQuery(SongDaoImpl songDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = songDaoImpl;
    this.query = roomSQLiteQuery;
  }

  @Override
  public final void finalize() {
    this.query.release();
  }

  @Override
  public final String call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
    try {
      String string = null;
      // Column 0 is read by position, so the query must select the wanted value first. Any further
      // rows are ignored.
      if (cursor.moveToFirst() && !cursor.isNull(0)) {
        string = cursor.getString(0);
      }
      return string;
    } finally {
      cursor.close();
    }
  }
}
