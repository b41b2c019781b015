package app.music.dao;

import androidx.room.SharedSQLiteStatement;

import com.box.music.io.AppDatabase;

/**
 * Removes every song from one playlist.
 */
public final class PlaylistSongCrossDeleteStatement extends SharedSQLiteStatement {
    public PlaylistSongCrossDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from playlist_song_cross where playlistEntityId = ?";
    }
}
