/*
 * Turns every row of a bound playlist query into a list of Playlist objects, in the order the SQL
 * returns them; PlaylistDaoImpl.getCreatedAndYoutubePlaylists runs it once through
 * CoroutinesRoom.execute. The callable closes its cursor and also releases the query when done, so
 * one instance serves a single execution.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.Playlist;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class PlaylistsByTypesQuery implements Callable {
    public final PlaylistDaoImpl dao;
    public final RoomSQLiteQuery query;

    public PlaylistsByTypesQuery(PlaylistDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List call() {
        Cursor query2 = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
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
            // Sizing the list by getCount avoids regrowth; an empty result gives an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(query2.getCount());
            // moveToNext starts before the first row, so the loop visits each row once; with the
            // DAO's order by rowId desc, rowids 9, 4 and 2 produce a list in that same order.
            while (query2.moveToNext()) {
                String string = query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow);
                String string2 = query2.isNull(columnIndexOrThrow2) ? null : query2.getString(columnIndexOrThrow2);
                String string3 = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                String string4 = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                String string5 = query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5);
                String string6 = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                // A non-zero flag integer becomes true and zero becomes false; the text columns
                // keep SQL NULL as null.
                Playlist playlist = new Playlist(string, string2, string3, string4, string5, string6, query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7), query2.getLong(columnIndexOrThrow8), query2.getInt(columnIndexOrThrow9) != 0, query2.getInt(columnIndexOrThrow10) != 0);
                arrayList.add(playlist);
            }
            return arrayList;
        } finally {
            query2.close();
            // Releasing returns the query to Room's shared pool, so this object must not be called
            // again afterwards.
            this.query.release();
        }
    }
}
