/*
 * Maps each row of the playlist-and-song join built by
 * PlaylistSongCrossDaoImpl.observeSongIdsByPlaylist into a Song and returns the list. The LiveData
 * from the invalidation tracker calls it again each time playlist_song_cross or song changes, so
 * one instance runs many times against the same bound query. Each run closes its own cursor, while
 * the query stays held until finalize.
 */
package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.Song;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;

public final class SongIdsQuery implements Callable<List<Song>> {
    public final PlaylistSongCrossDaoImpl dao;
    /**
     * Already bound to the playlist id. Every run reuses those bindings, so the id cannot change
     * for the life of this object.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Takes over the bound query; observeSongIdsByPlaylist does not release it.
     */
    public SongIdsQuery(PlaylistSongCrossDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Song> call() {
        // Opens a fresh cursor on each call against the dao's database.
        Cursor queryCursor = DBUtil.query(dao.database, statement, false, null);
        try {
            List<Song> songList;
            // Positions are looked up by name on every run. The join makes a.songEntityId equal
            // b.songEntityId, so whichever same-named column is found holds the same value.
            int songId = CursorUtil.getColumnIndexOrThrow(queryCursor, "songEntityId");
            int serverId = CursorUtil.getColumnIndexOrThrow(queryCursor, "songId");
            int type = CursorUtil.getColumnIndexOrThrow(queryCursor, "type");
            int localPath = CursorUtil.getColumnIndexOrThrow(queryCursor, "localPath");
            int url = CursorUtil.getColumnIndexOrThrow(queryCursor, "url");
            int name = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
            int artist = CursorUtil.getColumnIndexOrThrow(queryCursor, "artist");
            int cover = CursorUtil.getColumnIndexOrThrow(queryCursor, "cover");
            int lyric = CursorUtil.getColumnIndexOrThrow(queryCursor, "lyric");
            int duration = CursorUtil.getColumnIndexOrThrow(queryCursor, "duration");
            int durationText = CursorUtil.getColumnIndexOrThrow(queryCursor, "durationText");
            int albumId = CursorUtil.getColumnIndexOrThrow(queryCursor, "albumId");
            int albumName = CursorUtil.getColumnIndexOrThrow(queryCursor, "albumName");
            int isPlaying = CursorUtil.getColumnIndexOrThrow(queryCursor, "isPlaying");
            int downloadStatus = CursorUtil.getColumnIndexOrThrow(queryCursor, "downloadStatus");
            int taskId = CursorUtil.getColumnIndexOrThrow(queryCursor, "taskId");
            int checked = CursorUtil.getColumnIndexOrThrow(queryCursor, "checked");
            // Presized to the row count of this run.
            songList = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                // Despite their names, these locals hold songEntityId, songId and type in turn,
                // not local paths.
                String localPath2;
                String localPath3;
                String localPath4;
                Song songObj = new Song();
                if (queryCursor.isNull(songId)) {
                    localPath2 = null;
                } else {
                    localPath2 = queryCursor.getString(songId);
                }

                songObj.setSongEntityId(localPath2);
                if (queryCursor.isNull(serverId)) {
                    localPath3 = null;
                } else {
                    localPath3 = queryCursor.getString(serverId);
                }

                songObj.setSongId(localPath3);
                if (queryCursor.isNull(type)) {
                    localPath4 = null;
                } else {
                    localPath4 = queryCursor.getString(type);
                }
                songObj.setType(localPath4);
                songObj.setLocalPath(queryCursor.isNull(localPath) ? null : queryCursor.getString(localPath));
                songObj.setUrl(queryCursor.isNull(url) ? null : queryCursor.getString(url));
                songObj.setName(queryCursor.isNull(name) ? null : queryCursor.getString(name));
                songObj.setArtist(queryCursor.isNull(artist) ? null : queryCursor.getString(artist));
                songObj.setCover(queryCursor.isNull(cover) ? null : queryCursor.getString(cover));
                songObj.setLyric(queryCursor.isNull(lyric) ? null : queryCursor.getString(lyric));
                // duration, albumId and taskId are read as primitives with no null check, while
                // every string column maps NULL to null.
                songObj.setDuration(queryCursor.getLong(duration));
                songObj.setDurationText(queryCursor.isNull(durationText) ? null : queryCursor.getString(durationText));
                songObj.setAlbumId(queryCursor.getLong(albumId));
                songObj.setAlbumName(queryCursor.isNull(albumName) ? null : queryCursor.getString(albumName));
                // A non-zero value means true: 1 gives true and 0 gives false, for both isPlaying
                // and checked.
                songObj.setPlaying(queryCursor.getInt(isPlaying) != 0);
                songObj.setDownloadStatus(queryCursor.isNull(downloadStatus) ? null : queryCursor.getString(downloadStatus));
                songObj.setTaskId(queryCursor.getLong(taskId));
                songObj.setChecked(queryCursor.getInt(checked) != 0);
                songList.add(songObj);
            }
            return songList;
        } finally {
            // Only the cursor is closed; the statement must outlive this run for the next refresh.
            queryCursor.close();
        }
    }

    // The query is reused on every refresh, so it is only released once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
