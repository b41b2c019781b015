/*
 * Deletes rows for one playlist id with the shared delete-all statement held by
 * PlaylistSongCrossDaoImpl, runs the delete inside a transaction and returns the number of rows
 * affected. The id fills parameters 1, 3 and 4 and the limit fills parameters 2 and 5, so the
 * statement's SQL must keep that parameter layout. PlaylistSongCrossDaoImpl.deleteAllFromPlaylist
 * schedules it through CoroutinesRoom.execute.
 */
package app.music.dao;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

public final class DeletePlaylistSongsTask implements Callable<Integer> {
        public final String $playlistId;

        public final int limit;
        public final PlaylistSongCrossDaoImpl dao;

        public DeletePlaylistSongsTask(PlaylistSongCrossDaoImpl dao, String playlistId) {
            this.dao = dao;
            this.$playlistId = playlistId;
            // Fixed at 1000, and call binds it twice, to parameters 2 and 5.
            this.limit = 1000;
        }

        @Override
        public Integer call() {
            final SharedSQLiteStatement deleteAllStatement = dao.deleteAllStatement;
            // Acquired before binding and released in the finally block, so the shared statement
            // goes back to the dao even when execution throws.
            final SupportSQLiteStatement deleteAllStatementAcquired = deleteAllStatement.acquire();
            final String playlistId = $playlistId;
            if (playlistId == null) {
                deleteAllStatementAcquired.bindNull(1);
            } else {
                deleteAllStatementAcquired.bindString(1, playlistId);
            }

            deleteAllStatementAcquired.bindLong(2, (long) limit);

            if (playlistId == null) {
                deleteAllStatementAcquired.bindNull(3);
            } else {
                deleteAllStatementAcquired.bindString(3, playlistId);
            }

            if (playlistId == null) {
                deleteAllStatementAcquired.bindNull(4);
            } else {
                deleteAllStatementAcquired.bindString(4, playlistId);
            }

            deleteAllStatementAcquired.bindLong(5, (long) limit);

            Integer affectedRows;
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back.
            dao.database.beginTransaction();
            try {
                affectedRows = deleteAllStatementAcquired.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
                deleteAllStatement.release(deleteAllStatementAcquired);
            }
            return affectedRows;
        }
}
