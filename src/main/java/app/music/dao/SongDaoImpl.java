/*
 * Reads and writes the song table. Inserts, and the calls that pass songs to the update and delete
 * adapters, run inside a transaction scheduled by CoroutinesRoom.execute with its transaction flag
 * set. updateSong moves that work into UpdateSongTask, which reaches back into this object's
 * public database and updateAdapter fields. getSongById is an asynchronous read that releases its
 * pooled query in a finally block. observeDownloadStatus hands its query to
 * SongDownloadStatusQuery behind LiveData that follows the song table. getDownloadingSongs runs a
 * blocking query on the calling thread.
 */
package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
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
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SongDaoImpl implements SongDao {
    /**
     * Public so that UpdateSongTask can open its transaction on it.
     */
    public final RoomDatabase database;

    public final SongInsertAdapter insertAdapter;

    /**
     * Read by UpdateSongTask, which calls its insert method for a single song.
     */
    public final SongUpdateAdapter updateAdapter;

    public final SongDeleteAdapter deleteAdapter;

    /**
     * Builds the three adapters against the same database, so their statements join the
     * transactions that this class and UpdateSongTask open on it.
     */
    public SongDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new SongInsertAdapter(database);
        this.updateAdapter = new SongUpdateAdapter(database);
        this.deleteAdapter = new SongDeleteAdapter(database);
    }

    /**
     * All the songs go in one transaction, so a failure partway leaves none of them written.
     */
    @Override
    public Object insertSongs(final Song[] arg0,
            final Continuation<? super Unit> arg1) {
        // true marks the work as transactional. The Callable's Unit reaches the caller through
        // arg1, and the returned Object follows the suspend-function calling convention.
        return CoroutinesRoom.execute(database, true, (Callable)new Callable<>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(arg0);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful has not run, endTransaction rolls back every
                    // insert made in this call.
                    database.endTransaction();
                }
            }
        },arg1);
    }

    @Override
    public Object insertSongList(final List<Song> songs, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter iterates the list, so an empty list writes nothing and still
                    // commits.
                    insertAdapter.insert(songs);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        },arg1);
    }

    @Override
    public Object updateSong(final Song song, final Continuation arg1) {
        // UpdateSongTask returns Unit, which reaches the caller through arg1.
        return CoroutinesRoom.execute(database, true, (Callable)new UpdateSongTask(this,song),arg1);
    }

    /**
     * Passes the whole array to the adapter in one transaction; if the adapter throws, nothing
     * from this call is kept.
     */
    @Override
    public Object updateSongs(final Song[] arg0,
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
    public Object getSongById(final String songEntityId, final Continuation<? super Song> arg1) {
        // Only the first matching row is mapped, and if no row matches, the continuation receives
        // null.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select * from song where songEntityId = ?", 1);
        if (songEntityId == null) {
            acquiredStmt.bindNull(1);
        } else {
            acquiredStmt.bindString(1, songEntityId);
        }

        // Passed to CoroutinesRoom.execute so that cancelling the caller's coroutine can cancel
        // the query.
        final CancellationSignal cancellationSignal = new CancellationSignal();

        // Typed as Callable<Object> through a raw cast so it fits the parameter of
        // CoroutinesRoom.execute; it still returns a Song or null.
        final Callable<Object> queryTask = (Callable)new Callable<Song>() {
            @Override
            public Song call() throws Exception {
                // The query was bound outside the Callable, so the same bound id is used whenever
                // the Callable runs.
                final Cursor queryCursor = DBUtil.query(database, acquiredStmt, false, null);
                try {
                    final Song result;
                    // Column positions are looked up before moveToFirst, so a missing column
                    // throws even when no song matches.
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
                    // moveToFirst returns false on an empty result, which leads to the null
                    // branch.
                    if (queryCursor.moveToFirst()) {
                        result = new Song();
                        if (queryCursor.isNull(songIdColumnIndex)) {
                            result.setSongEntityId(null);
                        } else {
                            result.setSongEntityId(queryCursor.getString(songIdColumnIndex));
                        }
                        if (queryCursor.isNull(serverIdColumnIndex)) {
                            result.setSongId(null);
                        } else {
                            result.setSongId(queryCursor.getString(serverIdColumnIndex));
                        }
                        if (queryCursor.isNull(typeColumnIndex)) {
                            result.setType(null);
                        } else {
                            result.setType(queryCursor.getString(typeColumnIndex));
                        }
                        if (queryCursor.isNull(localPathColumnIndex)) {
                            result.setLocalPath(null);
                        } else {
                            result.setLocalPath(queryCursor.getString(localPathColumnIndex));
                        }
                        if (queryCursor.isNull(urlColumnIndex)) {
                            result.setUrl(null);
                        } else {
                            result.setUrl(queryCursor.getString(urlColumnIndex));
                        }
                        if (queryCursor.isNull(nameColumnIndex)) {
                            result.setName(null);
                        } else {
                            result.setName(queryCursor.getString(nameColumnIndex));
                        }
                        if (queryCursor.isNull(artistColumnIndex)) {
                            result.setArtist(null);
                        } else {
                            result.setArtist(queryCursor.getString(artistColumnIndex));
                        }
                        if (queryCursor.isNull(coverColumnIndex)) {
                            result.setCover(null);
                        } else {
                            result.setCover(queryCursor.getString(coverColumnIndex));
                        }
                        if (queryCursor.isNull(lyricColumnIndex)) {
                            result.setLyric(null);
                        } else {
                            result.setLyric(queryCursor.getString(lyricColumnIndex));
                        }
                        // duration and albumId are read as primitives with no null check.
                        result.setDuration(queryCursor.getLong(durationColumnIndex));
                        if (queryCursor.isNull(durationTextColumnIndex)) {
                            result.setDurationText(null);
                        } else {
                            result.setDurationText(queryCursor.getString(durationTextColumnIndex));
                        }
                        result.setAlbumId(queryCursor.getLong(albumIdColumnIndex));
                        if (queryCursor.isNull(albumNameColumnIndex)) {
                            result.setAlbumName(null);
                        } else {
                            result.setAlbumName(queryCursor.getString(albumNameColumnIndex));
                        }
                        // A non-zero test turns the stored integer into a boolean: 1 gives true
                        // and 0 gives false.
                        result.setPlaying(queryCursor.getInt(isPlayingColumnIndex) != 0);
                        // downloadStatus is a nullable string, unlike the numeric columns above
                        // it.
                        if (queryCursor.isNull(downloadStatusColumnIndex)) {
                            result.setDownloadStatus(null);
                        } else {
                            result.setDownloadStatus(queryCursor.getString(downloadStatusColumnIndex));
                        }
                        result.setTaskId(queryCursor.getLong(taskIdColumnIndex));
                        result.setChecked(queryCursor.getInt(checkedColumnIndex) != 0);
                    } else {
                        // When no row has the id, the method yields null rather than throwing.
                        result = null;
                    }
                    return result;
                } finally {
                    // Runs on every path: it closes the cursor, then returns the pooled query for
                    // reuse.
                    queryCursor.close();
                    acquiredStmt.release();
                }
            }
        };

        // false means a plain read outside any transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, queryTask, (Continuation) arg1);
    }

    @Override
    public LiveData observeDownloadStatus(final String songEntityId) {
        // The id is bound with no null branch, so callers are expected to pass a non-null id.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select downloadStatus from song where songEntityId = ?", 1);
        acquiredStmt.bindString(1, songEntityId);
        // The LiveData re-runs SongDownloadStatusQuery whenever the song table changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"song"}, false, new SongDownloadStatusQuery(this, acquiredStmt));
    }

    @Override
    public ArrayList getDownloadingSongs() {
        // Selects songs whose downloadStatus equals the literal ING bound below. Unlike the other
        // reads, this one is synchronous and returns the list directly.
        final RoomSQLiteQuery acquiredStmt = RoomSQLiteQuery.acquire("select * from song where downloadStatus = ?", 1);
        acquiredStmt.bindString(1, "ING");
        // Room throws here when the caller is inside a suspending Room transaction, where this
        // blocking read must not run.
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread rather than through CoroutinesRoom.execute.
        final Cursor queryCursor = DBUtil.query(database, acquiredStmt, false, null);
        try {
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
            // Presized to the row count; the declared return type is the raw ArrayList.
            final ArrayList<Song> songList = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                final Song item = new Song();
                // Despite its name, this local receives the downloadStatus column and stays null
                // when that column is NULL.
                String songEntityId = null;
                // Each string column maps NULL to null and otherwise copies the text.
                item.setSongEntityId(queryCursor.isNull(songIdColumnIndex) ? null : queryCursor.getString(songIdColumnIndex));
                item.setSongId(queryCursor.isNull(serverIdColumnIndex) ? null : queryCursor.getString(serverIdColumnIndex));
                item.setType(queryCursor.isNull(typeColumnIndex) ? null : queryCursor.getString(typeColumnIndex));
                item.setLocalPath(queryCursor.isNull(localPathColumnIndex) ? null : queryCursor.getString(localPathColumnIndex));
                item.setUrl(queryCursor.isNull(urlColumnIndex) ? null : queryCursor.getString(urlColumnIndex));
                item.setName(queryCursor.isNull(nameColumnIndex) ? null : queryCursor.getString(nameColumnIndex));
                item.setArtist(queryCursor.isNull(artistColumnIndex) ? null : queryCursor.getString(artistColumnIndex));
                item.setCover(queryCursor.isNull(coverColumnIndex) ? null : queryCursor.getString(coverColumnIndex));
                item.setLyric(queryCursor.isNull(lyricColumnIndex) ? null : queryCursor.getString(lyricColumnIndex));
                // duration, albumId and taskId are read as primitives with no null check, unlike
                // the string columns beside them.
                item.setDuration(queryCursor.getLong(durationColumnIndex));
                item.setDurationText(queryCursor.isNull(durationTextColumnIndex) ? null : queryCursor.getString(durationTextColumnIndex));
                item.setAlbumId(queryCursor.getLong(albumIdColumnIndex));
                item.setAlbumName(queryCursor.isNull(albumNameColumnIndex) ? null : queryCursor.getString(albumNameColumnIndex));
                // A non-zero value means true for both isPlaying and checked.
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
            // Closes the cursor and releases the query even if mapping a row throws.
            queryCursor.close();
            acquiredStmt.release();
        }
    }
}
