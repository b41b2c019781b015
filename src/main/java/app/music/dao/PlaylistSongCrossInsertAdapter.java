package app.music.dao;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.PlaylistSongCrossRef;

public final class PlaylistSongCrossInsertAdapter extends v1.j_2 {
    public PlaylistSongCrossInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `playlist_song_cross` (`playlistEntityId`,`songEntityId`) VALUES (?,?)";
    }

    @Override
    public final void d(z1.f_2 statement, Object obj) {
        PlaylistSongCrossRef entity = (PlaylistSongCrossRef) obj;

        String playlistId = entity.getPlaylistEntityId();
        if (playlistId == null) {
            statement.t(1);
        } else {
            statement.f(1, playlistId);
        }

        String songId = entity.getSongEntityId();
        if (songId == null) {
            statement.t(2);
        } else {
            statement.f(2, songId);
        }
    }
}
