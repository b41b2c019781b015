/*
 * Reads every row returned by the prepared query into a list of SearchHistory objects that hold
 * only the keyword column, and serves as the LiveData source. The query is released only when this
 * callable is finalized, so each table change can run it again.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.box.music.io.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public final class SearchHistoryQuery implements Callable<List<SearchHistory>> {

  public final RoomSQLiteQuery statement;

  public final SearchHistoryDaoImpl dao;

  public SearchHistoryQuery(SearchHistoryDaoImpl searchHistoryDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = searchHistoryDaoImpl;
    this.statement = roomSQLiteQuery;
  }

  @Override
  public final void finalize() {
    this.statement.release();
  }

  @Override
  public final List<SearchHistory> call() {
    Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
    try {
      int keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyword");
      // The list is presized to the row count, so an empty table yields an empty list rather than
      // null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        // A NULL keyword becomes a SearchHistory with a null string.
        arrayList.add(new SearchHistory(cursor.isNull(keywordIndex) ? null : cursor.getString(keywordIndex)));
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }
}
