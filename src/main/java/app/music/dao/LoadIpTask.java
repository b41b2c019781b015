/*
 * Maps the first row of a RoomSQLiteQuery over the ip table to an IP object, or yields null when
 * there are no rows. IpDaoImpl.findLatest creates one with its newest-row query and hands it to
 * CoroutinesRoom. The task reads the DAO's database, resolves each of the nine columns by name,
 * converts NULL columns to null strings, and then frees both the cursor and the query, so each
 * instance runs once.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.IP;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class LoadIpTask implements Callable {
   public final IpDaoImpl dao;
   public final RoomSQLiteQuery query;

   /**
    * Takes an already acquired and bound query, and owns it from here: call releases it.
    */
   public LoadIpTask(IpDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      RoomDatabase db = this.dao.__db;
      // Opening the cursor here means the query runs only when CoroutinesRoom invokes call on its
      // executor.
      Cursor cursor = DBUtil.query(db, this.query, false, null);
      IP result;

      try {
         // A name lookup that throws when a column is absent, so a query that does not select from
         // ip fails before mapping.
         int ipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ip");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
         int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
         int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
         int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
         int orgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org");
         int ispIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isp");
         int gmtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gmt");
         // The null default is what the caller receives for an empty table.
         result = null;
         // Only the first row is read. With the newest-first query, that row is the last inserted
         // one.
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
         // Runs even if mapping throws. The query goes back to Room's pool, so a second call on
         // this task would use a released query.
         cursor.close();
         this.query.release();
      }

      return result;
   }
}
