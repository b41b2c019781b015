/*
 * Reads and writes the app's remote configuration row through coroutine-friendly Room calls.
 * getConfig wraps a limit 1 query in a RemoteConfigQuery task and runs it with a
 * CancellationSignal. saveConfig writes one RemoteConfig through the INSERT OR REPLACE inserter
 * inside a transaction. Both go through CoroutinesRoom.execute on the same shared database field.
 */
package app.music.dao;

import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.RemoteConfig;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class RemoteConfigDaoImpl implements RemoteConfigDao {

    public final RoomDatabase __db;

    /**
     * Holds the statement that saveConfig uses. Because of its OR REPLACE clause, saving a config
     * whose key matches an existing row overwrites that row.
     */
    public final RemoteConfigInserter RemoteConfigInserter;

    public RemoteConfigDaoImpl(AppDatabase database) {
        super();
        this.__db = database;
        this.RemoteConfigInserter = new RemoteConfigInserter(database);
    }

    @Override
    public final Object getConfig(Continuation<? super RemoteConfig> continuation) {
        // limit 1 returns at most one row, without any ordering, so this relies on the table
        // holding a single configuration. The query is handed to RemoteConfigQuery, which runs it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from remote_config limit 1", 0);
        final CancellationSignal signal = new CancellationSignal();
        RemoteConfigQuery task = new RemoteConfigQuery(this, query);
        // Passing false for the transaction flag runs the read outside a transaction, and the
        // signal lets a cancelled coroutine stop it.
        return CoroutinesRoom.execute(this.__db, false, signal, task, continuation);
    }

    @Override
    public final Object saveConfig(final RemoteConfig remoteConfig, Continuation<? super Unit> completion) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RemoteConfigDaoImpl dao = RemoteConfigDaoImpl.this;
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    dao.RemoteConfigInserter.insert(remoteConfig);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // The true flag asks CoroutinesRoom to treat this callable as a transaction.
        return CoroutinesRoom.execute(this.__db, true, task, completion);
    }
}
