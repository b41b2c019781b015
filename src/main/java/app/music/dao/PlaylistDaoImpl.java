/*
 * Implements PlaylistDao on Room for the playlist table. Writes run through CoroutinesRoom.execute
 * on the transaction dispatcher and wrap their work in an explicit begin, setTransactionSuccessful
 * and end sequence, so an error thrown mid-call rolls the whole call back. One-shot reads run
 * through the same helper without a transaction and release their pooled query when done. Observed
 * reads hand a bound query to a callable class and let the InvalidationTracker re-run it whenever
 * the playlist table changes. The adapters and statements built in the constructor belong to this
 * DAO and are reused by every call.
 */
package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.Playlist;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PlaylistDaoImpl implements PlaylistDao {
   /**
    * The database that every adapter, statement and callable here runs against; the separate query
    * and task classes reach it through this field.
    */
   public final RoomDatabase __db;
   /**
    * insertPlaylists gives it the whole array, which it inserts inside one transaction.
    */
   public final PlaylistInsertAdapter __insertionAdapterOfPlaylist;
   /**
    * Holds a PlaylistUpdateAdapter; updatePlaylists passes it the whole array through
    * handleMultiple.
    */
   public final PlaylistUpdateAdapter __deletionAdapterOfPlaylist;
   /**
    * Holds a DeletePlaylistStatement, which removeFromUser acquires, binds with playlistId and
    * userId in placeholders 1 and 2, and then releases.
    */
   public final DeletePlaylistStatement __updateAdapterOfPlaylist;
   /**
    * Holds a DeletePlaylistByTypeStatement, which DeletePlaylistByTypeTask acquires for
    * deleteByType.
    */
   public final DeletePlaylistByTypeStatement __preparedStmtOfClearPlaylists;
   /**
    * Holds a DeletePlaylistByCreatorStatement, which deleteByUser acquires and binds with one
    * placeholder.
    */
   public final DeletePlaylistByCreatorStatement __preparedStmtOfClearPlaylistByType;

   /**
    * Every adapter and statement is built on the same database, so writes through any of them
    * share its transactions and raise the table invalidations that re-run the LiveData readers
    * below.
    */
   public PlaylistDaoImpl(AppDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfPlaylist = new PlaylistInsertAdapter(database);
      this.__deletionAdapterOfPlaylist = new PlaylistUpdateAdapter(database);
      this.__updateAdapterOfPlaylist = new DeletePlaylistStatement(database);
      this.__preparedStmtOfClearPlaylists = new DeletePlaylistByTypeStatement(database);
      this.__preparedStmtOfClearPlaylistByType = new DeletePlaylistByCreatorStatement(database);
   }

   @Override
   public final Object insertPlaylists(Playlist[] playlists, Continuation<? super Unit> continuation) {
      // Passing true sends the callable to the database's transaction dispatcher; the transaction
      // itself is opened inside the callable.
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            // The transaction spans the whole array: if inserting the third of three playlists
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back the first
            // two as well.
            PlaylistDaoImpl.this.__db.beginTransaction();

            Object result;
            try {
               PlaylistDaoImpl.this.__insertionAdapterOfPlaylist.insert(playlists);
               PlaylistDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               // endTransaction must run on every path; skipping it would leave the transaction
               // open on this thread.
               PlaylistDaoImpl.this.__db.endTransaction();
            }

            // The Unit result matches the Unit return type of the Kotlin suspend function.
            return result;
         }
      }, continuation);
   }

   @Override
   public final Object updatePlaylists(Playlist[] playlists, Continuation<? super Unit> continuation) {
      // Follows the same transactional pattern as insertPlaylists, with the adapter in
      // __deletionAdapterOfPlaylist applied to every element.
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            PlaylistDaoImpl.this.__db.beginTransaction();

            Object result;
            try {
               // handleMultiple runs the adapter's statement once per element, so a failure
               // partway through is undone by the surrounding transaction.
               PlaylistDaoImpl.this.__deletionAdapterOfPlaylist.handleMultiple(playlists);
               PlaylistDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               PlaylistDaoImpl.this.__db.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final Object removeFromUser(String playlistId, String userId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            // acquire returns the shared compiled statement, or a new one if another caller holds
            // it, so the release in finally must follow every acquire.
            SupportSQLiteStatement statement = PlaylistDaoImpl.this.__updateAdapterOfPlaylist.acquire();
            // A null argument is bound as SQL NULL through bindNull instead of bindString.
            if (playlistId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, playlistId);
            }

            if (userId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, userId);
            }

            // Binding happens before the transaction starts; only the execution runs inside it.
            PlaylistDaoImpl.this.__db.beginTransaction();

            Object result;
            try {
               // The count of changed rows is discarded, so removing zero rows and removing many
               // rows both complete with Unit.
               statement.executeUpdateDelete();
               PlaylistDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               PlaylistDaoImpl.this.__db.endTransaction();
               // Release comes after endTransaction in finally, so the statement is handed back
               // even when execution throws.
               PlaylistDaoImpl.this.__updateAdapterOfPlaylist.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final Object deleteByUser(String playlistId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable() {
         @Override
         public final Object call() {
            // This follows the same flow as removeFromUser with one placeholder, using the
            // statement held in __preparedStmtOfClearPlaylistByType (the by-creator delete).
            SupportSQLiteStatement statement = PlaylistDaoImpl.this.__preparedStmtOfClearPlaylistByType.acquire();
            if (playlistId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, playlistId);
            }

            PlaylistDaoImpl.this.__db.beginTransaction();

            Object result;
            try {
               statement.executeUpdateDelete();
               PlaylistDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               PlaylistDaoImpl.this.__db.endTransaction();
               PlaylistDaoImpl.this.__preparedStmtOfClearPlaylistByType.release(statement);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final Object deleteByType(String type, Continuation<? super Unit> continuation) {
      // Binding, the c()/k() bracket and the statement hand-back all happen in
      // DeletePlaylistByTypeTask.
      return CoroutinesRoom.execute(this.__db, true, new DeletePlaylistByTypeTask(this, type), continuation);
   }

   @Override
   public final LiveData observePlaylistById(String playlistId) {
      // The query comes from Room's shared pool sized for one argument; it is bound once here and
      // then passed to PlaylistQuery.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where playlistId = ?", 1);
      // A null playlistId binds NULL, and playlistId = NULL matches no row in SQL.
      if (playlistId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, playlistId);
      }

      // The LiveData re-runs the callable whenever the playlist table is invalidated, for example
      // after insertPlaylists commits; false means each re-run is not wrapped in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new PlaylistQuery(this, query));
   }

   @Override
   public final LiveData observeFirstPlaylistByType(String type) {
      // limit 1 makes SQLite stop after the first matching row; which row comes first is not
      // fixed, because there is no order by.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where type = ? limit 1", 1);
      query.bindString(1, type);
      // PlaylistByTypeQuery keeps this bound query for every re-run.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new PlaylistByTypeQuery(this, query));
   }

   @Override
   public final Object getFirstPlaylistByType(String type, Continuation<? super Playlist> continuation) {
      // Uses the same SQL as observeFirstPlaylistByType, but the result is read once, and a null
      // type is bound as SQL NULL, which matches no row.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where type = ? limit 1", 1);
      if (type == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, type);
      }

      // false keeps the read outside a transaction and on Room's query dispatcher; the callable
      // uses the bound query captured from above.
      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
         @Override
         public final Playlist call() {
            Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.__db, query, false, null);

            Playlist result;
            try {
               // Indexes are looked up by column name, so the mapping does not depend on the
               // column order of select *; a missing column throws IllegalArgumentException, and
               // finally still closes the cursor and releases the query.
               int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistEntityId");
               int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
               int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCreatorId");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
               int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
               int songCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songCount");
               int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
               int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
               // moveToFirst is false on an empty result, so the caller receives null rather than
               // an exception.
               boolean hasRow = cursor.moveToFirst();
               if (hasRow) {
                  String rowEntityId;
                  // Each text column is checked for null first, so SQL NULL becomes Java null
                  // instead of being read as a string.
                  if (cursor.isNull(entityIdIndex)) {
                     rowEntityId = null;
                  } else {
                     rowEntityId = cursor.getString(entityIdIndex);
                  }

                  String rowPlaylistId;
                  if (cursor.isNull(playlistIdIndex)) {
                     rowPlaylistId = null;
                  } else {
                     rowPlaylistId = cursor.getString(playlistIdIndex);
                  }

                  String rowType;
                  if (cursor.isNull(typeIndex)) {
                     rowType = null;
                  } else {
                     rowType = cursor.getString(typeIndex);
                  }

                  String rowCreatorId;
                  if (cursor.isNull(creatorIdIndex)) {
                     rowCreatorId = null;
                  } else {
                     rowCreatorId = cursor.getString(creatorIdIndex);
                  }

                  String rowName;
                  if (cursor.isNull(nameIndex)) {
                     rowName = null;
                  } else {
                     rowName = cursor.getString(nameIndex);
                  }

                  String rowDescription;
                  if (cursor.isNull(descriptionIndex)) {
                     rowDescription = null;
                  } else {
                     rowDescription = cursor.getString(descriptionIndex);
                  }

                  String rowCover;
                  if (cursor.isNull(coverIndex)) {
                     rowCover = null;
                  } else {
                     rowCover = cursor.getString(coverIndex);
                  }

                  long rowSongCount = cursor.getLong(songCountIndex);
                  boolean rowPrivate;
                  // Flags are stored as integers: 0 gives false, while 1 or any other non-zero
                  // value gives true.
                  if (cursor.getInt(privateIndex) != 0) {
                     rowPrivate = true;
                  } else {
                     rowPrivate = false;
                  }

                  boolean rowChecked;
                  if (cursor.getInt(checkedIndex) != 0) {
                     rowChecked = true;
                  } else {
                     rowChecked = false;
                  }

                  // The arguments follow the column list above: entity id, playlist id, type,
                  // creator id, name, description, cover, song count, private flag, checked flag.
                  result = new Playlist(rowEntityId, rowPlaylistId, rowType, rowCreatorId, rowName, rowDescription, rowCover, rowSongCount, rowPrivate, rowChecked);
               } else {
                  result = null;
               }
            } finally {
               // Both clean-up steps sit in finally, so they run even if mapping throws.
               cursor.close();
               // Unlike the LiveData readers, this query is released after its single run, which
               // returns it to Room's pool; the captured reference must not be used afterwards.
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final LiveData observeFavoritePlaylist(String userCreatorId) {
      // There are two placeholders, and the first is always the literal FAVORITE, so only
      // userCreatorId changes between callers.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where type = ? and userCreatorId = ?", 2);
      query.bindString(1, "FAVORITE");
      // A null userCreatorId binds NULL, and userCreatorId = NULL is never true, so the LiveData
      // then yields null.
      if (userCreatorId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, userCreatorId);
      }

      // FavoritePlaylistQuery re-reads on each invalidation of the playlist table and keeps this
      // query alive across re-runs.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"playlist"}, false, new FavoritePlaylistQuery(this, query));
   }

   @Override
   public final Object insertAll(ArrayList list, Continuation continuation) {
      // The list goes to PlaylistListInsertTask, which runs on the transaction dispatcher because
      // of the true argument.
      return CoroutinesRoom.execute(this.__db, true, new PlaylistListInsertTask(this, list), continuation);
   }

   @Override
   public final Object getCreatedAndYoutubePlaylists(Continuation continuation) {
      // Both type values are fixed literals, and order by rowId desc puts the largest rowid first:
      // a CREATED row with rowid 5, a YOUTUBE row with rowid 7 and a row of another type with
      // rowid 9 yield the rowid 7 row, then the rowid 5 row.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where type = ? or type = ? order by rowId desc", 2);
      query.bindString(1, "CREATED");
      query.bindString(2, "YOUTUBE");
      // PlaylistsByTypesQuery closes its cursor and releases this query itself when its single run
      // ends.
      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new PlaylistsByTypesQuery(this, query), continuation);
   }

   @Override
   public final Object getPlaylistsByType(String type, Continuation<? super List<Playlist>> continuation) {
      // Works like getCreatedAndYoutubePlaylists but for one type chosen by the caller; a null
      // type matches no row.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where type = ? order by rowId desc", 1);
      if (type == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, type);
      }

      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
         @Override
         public final List call() {
            Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.__db, query, false, null);

            ArrayList result;
            try {
               int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistEntityId");
               int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
               int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCreatorId");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
               int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
               int songCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songCount");
               int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
               int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
               // The list is presized with getCount; an empty result returns an empty list, never
               // null.
               ArrayList playlists = new ArrayList(cursor.getCount());

               // The outer loop always runs once: the inner loop drains the cursor, then break
               // leaves with the filled list.
               while(true) {
                  // moveToNext starts before the first row, so every row is visited exactly once,
                  // in descending rowId order.
                  while(cursor.moveToNext()) {
                     String rowEntityId;
                     if (cursor.isNull(entityIdIndex)) {
                        rowEntityId = null;
                     } else {
                        rowEntityId = cursor.getString(entityIdIndex);
                     }

                     String rowPlaylistId;
                     if (cursor.isNull(playlistIdIndex)) {
                        rowPlaylistId = null;
                     } else {
                        rowPlaylistId = cursor.getString(playlistIdIndex);
                     }

                     String rowType;
                     if (cursor.isNull(typeIndex)) {
                        rowType = null;
                     } else {
                        rowType = cursor.getString(typeIndex);
                     }

                     String rowCreatorId;
                     if (cursor.isNull(creatorIdIndex)) {
                        rowCreatorId = null;
                     } else {
                        rowCreatorId = cursor.getString(creatorIdIndex);
                     }

                     String rowName;
                     if (cursor.isNull(nameIndex)) {
                        rowName = null;
                     } else {
                        rowName = cursor.getString(nameIndex);
                     }

                     String rowDescription;
                     if (cursor.isNull(descriptionIndex)) {
                        rowDescription = null;
                     } else {
                        rowDescription = cursor.getString(descriptionIndex);
                     }

                     String rowCover;
                     if (cursor.isNull(coverIndex)) {
                        rowCover = null;
                     } else {
                        rowCover = cursor.getString(coverIndex);
                     }

                     long rowSongCount = cursor.getLong(songCountIndex);
                     boolean rowPrivate;
                     if (cursor.getInt(privateIndex) != 0) {
                        rowPrivate = true;
                     } else {
                        rowPrivate = false;
                     }

                     boolean rowChecked;
                     if (cursor.getInt(checkedIndex) != 0) {
                        rowChecked = true;
                     } else {
                        rowChecked = false;
                     }

                     Playlist playlist = new Playlist(rowEntityId, rowPlaylistId, rowType, rowCreatorId, rowName, rowDescription, rowCover, rowSongCount, rowPrivate, rowChecked);
                     playlists.add(playlist);
                  }

                  result = playlists;
                  break;
               }
            } finally {
               cursor.close();
               // The query is released after its one run, as in getFirstPlaylistByType.
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final Object getPlaylistByIdAndUser(String playlistId, String userCreatorId, Continuation<? super Playlist> continuation) {
      // Both conditions must match, and a null argument binds NULL, which equals nothing in SQL;
      // for example, playlistId p1 with a null userCreatorId finds no row even when p1 exists.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from playlist where playlistId = ? and userCreatorId = ?", 2);
      if (playlistId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, playlistId);
      }

      if (userCreatorId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, userCreatorId);
      }

      return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
         @Override
         public final Playlist call() {
            Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.__db, query, false, null);

            Playlist result;
            try {
               int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistEntityId");
               int playlistIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playlistId");
               int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
               int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCreatorId");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
               int coverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
               int songCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songCount");
               int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
               int checkedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
               // Only the first row is mapped; any further matches for the same id and user are
               // ignored.
               boolean hasRow = cursor.moveToFirst();
               if (hasRow) {
                  String rowEntityId;
                  if (cursor.isNull(entityIdIndex)) {
                     rowEntityId = null;
                  } else {
                     rowEntityId = cursor.getString(entityIdIndex);
                  }

                  String rowPlaylistId;
                  if (cursor.isNull(playlistIdIndex)) {
                     rowPlaylistId = null;
                  } else {
                     rowPlaylistId = cursor.getString(playlistIdIndex);
                  }

                  String rowType;
                  if (cursor.isNull(typeIndex)) {
                     rowType = null;
                  } else {
                     rowType = cursor.getString(typeIndex);
                  }

                  String rowCreatorId;
                  if (cursor.isNull(creatorIdIndex)) {
                     rowCreatorId = null;
                  } else {
                     rowCreatorId = cursor.getString(creatorIdIndex);
                  }

                  String rowName;
                  if (cursor.isNull(nameIndex)) {
                     rowName = null;
                  } else {
                     rowName = cursor.getString(nameIndex);
                  }

                  String rowDescription;
                  if (cursor.isNull(descriptionIndex)) {
                     rowDescription = null;
                  } else {
                     rowDescription = cursor.getString(descriptionIndex);
                  }

                  String rowCover;
                  if (cursor.isNull(coverIndex)) {
                     rowCover = null;
                  } else {
                     rowCover = cursor.getString(coverIndex);
                  }

                  long rowSongCount = cursor.getLong(songCountIndex);
                  boolean rowPrivate;
                  if (cursor.getInt(privateIndex) != 0) {
                     rowPrivate = true;
                  } else {
                     rowPrivate = false;
                  }

                  boolean rowChecked;
                  if (cursor.getInt(checkedIndex) != 0) {
                     rowChecked = true;
                  } else {
                     rowChecked = false;
                  }

                  result = new Playlist(rowEntityId, rowPlaylistId, rowType, rowCreatorId, rowName, rowDescription, rowCover, rowSongCount, rowPrivate, rowChecked);
               } else {
                  result = null;
               }
            } finally {
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }
}
