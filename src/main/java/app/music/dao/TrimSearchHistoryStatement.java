/*
 * Supplies a reusable statement that trims search_history down to its newest entries. Both
 * placeholders take a count.
 */
package app.music.dao;

import androidx.room.SharedSQLiteStatement;

import com.box.music.io.AppDatabase;

@SuppressWarnings("all")
public final class TrimSearchHistoryStatement extends SharedSQLiteStatement {
  public TrimSearchHistoryStatement(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public final String createQuery() {
    // Nothing is deleted unless the table holds more rows than the first argument. Otherwise it
    // deletes keywords that are not among the highest-rowId rows, up to the second argument.
    // Example: with 25 distinct keywords and 20 bound twice, 25 > 20, so the five lowest-rowId
    // keywords are removed.
    return "delete from search_history where (select count(*) from search_history) > ? and keyword not in (select keyword from search_history order by rowId desc limit ?)";
  }
}
