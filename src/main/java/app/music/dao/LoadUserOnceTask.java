/*
 * Maps the first row of a user query to a User, or null when there are no rows. Unlike the other
 * load tasks, call only closes its cursor and leaves the query bound and held. Each run therefore
 * reads the database afresh with the same query, and the query is freed only when the task object
 * is finalized.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.User;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class LoadUserOnceTask implements Callable {
   /**
    * The DAO supplies the database through its __db field on every run.
    */
   public final UserDaoImpl dao;
   /**
    * Held for the life of this task, because call runs it without releasing it.
    */
   public final RoomSQLiteQuery query;

   public LoadUserOnceTask(UserDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   // The query is released when this task is garbage collected, not after each run.
   @Override
   public final void finalize() {
      this.query.release();
   }

   @Override
   public final Object call() {
      // Each call opens a new cursor on the same bound query, so repeated runs see the table's
      // current contents.
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
      User user;

      try {
         // The indexes are looked up on every run. A missing column throws before any row is read.
         int userEntityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userEntityId");
         int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
         int isGuestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGuest");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
         int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
         int backendUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendUserId");
         user = null;
         // An empty result leaves user null. Only the first row is mapped, even if more match.
         if (cursor.moveToFirst()) {
            String userEntityId = cursor.isNull(userEntityIdIndex) ? null : cursor.getString(userEntityIdIndex);
            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
            // A stored 1 maps to true and 0 to false. Any nonzero integer counts as true.
            boolean isGuest = cursor.getInt(isGuestIndex) != 0;
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String cover = cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex);
            String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
            long backendUserId = cursor.getLong(backendUserIdIndex);
            user = new User(userEntityId, userId, isGuest, name, cover, token, backendUserId);
         }
      } finally {
         // Only the cursor is closed here, which keeps the query usable for the next call.
         cursor.close();
      }

      return user;
   }
}
