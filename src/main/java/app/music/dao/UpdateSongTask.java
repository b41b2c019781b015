/*
 * Runs one song through SongDaoImpl's updateAdapter.insert inside a transaction on the dao's
 * database, and commits only if that call returns. SongDaoImpl.updateSong schedules it through
 * CoroutinesRoom.execute.
 */
package app.music.dao;

import com.box.music.io.entity.Song;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class UpdateSongTask implements Callable<Unit> {
    public final SongDaoImpl dao;

    public final Song song;

        public UpdateSongTask(SongDaoImpl dao, Song song) {
            this.dao = dao;
            this.song = song;
        }

        @Override
        public Unit call() {
            dao.database.beginTransaction();
            try {
                SongUpdateAdapter adapter = dao.updateAdapter;
                adapter.insert(song);
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
}
