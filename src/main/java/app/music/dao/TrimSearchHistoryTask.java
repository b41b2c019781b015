/*
 * Trims search history to its 20 newest entries. It binds that limit into the DAO's shared trim
 * statement, runs the statement in a transaction, and then returns the statement to the pool.
 */
package app.music.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TrimSearchHistoryTask implements Callable<Unit> {

  public final int limit;

  public final SearchHistoryDaoImpl dao;

  public TrimSearchHistoryTask(SearchHistoryDaoImpl searchHistoryDaoImpl) {
    this.dao = searchHistoryDaoImpl;
    this.limit = 20;
  }

  @Override
  public Unit call() throws Exception {
    SupportSQLiteStatement statement = dao.trimStatement.acquire();
    // The same limit fills both placeholders: first the row-count threshold, then the number of
    // keywords kept.
    statement.bindLong(1, (long) this.limit);
    statement.bindLong(2, (long) this.limit);
    dao.database.beginTransaction();
    try {
      statement.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      // The release follows endTransaction inside finally, so the statement is returned even if
      // the delete throws.
      dao.trimStatement.release(statement);
    }
  }
}
