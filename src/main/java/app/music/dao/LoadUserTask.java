package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.User;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.tl;

import java.util.concurrent.Callable;

import persistence.Query;

/**
 * Reads the first user row of the query, or null when it returns none. The query is released after
 * this one call.
 */
public final class LoadUserTask implements Callable {
   public final UserDao2 dao;
   public final Query query;

   public LoadUserTask(UserDao2 dao, Query query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      persistence.Database db = this.dao.__db;
      Cursor cursor = tl.m(db, this.query);
      User user;

      try {
         int userEntityIdIndex = jq0.c(cursor, "userEntityId");
         int userIdIndex = jq0.c(cursor, "userId");
         int isGuestIndex = jq0.c(cursor, "isGuest");
         int nameIndex = jq0.c(cursor, "name");
         int coverIndex = jq0.c(cursor, "cover");
         int tokenIndex = jq0.c(cursor, "token");
         int backendUserIdIndex = jq0.c(cursor, "backendUserId");
         user = null;
         if (cursor.moveToFirst()) {
            String userEntityId = cursor.isNull(userEntityIdIndex) ? null : cursor.getString(userEntityIdIndex);
            String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
            // isGuest is stored as an integer, and any nonzero value means true. It and
            // backendUserId are read without a null check.
            boolean isGuest = cursor.getInt(isGuestIndex) != 0;
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String cover = cursor.isNull(coverIndex) ? null : cursor.getString(coverIndex);
            String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
            long backendUserId = cursor.getLong(backendUserIdIndex);
            user = new User(userEntityId, userId, isGuest, name, cover, token, backendUserId);
         }
      } finally {
         // Runs even if reading throws, so the cursor is closed and the query released on every
         // path.
         cursor.close();
         this.query.release();
      }

      return user;
   }
}
