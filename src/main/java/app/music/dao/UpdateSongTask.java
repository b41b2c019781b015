package app.music.dao;

import com.box.music.io.entity.Song;

import java.util.concurrent.Callable;

public final class UpdateSongTask implements Callable<ld.j_2> {
    public final SongDaoImpl dao;

    public final Song song;

        public UpdateSongTask(SongDaoImpl dao, Song song) {
            this.dao = dao;
            this.song = song;
        }

        @Override
        public ld.j_2 call() {
            dao.database.c();
            try {
                SongUpdateAdapter adapter = dao.updateAdapter;
                adapter.e(song);
                dao.database.o();
                return ld.j_2.a;
            } finally {
                dao.database.k();
            }
        }
}
