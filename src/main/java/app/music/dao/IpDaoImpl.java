/*
 * Gives coroutine access to the ip table. findByIp and findLatest each read at most one row and
 * map it to an IP object, and insert writes an array of IP rows in one transaction. Every
 * operation is wrapped in a Callable and passed to CoroutinesRoom.execute with the shared
 * database, which runs it and resumes the given continuation with the result. Reads pass a
 * CancellationSignal, and writes set the transaction flag so the work runs inside a Room
 * transaction.
 */
package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.IP;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class IpDaoImpl implements IpDao {

    /**
     * The database shared by every query and by the inserter. Callables and task classes read it
     * back through this field.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT OR REPLACE statement for IP rows. Only insert uses it, always inside a
     * transaction.
     */
    public final IpEntityInserter IpEntityInserter;

    public IpDaoImpl(AppDatabase database) {
        super();
        this.__db = database;
        this.IpEntityInserter = new IpEntityInserter(database);
    }

    @Override
    public final Object findByIp(String ip, Continuation<? super IP> completion) {
        // A fresh query is acquired on each call and released inside the callable, so concurrent
        // lookups never share bound arguments. The single ? is bound at index 1 to ip.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ip where ip=?", 1);
        query.bindString(1, ip);
        // The signal lets CoroutinesRoom cancel the running query if the calling coroutine is
        // cancelled.
        final CancellationSignal signal = new CancellationSignal();
        Callable task = new Callable() {
            @Override
            public final Object call() {
                RoomDatabase db = IpDaoImpl.this.__db;
                // The cursor is opened only when the callable runs, not when findByIp is called,
                // so the query text and binding are fixed before any work happens.
                Cursor cursor = DBUtil.query(db, query, false, null);
                IP result;
                try {
                    // Each index is looked up by name, and a missing column throws before any row
                    // is read, so the mapping below never reads the wrong column.
                    int ipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ip");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int orgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org");
                    int ispIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isp");
                    int gmtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gmt");
                    // Stays null when the query matches no rows, so a lookup for an unknown
                    // address resumes the caller with null.
                    result = null;
                    // Only the first row is mapped, and any further matches are ignored. A NULL
                    // column becomes a null field rather than an empty string.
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
                    // The cursor is closed before the query goes back to Room's pool. Both happen
                    // even if mapping throws.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, task, completion);
    }

    @Override
    public final Object findLatest(Continuation<? super IP> continuation) {
        // Sorting by rowId descending with limit 1 selects the most recently inserted row, for
        // example the row with rowId 12 out of rows 10, 11 and 12. LoadIpTask releases this query
        // after its single run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ip order by rowId desc limit 1", 0);
        final CancellationSignal signal = new CancellationSignal();
        LoadIpTask task = new LoadIpTask(this, query);
        return CoroutinesRoom.execute(this.__db, false, signal, task, continuation);
    }

    @Override
    public final Object insert(final IP[] ips, Continuation<? super Unit> completion) {
        Callable task = new Callable() {
            @Override
            public final Object call() {
                IpDaoImpl dao = IpDaoImpl.this;
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    dao.IpEntityInserter.insert(ips);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // The true flag makes CoroutinesRoom run the callable as a transaction. This overload
        // takes no CancellationSignal.
        return CoroutinesRoom.execute(this.__db, true, task, completion);
    }
}
