package app.music.dao;

import com.box.music.io.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlaylistSongCrossDeleteAllStatement extends SharedSQLiteStatement {
   public PlaylistSongCrossDeleteAllStatement(AppDatabase database) {
      super(database);
   }

   // Once a playlist holds more than the given number of songs, deletes all but its newest entries.
   @Override
   public final String createQuery() {
      // Binds five values: playlist id, keep count, playlist id twice, keep count. Keeping 100 of
      // 120 rows removes the 20 lowest rowIds.
      return "delete from playlist_song_cross where (select count(*) from playlist_song_cross where playlistEntityId = ?) > ? and playlistEntityId = ? and songEntityId not in (select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId desc limit ?)";
   }
}
