/*
 * Reads the first row of a bound query against the DAO's database into a RemoteConfig, built with
 * its no-argument constructor and filled through setters; it returns null when the query matches
 * nothing. The cursor is closed and the query released in the finally block, so each instance runs
 * once.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.RemoteConfig;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class RemoteConfigQuery implements Callable {
    public final RemoteConfigDaoImpl dao;
    public final RoomSQLiteQuery query;

    public RemoteConfigQuery(RemoteConfigDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final RemoteConfig call() {
        Cursor query2 = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // Column indexes are found by name; a missing column throws before any setter runs.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "configEntityId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "downloadable");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "bgEnable");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "remark");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "downloadFix");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "activityCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "lucky");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "adEnable");
            // Rows after the first are ignored.
            if (query2.moveToFirst()) {
                RemoteConfig fetchConfig = new RemoteConfig();
                fetchConfig.setConfigEntityId(query2.getInt(columnIndexOrThrow));
                // The four integer flags become booleans by a non-zero test; lucky is read as a
                // float, activityCount and configEntityId as ints, and remark is the only column
                // that keeps SQL NULL as Java null.
                fetchConfig.setDownloadable(query2.getInt(columnIndexOrThrow2) != 0);
                fetchConfig.setBgEnable(query2.getInt(columnIndexOrThrow3) != 0);
                fetchConfig.setRemark(query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4));
                fetchConfig.setDownloadFix(query2.getInt(columnIndexOrThrow5) != 0);
                fetchConfig.setActivityCount(query2.getInt(columnIndexOrThrow6));
                fetchConfig.setLucky(query2.getFloat(columnIndexOrThrow7));
                fetchConfig.setAdEnable(query2.getInt(columnIndexOrThrow8) != 0);
                return fetchConfig;
            }
            return null;
        } finally {
            query2.close();
            // The query goes back to Room's pool on every exit path, including a thrown column
            // lookup.
            this.query.release();
        }
    }
}
