package app.music.dao;

import android.database.Cursor;

import com.box.music.io.entity.Song;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.tl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SongIdsQuery implements Callable<List<Song>> {
    public final PlaylistSongCrossDaoImpl dao;
    public final v1.h0_2 statement;

    public SongIdsQuery(PlaylistSongCrossDaoImpl dao, v1.h0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Song> call() {
        Cursor queryCursor = tl.m(dao.database, statement);
        try {
            List<Song> songList;
            int songId = jq0.c(queryCursor, "songEntityId");
            int serverId = jq0.c(queryCursor, "songId");
            int type = jq0.c(queryCursor, "type");
            int localPath = jq0.c(queryCursor, "localPath");
            int url = jq0.c(queryCursor, "url");
            int name = jq0.c(queryCursor, "name");
            int artist = jq0.c(queryCursor, "artist");
            int cover = jq0.c(queryCursor, "cover");
            int lyric = jq0.c(queryCursor, "lyric");
            int duration = jq0.c(queryCursor, "duration");
            int durationText = jq0.c(queryCursor, "durationText");
            int albumId = jq0.c(queryCursor, "albumId");
            int albumName = jq0.c(queryCursor, "albumName");
            int isPlaying = jq0.c(queryCursor, "isPlaying");
            int downloadStatus = jq0.c(queryCursor, "downloadStatus");
            int taskId = jq0.c(queryCursor, "taskId");
            int checked = jq0.c(queryCursor, "checked");
            songList = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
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
                songObj.setDuration(queryCursor.getLong(duration));
                songObj.setDurationText(queryCursor.isNull(durationText) ? null : queryCursor.getString(durationText));
                songObj.setAlbumId(queryCursor.getLong(albumId));
                songObj.setAlbumName(queryCursor.isNull(albumName) ? null : queryCursor.getString(albumName));
                songObj.setPlaying(queryCursor.getInt(isPlaying) != 0);
                songObj.setDownloadStatus(queryCursor.isNull(downloadStatus) ? null : queryCursor.getString(downloadStatus));
                songObj.setTaskId(queryCursor.getLong(taskId));
                songObj.setChecked(queryCursor.getInt(checked) != 0);
                songList.add(songObj);
            }
            return songList;
        } finally {
            queryCursor.close();
        }
    }

    // The query is reused on every refresh, so it is only released once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.d();
    }
}
