package app.music.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.PlaylistSongCrossRef;

/**
 * Rewrites one link found by its playlist and song.
 */
public final class PlaylistSongCrossUpdateAdapter extends EntityDeletionOrUpdateAdapter<PlaylistSongCrossRef> {
    public PlaylistSongCrossUpdateAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `playlist_song_cross` SET `playlistEntityId` = ?,`songEntityId` = ? WHERE `playlistEntityId` = ? AND `songEntityId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PlaylistSongCrossRef ref) {
        statement.bindString(1, ref.getPlaylistEntityId());
        statement.bindString(2, ref.getSongEntityId());
        statement.bindString(3, ref.getPlaylistEntityId());
        statement.bindString(4, ref.getSongEntityId());
    }
}
