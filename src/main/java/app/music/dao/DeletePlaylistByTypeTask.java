package app.music.dao;

import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Runs the statement held in __preparedStmtOfClearPlaylists (the by-type delete) with type in placeholder 1. A
 * null type takes the t() branch instead of f().
 */
public final class DeletePlaylistByTypeTask implements Callable {
    public final PlaylistDaoImpl dao;
    public final String type;

    public DeletePlaylistByTypeTask(PlaylistDaoImpl dao, String type) {
        this.dao = dao;
        this.type = type;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfClearPlaylists.acquire();
        if (this.type == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.type);
        }
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // k() runs before the statement is handed back through c(statement), on both paths.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfClearPlaylists.release(statement);
        }
    }
}
