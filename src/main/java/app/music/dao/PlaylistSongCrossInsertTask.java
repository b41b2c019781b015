/*
 * Inserts a list of playlist-song links through the DAO's insert adapter in one transaction, so
 * either every link is written or none is. It returns Unit for use as a Room coroutine body.
 */
package app.music.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class PlaylistSongCrossInsertTask implements Callable {
   public final PlaylistSongCrossDaoImpl dao;
   /**
    * Kept as given, not copied, so changes to the list before call runs are visible to the insert.
    */
   public final List refs;

   public PlaylistSongCrossInsertTask(PlaylistSongCrossDaoImpl dao, ArrayList refs) {
      this.dao = dao;
      this.refs = refs;
   }

   @Override
   public final Object call() {
      RoomDatabase db = this.dao.database;
      db.beginTransaction();

      try {
         this.dao.insertAdapter.insert(this.refs);
         db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         db.endTransaction();
      }
   }
}
