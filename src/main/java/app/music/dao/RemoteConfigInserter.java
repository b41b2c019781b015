/*
 * Binds a RemoteConfig into an INSERT OR REPLACE statement on remote_config. Booleans are stored
 * as 1 or 0, counts and the key as longs, the lucky value as a double, and a null remark as SQL
 * NULL.
 */
package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.RemoteConfig;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class RemoteConfigInserter extends EntityInsertionAdapter {
   public RemoteConfigInserter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // The column order fixes the bind indexes 1 to 8 below. OR REPLACE overwrites a conflicting
      // row instead of failing.
      return "INSERT OR REPLACE INTO `remote_config` (`configEntityId`,`downloadable`,`bgEnable`,`remark`,`downloadFix`,`activityCount`,`lucky`,`adEnable`) VALUES (?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      RemoteConfig config = (RemoteConfig)entity;
      statement.bindLong(1, config.getConfigEntityId());
      statement.bindLong(2, (long)(config.getDownloadable() ? 1 : 0));
      statement.bindLong(3, (long)(config.getBgEnable() ? 1 : 0));
      if (config.getRemark() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, config.getRemark());
      }

      statement.bindLong(5, (long)(config.getDownloadFix() ? 1 : 0));
      statement.bindLong(6, config.getActivityCount());
      // The only floating-point column. It is bound with bindDouble so fractional values keep
      // their precision.
      statement.bindDouble(7, config.getLucky());
      statement.bindLong(8, (long)(config.getAdEnable() ? 1 : 0));
   }
}
