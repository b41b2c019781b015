/*
 * Inserts one playlist-song link inside a transaction and returns Unit, for use as a Room
 * coroutine body. It borrows the DAO's insert adapter statement, binds the reference into it and
 * executes it, then returns the statement to the adapter.
 */
package app.music.dao;

import com.box.music.io.entity.PlaylistSongCrossRef;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class PlaylistSongCrossInsertSingleTask implements Callable {
   public final PlaylistSongCrossRef ref;
   public final PlaylistSongCrossDaoImpl dao;

   public PlaylistSongCrossInsertSingleTask(PlaylistSongCrossDaoImpl dao, PlaylistSongCrossRef ref) {
      this.dao = dao;
      this.ref = ref;
   }

   @Override
   public final Object call() {
      RoomDatabase db = this.dao.database;
      db.beginTransaction();

      try {
         // The adapter's statement is shared, so it is acquired for this insert only and released
         // in the inner finally, even if bind or execute throws.
         PlaylistSongCrossInsertAdapter adapter = this.dao.insertAdapter;
         SupportSQLiteStatement statement = adapter.acquire();
         try {
            adapter.bind(statement, this.ref);
            statement.executeUpdateDelete();
         } finally {
            adapter.release(statement);
         }
         // Reached only if the insert succeeded. Otherwise endTransaction in the outer finally
         // rolls the insert back.
         db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         db.endTransaction();
      }
   }
}
