package app.music.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.PlaylistSongCrossRef;

/**
 * Deletes the link of one song to one playlist; the song row itself stays.
 */
public final class PlaylistSongCrossDeleteAdapter extends EntityDeletionOrUpdateAdapter<PlaylistSongCrossRef> {
    public PlaylistSongCrossDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `playlist_song_cross` WHERE `playlistEntityId` = ? AND `songEntityId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PlaylistSongCrossRef ref) {
        statement.bindString(1, ref.getPlaylistEntityId());
        statement.bindString(2, ref.getSongEntityId());
    }
}
