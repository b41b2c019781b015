package app.music.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlaylistSongCrossInsertTask implements Callable {
   public final PlaylistSongCrossDaoImpl dao;
   public final List refs;

   public PlaylistSongCrossInsertTask(PlaylistSongCrossDaoImpl dao, ArrayList refs) {
      this.dao = dao;
      this.refs = refs;
   }

   @Override
   public final Object call() {
      persistence.Database db = this.dao.__db;
      db.beginTransaction();

      try {
         // The whole list goes in one transaction. If any insert throws, success is never marked
         // and none of the rows are committed.
         this.dao.__insertionAdapterOfPlaylistSongCrossEntity.insertList(this.refs);
         db.setTransactionSuccessful();
         return common.AnalyticsSink.INSTANCE;
      } finally {
         db.endTransaction();
      }
   }
}
