/*
 * Runs a bound Room query once and turns its first row into a User, giving null when the result is
 * empty. Columns are found by name, each nullable text column is read as null or its string, the
 * integer guest flag becomes a boolean, and backendUserId is read as a long. Afterwards the cursor
 * is closed and the query goes back to Room's pool, so each instance serves exactly one call.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.User;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class LoadUserTask implements Callable {
   public final UserDaoImpl dao;
   public final RoomSQLiteQuery query;

   /**
    * The caller hands over a query that is already acquired and bound. This task takes ownership
    * and releases it in call.
    */
   public LoadUserTask(UserDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      RoomDatabase db = this.dao.__db;
      // The query runs only here, on whatever thread CoroutinesRoom uses for the call, and not
      // when the task is built.
      Cursor cursor = DBUtil.query(db, this.query, false, null);
      User user;

      try {
         // These lookups throw if the result lacks a column, so a query over a different table
         // fails fast rather than mapping garbage.
         int userEntityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userEntityId");
         int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         int isGuestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGuest");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
         int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
         int backendUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendUserId");
         // Returned unchanged when moveToFirst finds no row.
         user = null;
         if (cursor.moveToFirst()) {
            String userEntityId = cursor.isNull(userEntityIdIndex) ? null : cursor.getString(userEntityIdIndex);
            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
            // Converts the stored integer to a boolean: 0 gives false, and 1 or any other nonzero
            // value gives true.
            boolean isGuest = cursor.getInt(isGuestIndex) != 0;
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String cover = cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex);
            String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
            long backendUserId = cursor.getLong(backendUserIdIndex);
            user = new User(userEntityId, userId, isGuest, name, cover, token, backendUserId);
         }
      } finally {
         // Both the cursor close and the query release run even when mapping throws. After
         // release, the query must not be used by this task again.
         cursor.close();
         this.query.release();
      }

      return user;
   }
}
