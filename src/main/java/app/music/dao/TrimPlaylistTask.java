package app.music.dao;

import java.util.concurrent.Callable;

import sql.SqlStatement;

public final class TrimPlaylistTask implements Callable {
   public final UserDao2 dao;

   public TrimPlaylistTask(UserDao2 dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      persistence.SharedStatement statement = this.dao.__preparedStmtOfTrimPlaylist;
      // The statement is acquired outside the transaction and released only after it ends, even
      // when the delete throws.
      SqlStatement sqlStatement = statement.acquire();
      persistence.Database db = this.dao.__db;
      db.beginTransaction();

      try {
         sqlStatement.executeUpdateDelete();
         db.setTransactionSuccessful();
         return common.AnalyticsSink.INSTANCE;
      } finally {
         db.endTransaction();
         statement.release(sqlStatement);
      }
   }
}
