package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.IP;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.tl;

import java.util.concurrent.Callable;

import async.Completion;
import persistence.Query;

/**
 * Reads and writes the ip table. Each read builds a fresh query and cancellation signal per call,
 * and writes run in a transaction.
 */
public final class IpDao2 implements IpDao {

    public final persistence.Database __db;

    public final IpEntityInserter IpEntityInserter;

    public IpDao2(AppDatabase database) {
        super();
        this.__db = database;
        this.IpEntityInserter = new IpEntityInserter(database);
    }

    @Override
    public final Object findByIp(String ip, Completion<? super IP> completion) {
        // One placeholder, bound to ip below. The query is released once the task has run, so it
        // serves a single lookup.
        final Query query = Query.acquire(1, "select * from ip where ip=?");
        query.bindString(1, ip);
        final CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                persistence.Database db = IpDao2.this.__db;
                Cursor cursor = tl.m(db, query);
                IP result;
                try {
                    int ipIndex = jq0.c(cursor, "ip");
                    int typeIndex = jq0.c(cursor, "type");
                    int countryIndex = jq0.c(cursor, "country");
                    int countryCodeIndex = jq0.c(cursor, "countryCode");
                    int regionIndex = jq0.c(cursor, "region");
                    int cityIndex = jq0.c(cursor, "city");
                    int orgIndex = jq0.c(cursor, "org");
                    int ispIndex = jq0.c(cursor, "isp");
                    int gmtIndex = jq0.c(cursor, "gmt");
                    // Stays null when no row has this ip, and only the first matching row is read.
                    result = null;
                    if (cursor.moveToFirst()) {
                        String address = cursor.isNull(ipIndex) ? null : cursor.getString(ipIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                        String region = cursor.isNull(regionIndex) ? null : cursor.getString(regionIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        String org = cursor.isNull(orgIndex) ? null : cursor.getString(orgIndex);
                        String isp = cursor.isNull(ispIndex) ? null : cursor.getString(ispIndex);
                        String gmt = cursor.isNull(gmtIndex) ? null : cursor.getString(gmtIndex);
                        result = new IP(address, type, country, countryCode, region, city, org, isp, gmt);
                    }
                } finally {
                    // Runs on every path, so an exception while reading still closes the cursor
                    // and releases the query.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        return tl.k(this.__db, signal, task, completion);
    }

    @Override
    public final Object findLatest(LatestIpContinuation continuation) {
        // Takes no arguments. Ordering by rowId descending returns the row inserted most recently,
        // or null for an empty table.
        Query query = Query.acquire(0, "select * from ip order by rowId desc limit 1");
        final CancellationSignal signal = new CancellationSignal();
        LoadIpTask task = new LoadIpTask(this, query);
        return tl.k(this.__db, signal, task, continuation);
    }

    @Override
    public final Object insert(final IP[] ips, Completion<? super common.AnalyticsSink> completion) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                IpDao2 dao = IpDao2.this;
                persistence.Database db = dao.__db;
                // All addresses go in one transaction, so if any insert throws, none of them is
                // committed.
                db.beginTransaction();
                try {
                    app.music.dao.IpEntityInserter.insertAll(ips);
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
