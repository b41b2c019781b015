/*
 * Runs the DAO's shared delete statement inside a database transaction and returns Unit, so it can
 * serve as the body of a Room coroutine call.
 */
package app.music.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLoginUserTask implements Callable {
   public final UserDaoImpl dao;

   public DeleteLoginUserTask(UserDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement statement = this.dao.__preparedStmtOfDeleteLoginUser;
      SupportSQLiteStatement sqlStatement = statement.acquire();
      RoomDatabase db = this.dao.__db;
      // The delete commits only if setTransactionSuccessful is reached. If executeUpdateDelete
      // throws, endTransaction rolls the change back, and the finally block still hands the
      // statement back to its SharedSQLiteStatement for reuse.
      db.beginTransaction();

      try {
         sqlStatement.executeUpdateDelete();
         db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         db.endTransaction();
         statement.release(sqlStatement);
      }
   }
}
