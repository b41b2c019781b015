package app.music.dao;

import java.util.concurrent.Callable;

/**
 * Runs the statement held in __preparedStmtOfClearPlaylistByType with type in placeholder 1. A
 * null type takes the t() branch instead of f().
 */
public final class DeletePlaylistByIdTask implements Callable {
    public final PlaylistDaoImpl dao;
    public final String type;

    public DeletePlaylistByIdTask(PlaylistDaoImpl dao, String type) {
        this.dao = dao;
        this.type = type;
    }

    @Override
    public final Object call() {
        z1.f_2 statement = this.dao.__preparedStmtOfClearPlaylistByType.a();
        if (this.type == null) {
            statement.t(1);
        } else {
            statement.f(1, this.type);
        }
        this.dao.__db.c();
        try {
            statement.F();
            this.dao.__db.o();
            return ld.j_2.a;
        } finally {
            // k() runs before the statement is handed back through c(statement), on both paths.
            this.dao.__db.k();
            this.dao.__preparedStmtOfClearPlaylistByType.c(statement);
        }
    }
}
