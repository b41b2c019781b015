/*
 * Implements the search-history DAO on Room. Each write runs through CoroutinesRoom.execute and
 * inside a database transaction. The history list is exposed as LiveData that re-queries whenever
 * search_history changes. The constructor builds one adapter or shared statement per operation
 * against the same database. Each write borrows its adapter or statement, and shared statements
 * are returned afterwards. Trimming is delegated to TrimSearchHistoryTask, which reads
 * trimStatement and database directly from this object.
 */
package app.music.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.SearchHistory;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {

  public final SearchHistoryInsertAdapter insertAdapter;

  public final SearchHistoryDeleteAdapter deleteAdapter;

  public final SearchHistoryClearStatement clearStatement;

  public final TrimSearchHistoryStatement trimStatement;

  public final RoomDatabase database;

  public SearchHistoryDaoImpl(AppDatabase appDatabase) {
    this.database = appDatabase;
    insertAdapter = new SearchHistoryInsertAdapter(appDatabase);
    deleteAdapter = new SearchHistoryDeleteAdapter(appDatabase);
    clearStatement = new SearchHistoryClearStatement(appDatabase);
    trimStatement = new TrimSearchHistoryStatement(appDatabase);
  }

  @Override
  public Object deleteSearchHistory(SearchHistory[] searchHistories, Continuation<? super Unit> continuation) {
    // The true argument tells Room to run the callable on its transaction executor. The callable
    // still opens its own transaction so that all deletions commit together.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple runs the delete adapter once for each entry. A throw skips
          // setTransactionSuccessful, so endTransaction rolls back the whole batch.
          deleteAdapter.handleMultiple(searchHistories);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSearchHistory(SearchHistory[] searchHistories, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // All entries go in within one transaction, so a failure part-way leaves none of them
          // stored.
          insertAdapter.insert(searchHistories);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<SearchHistory>> observeSearchHistory() {
    // The query takes no bind arguments. Rows are ordered by rowId descending, the same ordering
    // the trim statement uses to choose which entries to keep.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from search_history order by rowId desc", 0);
    // The invalidation tracker reruns SearchHistoryQuery whenever search_history is reported
    // changed. The acquired query stays alive with that callable.
    return database.getInvalidationTracker().createLiveData(new String[]{"search_history"}, new SearchHistoryQuery(this, query));
  }

  @Override
  public Object clearSearchHistory(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction. It is released in finally after
        // endTransaction, so it goes back to the pool even when the delete fails.
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          clearStatement.release(statement);
        }
      }
    }, continuation);
  }

  @Override
  public Object trimSearchHistory(Continuation<? super Unit> continuation) {
    // The trim limit is fixed inside TrimSearchHistoryTask and is not passed from here.
    return CoroutinesRoom.execute(this.database, true, new TrimSearchHistoryTask(this), continuation);
  }
}
