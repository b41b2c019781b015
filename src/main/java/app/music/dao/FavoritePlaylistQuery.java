/*
 * Maps the first row of a bound playlist query into a Playlist, or returns null when nothing
 * matches, and is the re-runnable body of the LiveData that
 * PlaylistDaoImpl.observeFavoritePlaylist builds. The DAO binds the query's parameters once before
 * it constructs this object, so every run opens a new cursor on the DAO's database with the same
 * bindings. Each run opens and closes its own cursor, while the query object outlives all runs.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.Playlist;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class FavoritePlaylistQuery implements Callable {
    public final PlaylistDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FavoritePlaylistQuery(PlaylistDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Playlist call() {
        Cursor query2 = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // Positions are looked up by column name on each run, so the order of columns from
            // select * does not matter; a missing column throws before any row is read, and
            // finally still closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "playlistEntityId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "playlistId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "userCreatorId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "description");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "cover");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "songCount");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "isPrivate");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "checked");
            // Only the first row is used; with no match, moveToFirst is false and null becomes the
            // LiveData's value.
            if (query2.moveToFirst()) {
                String string = query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow);
                String string2 = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                String string3 = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                String string4 = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                String string5 = query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5);
                String string6 = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                // The integer flags become booleans by a non-zero test, so a stored 0 gives false
                // and 1 or any other value gives true; the seven text columns turn SQL NULL into
                // Java null.
                Playlist playlist = new Playlist(string, string2, string3, string4, string5, string6, query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7), query2.getLong(columnIndexOrThrow8), query2.getInt(columnIndexOrThrow9) != 0, query2.getInt(columnIndexOrThrow10) != 0);
                return playlist;
            }
            return null;
        } finally {
            query2.close();
        }
    }

    // The query is reused on every re-run, so it is only released once this callable is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
