/*
 * Runs a prepared Room query once and maps its first row to a User, or yields null when there are
 * no rows. The column indexes are resolved by name, each nullable text column is read as null or
 * its string, and the integer flag is turned into a boolean. The cursor and the query are both
 * released when the read ends, so an instance is good for a single call.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.User;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class LoadCurrentUserTask implements Callable {
   public final UserDaoImpl dao;
   public final RoomSQLiteQuery query;

   public LoadCurrentUserTask(UserDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      RoomDatabase db = this.dao.__db;
      Cursor cursor = DBUtil.query(db, this.query, false, null);
      User user;

      try {
         // Resolves every column up front. If the query's result lacks any of these names, this
         // throws before a row is read, rather than building a half-filled User.
         int userEntityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userEntityId");
         int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         int isGuestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGuest");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
         int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
         int backendUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendUserId");
         user = null;
         // When there are no rows, user stays null. When there are several, only the first becomes
         // a User.
         if (cursor.moveToFirst()) {
            String userEntityId = cursor.isNull(userEntityIdIndex) ? null : cursor.getString(userEntityIdIndex);
            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
            // isGuest is stored as an integer: any nonzero value, such as 1, becomes true, and 0
            // becomes false.
            boolean isGuest = cursor.getInt(isGuestIndex) != 0;
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String cover = cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex);
            String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
            long backendUserId = cursor.getLong(backendUserIdIndex);
            user = new User(userEntityId, userId, isGuest, name, cover, token, backendUserId);
         }
      } finally {
         // Releasing the query returns it to Room's shared pool, so this task must not be called
         // again afterwards. Closing the cursor first ensures nothing still reads from the query.
         cursor.close();
         this.query.release();
      }

      return user;
   }
}
