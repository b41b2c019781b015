/*
 * Reads and writes the playlist_song_cross table, alone or joined with song, as suspend-style
 * calls that take a Continuation. Writes go through the insert and delete adapters or the shared
 * statements inside a transaction, scheduled by CoroutinesRoom.execute with its transaction flag
 * set. DeletePlaylistSongsTask and PlaylistSongCrossInsertTask read this object's public fields to
 * do the same. Reads acquire a RoomSQLiteQuery and bind the playlist id, then hand
 * CoroutinesRoom.execute a Callable that maps the cursor and releases the query in its finally
 * block. observeSongIdsByPlaylist instead gives its query to SongIdsQuery, which LiveData re-runs
 * whenever either table changes.
 */
package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.PlaylistSongCrossRef;
import com.box.music.io.entity.Song;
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


public final class PlaylistSongCrossDaoImpl implements PlaylistSongDao {
    /**
     * Shared with DeletePlaylistSongsTask and the other helpers, which open their transactions and
     * queries on it.
     */
    public final RoomDatabase database;

    public final PlaylistSongCrossInsertAdapter insertAdapter;

    public final PlaylistSongCrossDeleteAdapter deleteAdapter;

    public final PlaylistSongCrossUpdateAdapter updateAdapter;

    /**
     * Takes the playlist id as its single parameter and is used by deleteSongsFromPlaylist.
     */
    public final PlaylistSongCrossDeleteStatement deletePlaylistStatement;

    /**
     * Read by DeletePlaylistSongsTask, which binds its five parameters, executes it and releases
     * it.
     */
    public final PlaylistSongCrossDeleteAllStatement deleteAllStatement;

    /**
     * Builds every adapter and shared statement against the same database, so their statements
     * join the transactions opened on it.
     */
    public PlaylistSongCrossDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new PlaylistSongCrossInsertAdapter(database);
        this.deleteAdapter = new PlaylistSongCrossDeleteAdapter(database);
        this.updateAdapter = new PlaylistSongCrossUpdateAdapter(database);
        this.deletePlaylistStatement = new PlaylistSongCrossDeleteStatement(database);
        this.deleteAllStatement = new PlaylistSongCrossDeleteAllStatement(database);
    }

    /**
     * Inserts the whole array in one transaction: either every ref is written or, if one insert
     * throws, none is. The adapter uses INSERT OR REPLACE, so a ref that conflicts with an
     * existing row replaces that row.
     */
    @Override
    public Object insertRefs(final PlaylistSongCrossRef[] arg0,
            final Continuation<? super Unit> arg1) {
        // The second argument marks the work as transactional. The Callable's Unit reaches the
        // caller through arg1, and the returned Object follows the suspend-function calling
        // convention.
        return CoroutinesRoom.execute(database, true, (Callable)new Callable<>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(arg0);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        },arg1);
    }

    @Override
    public Object deleteRef(final PlaylistSongCrossRef playlistSongCrossRef,
            final Continuation<? super Unit> arg1) {
        // Wraps the single ref in a one-element array so it takes the same transactional path as
        // deleteRefs.
        return deleteRefs(new PlaylistSongCrossRef[]{playlistSongCrossRef}, arg1);
    }

    /**
     * Deletes all the given refs in one transaction, which is rolled back as a whole if the
     * adapter throws.
     */
    @Override
    public Object deleteRefs(final PlaylistSongCrossRef[] arg0,
            final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, (Callable)new Callable<>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    deleteAdapter.handleMultiple(arg0);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        },arg1);
    }

    @Override
    public Object deleteSongsFromPlaylist(final String playlistEntityId,
            final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, (Callable)new Callable<>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the transaction but released in the finally block after
                // endTransaction, so the shared statement is handed back whether or not the delete
                // succeeds.
                final SupportSQLiteStatement acquiredStmt = deletePlaylistStatement.acquire();
                if (playlistEntityId == null) {
                    acquiredStmt.bindNull(1);
                } else {
                    acquiredStmt.bindString(1, playlistEntityId);
                }

                database.beginTransaction();
                try {
                    // The affected row count is discarded here; deleteAllFromPlaylist is the
                    // variant that reports it.
                    acquiredStmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deletePlaylistStatement.release(acquiredStmt);
                }
            }
        },arg1);
    }

    @Override
    public Object deleteAllFromPlaylist(final String playlistEntityId,
            final Continuation<? super Integer> arg1) {
        // The count returned by DeletePlaylistSongsTask.call is the Integer result that the
        // continuation receives.
        return CoroutinesRoom.execute(database, true, new DeletePlaylistSongsTask(this, playlistEntityId), arg1);
    }

    @Override
    public Object getSongIdsByPlaylist(final String playlistEntityId,
            final Continuation<? super List<String>> arg1) {
        // Rows come back with the highest rowId first. The query is acquired here but released
        // only inside the Callable's finally block, after the cursor is closed.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId desc", 1);
        if (playlistEntityId == null) {
            acquiredStmt.bindNull(1);
        } else {
            acquiredStmt.bindString(1, playlistEntityId);
        }

        // Given to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
        // running query.
        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor queryCursor = DBUtil.query(database, acquiredStmt, false, null);
                try {
                    // Presized to the row count. A NULL songEntityId becomes a null entry rather
                    // than being skipped, so the list length always equals the row count.
                    final List<String> result = new ArrayList<>(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        result.add(queryCursor.isNull(0) ? null : queryCursor.getString(0));
                    }
                    return result;
                } finally {
                    queryCursor.close();
                    acquiredStmt.release();
                }
            }
        };

        // false means a plain read with no transaction around it.
        return CoroutinesRoom.execute(database, false, cancellationSignal, queryTask, (Continuation) arg1);
    }

    @Override
    public LiveData observeSongIdsByPlaylist(final String playlistEntityId) {
        // Returns full song rows for the playlist, not only ids. The subquery picks the playlist's
        // song ids, highest rowId first, and the outer join fetches each matching song. The id
        // goes to bindString with no null branch, so callers are expected to pass a non-null id.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select * from (select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId desc) as a ,song as b where a.songEntityId = b.songEntityId", 1);
        acquiredStmt.bindString(1, playlistEntityId);
        // The LiveData watches both tables, so a change to the playlist links or to any song
        // re-runs SongIdsQuery. That callable keeps the query for later runs instead of releasing
        // it after one.
        return database.getInvalidationTracker().createLiveData(new String[]{"playlist_song_cross","song"}, false, new SongIdsQuery(this, acquiredStmt));
    }

    @Override
    public Object countSongsInPlaylist(final String playlistEntityId,
            final Continuation<? super Long> arg1) {
        // count(*) with no GROUP BY yields exactly one row, so an id with no refs gives 0. The
        // null result is left only when the cursor is empty or the value is NULL.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select count(*) from playlist_song_cross where playlistEntityId = ?", 1);
        if (playlistEntityId == null) {
            acquiredStmt.bindNull(1);
        } else {
            acquiredStmt.bindString(1, playlistEntityId);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor queryCursor = DBUtil.query(database, acquiredStmt, false, null);
                try {
                    Long result = null;
                    if (queryCursor.moveToFirst()) {
                        if (!queryCursor.isNull(0)) {
                            result = Long.valueOf(queryCursor.getLong(0));
                        }
                    }
                    return result;
                } finally {
                    queryCursor.close();
                    acquiredStmt.release();
                }
            }
        };

        return CoroutinesRoom.execute(database, false, cancellationSignal, queryTask, (Continuation) arg1);
    }

    @Override
    public Object insertList(final ArrayList list,final Continuation arg1) {
        // Runs PlaylistSongCrossInsertTask with the transaction flag set; the task holds this dao
        // and the list.
        return CoroutinesRoom.execute(database, true, (Callable)new PlaylistSongCrossInsertTask(this,list),arg1);
    }

    @Override
    public Object deleteRefList(ArrayList list, Continuation $completion) {
        // Copies the list into an array so the refs share the single transaction of deleteRefs. An
        // element that is not a PlaylistSongCrossRef makes toArray throw ArrayStoreException
        // before anything is deleted.
        return deleteRefs((PlaylistSongCrossRef[]) list.toArray(new PlaylistSongCrossRef[0]), $completion);
    }

    @Override
    public Object getSongsByPlaylist(final String playlistEntityId,
            final Continuation<? super List<Song>> arg1) {
        // Same join as observeSongIdsByPlaylist, except that the subquery orders by ascending
        // rowId instead of descending.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select * from (select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId) as a ,song as b where a.songEntityId = b.songEntityId", 1);
        if (playlistEntityId == null) {
            acquiredStmt.bindNull(1);
        } else {
            acquiredStmt.bindString(1, playlistEntityId);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<List<Song>>() {
            @Override
            public List<Song> call() throws Exception {
                final Cursor queryCursor = DBUtil.query(database, acquiredStmt, false, null);
                try {
                    // Column positions are looked up by name once per query, and
                    // getColumnIndexOrThrow throws if the joined result lacks a column. The join
                    // makes a.songEntityId equal b.songEntityId, so whichever of the two
                    // same-named columns is found yields the same value.
                    final int songIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "songEntityId");
                    final int serverIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "songId");
                    final int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
                    final int localPathColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "localPath");
                    final int urlColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "url");
                    final int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
                    final int artistColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "artist");
                    final int coverColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "cover");
                    final int lyricColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "lyric");
                    final int durationColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "duration");
                    final int durationTextColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "durationText");
                    final int albumIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "albumId");
                    final int albumNameColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "albumName");
                    final int isPlayingColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "isPlaying");
                    final int downloadStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "downloadStatus");
                    final int taskIdColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskId");
                    final int checkedColumnIndex = CursorUtil.getColumnIndexOrThrow(queryCursor, "checked");
                    final List<Song> songList = new ArrayList<>(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        final Song item = new Song();
                        // Despite its name, this local ends up holding the downloadStatus column
                        // and stays null when that column is NULL.
                        String songEntityId = null;
                        if (queryCursor.isNull(songIdColumnIndex)) {
                            item.setSongEntityId(null);
                        } else {
                            item.setSongEntityId(queryCursor.getString(songIdColumnIndex));
                        }
                        if (queryCursor.isNull(serverIdColumnIndex)) {
                            item.setSongId(null);
                        } else {
                            item.setSongId(queryCursor.getString(serverIdColumnIndex));
                        }
                        if (queryCursor.isNull(typeColumnIndex)) {
                            item.setType(null);
                        } else {
                            item.setType(queryCursor.getString(typeColumnIndex));
                        }
                        if (queryCursor.isNull(localPathColumnIndex)) {
                            item.setLocalPath(null);
                        } else {
                            item.setLocalPath(queryCursor.getString(localPathColumnIndex));
                        }
                        if (queryCursor.isNull(urlColumnIndex)) {
                            item.setUrl(null);
                        } else {
                            item.setUrl(queryCursor.getString(urlColumnIndex));
                        }
                        if (queryCursor.isNull(nameColumnIndex)) {
                            item.setName(null);
                        } else {
                            item.setName(queryCursor.getString(nameColumnIndex));
                        }
                        if (queryCursor.isNull(artistColumnIndex)) {
                            item.setArtist(null);
                        } else {
                            item.setArtist(queryCursor.getString(artistColumnIndex));
                        }
                        if (queryCursor.isNull(coverColumnIndex)) {
                            item.setCover(null);
                        } else {
                            item.setCover(queryCursor.getString(coverColumnIndex));
                        }
                        if (queryCursor.isNull(lyricColumnIndex)) {
                            item.setLyric(null);
                        } else {
                            item.setLyric(queryCursor.getString(lyricColumnIndex));
                        }
                        // duration, albumId and taskId are read as primitives with no null check,
                        // unlike the string columns.
                        item.setDuration(queryCursor.getLong(durationColumnIndex));
                        if (queryCursor.isNull(durationTextColumnIndex)) {
                            item.setDurationText(null);
                        } else {
                            item.setDurationText(queryCursor.getString(durationTextColumnIndex));
                        }
                        item.setAlbumId(queryCursor.getLong(albumIdColumnIndex));
                        if (queryCursor.isNull(albumNameColumnIndex)) {
                            item.setAlbumName(null);
                        } else {
                            item.setAlbumName(queryCursor.getString(albumNameColumnIndex));
                        }
                        // Integer columns map to booleans by a non-zero test: 1 gives true and 0
                        // gives false.
                        item.setPlaying(queryCursor.getInt(isPlayingColumnIndex) != 0);
                        if (!queryCursor.isNull(downloadStatusColumnIndex)) {
                            songEntityId = queryCursor.getString(downloadStatusColumnIndex);
                        }
                        item.setDownloadStatus(songEntityId);
                        item.setTaskId(queryCursor.getLong(taskIdColumnIndex));
                        item.setChecked(queryCursor.getInt(checkedColumnIndex) != 0);
                        songList.add(item);
                    }
                    return songList;
                } finally {
                    // Runs on success or failure: it closes the cursor, then releases the pooled
                    // query so it can be reused.
                    queryCursor.close();
                    acquiredStmt.release();
                }
            }
        };

        return CoroutinesRoom.execute(database, false, cancellationSignal, queryTask, (Continuation) arg1);
    }
}
