package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.IP;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.tl;

import java.util.concurrent.Callable;

import persistence.Query;

/**
 * Reads one IP row from the query it is given, as findLatest uses it. Returns null when the query
 * yields no rows.
 */
public final class LoadIpTask implements Callable {
   public final IpDao2 dao;
   public final Query query;

   public LoadIpTask(IpDao2 dao, Query query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      persistence.Database db = this.dao.__db;
      Cursor cursor = tl.m(db, this.query);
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
         // Only the first row counts, so a query returning several rows still gives one IP.
         result = null;
         if (cursor.moveToFirst()) {
            // All nine columns are nullable text, and each is mapped to null when it holds SQL
            // NULL.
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
         cursor.close();
         // The query is released on every path, even when reading throws, so it serves this one
         // run.
         this.query.release();
      }

      return result;
   }
}
