package app.music.dao;

import java.util.concurrent.Callable;

public final class DeletePlaylistSongsTask implements Callable<Integer> {
        public final String $playlistId;

        public final int limit;
        public final PlaylistSongCrossDaoImpl dao;

        public DeletePlaylistSongsTask(PlaylistSongCrossDaoImpl dao, String playlistId) {
            this.dao = dao;
            this.$playlistId = playlistId;
            this.limit = 1000;
        }

        @Override
        public Integer call() {
            final v1.n0_2 deleteAllStatement = dao.deleteAllStatement;
            final z1.f_2 deleteAllStatementAcquired = deleteAllStatement.a();
            final String playlistId = $playlistId;
            if (playlistId == null) {
                deleteAllStatementAcquired.t(1);
            } else {
                deleteAllStatementAcquired.f(1, playlistId);
            }

            deleteAllStatementAcquired.j(2, (long) limit);

            if (playlistId == null) {
                deleteAllStatementAcquired.t(3);
            } else {
                deleteAllStatementAcquired.f(3, playlistId);
            }

            if (playlistId == null) {
                deleteAllStatementAcquired.t(4);
            } else {
                deleteAllStatementAcquired.f(4, playlistId);
            }

            deleteAllStatementAcquired.j(5, (long) limit);

            Integer affectedRows;
            dao.database.c();
            try {
                affectedRows = deleteAllStatementAcquired.F();
                dao.database.o();
            } finally {
                dao.database.k();
                deleteAllStatement.c(deleteAllStatementAcquired);
            }
            return affectedRows;
        }
}
