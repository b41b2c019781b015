/*
 * Binds PlaylistSongCrossRef objects to Room's insert statement for playlist_song_cross. The
 * playlist id goes to parameter 1 and the song id to parameter 2, with SQL NULL bound for a
 * missing id.
 */
package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.PlaylistSongCrossRef;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class PlaylistSongCrossInsertAdapter extends EntityInsertionAdapter {
    public PlaylistSongCrossInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a new row that conflicts with an existing one on a unique key removes
        // the old row instead of failing.
        return "INSERT OR REPLACE INTO `playlist_song_cross` (`playlistEntityId`,`songEntityId`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Any other object type fails here with ClassCastException.
        PlaylistSongCrossRef entity = (PlaylistSongCrossRef) obj;

        String playlistId = entity.getPlaylistEntityId();
        if (playlistId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, playlistId);
        }

        String songId = entity.getSongEntityId();
        if (songId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, songId);
        }
    }
}
