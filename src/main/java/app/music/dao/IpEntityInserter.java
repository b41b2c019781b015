/*
 * Writes IP objects into the ip table with an INSERT OR REPLACE statement. Each field is bound to
 * the placeholder whose position matches its column in the statement, and null fields are bound as
 * SQL NULL.
 */
package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.IP;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class IpEntityInserter extends EntityInsertionAdapter {
   public IpEntityInserter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE means a row that conflicts with an existing one replaces it instead of failing
      // the insert. The column order here fixes the bind indexes 1 to 9 used in bind.
      return "INSERT OR REPLACE INTO `ip` (`ip`,`type`,`country`,`countryCode`,`region`,`city`,`org`,`isp`,`gmt`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      IP ip = (IP)entity;
      if (ip.getIp() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, ip.getIp());
      }

      if (ip.getType() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, ip.getType());
      }

      if (ip.getCountry() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, ip.getCountry());
      }

      if (ip.getCountryCode() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, ip.getCountryCode());
      }

      if (ip.getRegion() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, ip.getRegion());
      }

      if (ip.getCity() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, ip.getCity());
      }

      if (ip.getOrg() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, ip.getOrg());
      }

      if (ip.getIsp() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, ip.getIsp());
      }

      if (ip.getGmt() == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, ip.getGmt());
      }

   }
}
