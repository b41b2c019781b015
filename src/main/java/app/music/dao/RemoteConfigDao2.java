package app.music.dao;

import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.RemoteConfig;
import com.google.android.gms.internal.ads.tl;

import java.util.concurrent.Callable;

import async.Completion;
import persistence.Query;

/**
 * Reads and saves the remote config. Reads go through RemoteConfigQuery and writes through the
 * INSERT OR REPLACE adapter.
 */
public final class RemoteConfigDao2 implements RemoteConfigDao {

    public final persistence.Database __db;

    public final RemoteConfigInserter RemoteConfigInserter;

    public RemoteConfigDao2(AppDatabase database) {
        super();
        this.__db = database;
        this.RemoteConfigInserter = new RemoteConfigInserter(database);
    }

    @Override
    public final Object getConfig(RemoteConfigContinuation continuation) {
        // Without an order by, which row comes back is unspecified if the table holds more than
        // one.
        Query query = Query.acquire(0, "select * from remote_config limit 1");
        final CancellationSignal signal = new CancellationSignal();
        RemoteConfigQuery task = new RemoteConfigQuery(this, query);
        return tl.k(this.__db, signal, task, continuation);
    }

    @Override
    public final Object saveConfig(final RemoteConfig remoteConfig, Completion<? super common.AnalyticsSink> completion) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RemoteConfigDao2 dao = RemoteConfigDao2.this;
                persistence.Database db = dao.__db;
                // The insert replaces any row with a conflicting key. If it throws, the
                // transaction ends without being marked successful.
                db.beginTransaction();
                try {
                    app.music.dao.RemoteConfigInserter.insert(remoteConfig);
                    db.setTransactionSuccessful();
                    return common.AnalyticsSink.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return tl.l(this.__db, task, completion);
    }
}
