package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.Song;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.tl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SongDaoImpl implements SongDao {
    public final v1.d0_2 database;

    public final SongInsertAdapter insertAdapter;

    public final SongUpdateAdapter updateAdapter;

    public final SongDeleteAdapter deleteAdapter;

    public SongDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new SongInsertAdapter(database);
        this.updateAdapter = new SongUpdateAdapter(database);
        this.deleteAdapter = new SongDeleteAdapter(database);
    }

    @Override
    public Object insertSongs(final Song[] arg0,
            final od.d_2<? super ld.j_2> arg1) {
        return tl.l(database, (Callable)new Callable<>() {
            @Override
            public ld.j_2 call() throws Exception {
                database.c();
                try {
                    insertAdapter.g(arg0);
                    database.o();
                    return ld.j_2.a;
                } finally {
                    database.k();
                }
            }
        },arg1);
    }

    @Override
    public Object insertSongList(final List<Song> songs, final od.d_2<? super ld.j_2> arg1) {
        return tl.l(database, (Callable)new Callable<ld.j_2>() {
            @Override
            public ld.j_2 call() throws Exception {
                database.c();
                try {
                    insertAdapter.f(songs);
                    database.o();
                    return ld.j_2.a;
                } finally {
                    database.k();
                }
            }
        },arg1);
    }

    @Override
    public Object updateSong(final Song song, final qd.i_2 arg1) {
        return tl.l(database, (Callable)new UpdateSongTask(this,song),arg1);
    }

    @Override
    public Object deleteSongs(final Song[] arg0,
            final od.d_2<? super ld.j_2> arg1) {
        return tl.l(database, (Callable)new Callable<>() {
            @Override
            public ld.j_2 call() throws Exception {
                database.c();
                try {
                    deleteAdapter.e(arg0);
                    database.o();
                    return ld.j_2.a;
                } finally {
                    database.k();
                }
            }
        },arg1);
    }

    @Override
    public Object getSongById(final String songEntityId, final od.d_2<? super Song> arg1) {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select * from song where songEntityId = ?");
        if (songEntityId == null) {
            acquiredStmt.t(1);
        } else {
            acquiredStmt.f(1, songEntityId);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<Song>() {
            @Override
            public Song call() throws Exception {
                final Cursor queryCursor = tl.m(database, acquiredStmt);
                try {
                    final Song result;
                    final int songIdColumnIndex = jq0.c(queryCursor, "songEntityId");
                    final int serverIdColumnIndex = jq0.c(queryCursor, "songId");
                    final int typeColumnIndex = jq0.c(queryCursor, "type");
                    final int localPathColumnIndex = jq0.c(queryCursor, "localPath");
                    final int urlColumnIndex = jq0.c(queryCursor, "url");
                    final int nameColumnIndex = jq0.c(queryCursor, "name");
                    final int artistColumnIndex = jq0.c(queryCursor, "artist");
                    final int coverColumnIndex = jq0.c(queryCursor, "cover");
                    final int lyricColumnIndex = jq0.c(queryCursor, "lyric");
                    final int durationColumnIndex = jq0.c(queryCursor, "duration");
                    final int durationTextColumnIndex = jq0.c(queryCursor, "durationText");
                    final int albumIdColumnIndex = jq0.c(queryCursor, "albumId");
                    final int albumNameColumnIndex = jq0.c(queryCursor, "albumName");
                    final int isPlayingColumnIndex = jq0.c(queryCursor, "isPlaying");
                    final int downloadStatusColumnIndex = jq0.c(queryCursor, "downloadStatus");
                    final int taskIdColumnIndex = jq0.c(queryCursor, "taskId");
                    final int checkedColumnIndex = jq0.c(queryCursor, "checked");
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
                        result.setPlaying(queryCursor.getInt(isPlayingColumnIndex) != 0);
                        if (queryCursor.isNull(downloadStatusColumnIndex)) {
                            result.setDownloadStatus(null);
                        } else {
                            result.setDownloadStatus(queryCursor.getString(downloadStatusColumnIndex));
                        }
                        result.setTaskId(queryCursor.getLong(taskIdColumnIndex));
                        result.setChecked(queryCursor.getInt(checkedColumnIndex) != 0);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    queryCursor.close();
                    acquiredStmt.d();
                }
            }
        };

        return tl.k(database, cancellationSignal, queryTask, arg1);
    }

    @Override
    public v1.l0_2 observeDownloadStatus(final String songEntityId) {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select downloadStatus from song where songEntityId = ?");
        acquiredStmt.f(1, songEntityId);
        return database.e.b(new String[]{"song"}, new SongDownloadStatusQuery(this, acquiredStmt));
    }

    @Override
    public ArrayList getDownloadingSongs() {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select * from song where downloadStatus = ?");
        acquiredStmt.f(1, "ING");
        database.b();
        final Cursor queryCursor = tl.m(database, acquiredStmt);
        try {
            final int songIdColumnIndex = jq0.c(queryCursor, "songEntityId");
            final int serverIdColumnIndex = jq0.c(queryCursor, "songId");
            final int typeColumnIndex = jq0.c(queryCursor, "type");
            final int localPathColumnIndex = jq0.c(queryCursor, "localPath");
            final int urlColumnIndex = jq0.c(queryCursor, "url");
            final int nameColumnIndex = jq0.c(queryCursor, "name");
            final int artistColumnIndex = jq0.c(queryCursor, "artist");
            final int coverColumnIndex = jq0.c(queryCursor, "cover");
            final int lyricColumnIndex = jq0.c(queryCursor, "lyric");
            final int durationColumnIndex = jq0.c(queryCursor, "duration");
            final int durationTextColumnIndex = jq0.c(queryCursor, "durationText");
            final int albumIdColumnIndex = jq0.c(queryCursor, "albumId");
            final int albumNameColumnIndex = jq0.c(queryCursor, "albumName");
            final int isPlayingColumnIndex = jq0.c(queryCursor, "isPlaying");
            final int downloadStatusColumnIndex = jq0.c(queryCursor, "downloadStatus");
            final int taskIdColumnIndex = jq0.c(queryCursor, "taskId");
            final int checkedColumnIndex = jq0.c(queryCursor, "checked");
            final ArrayList<Song> songList = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                final Song item = new Song();
                String songEntityId = null;
                item.setSongEntityId(queryCursor.isNull(songIdColumnIndex) ? null : queryCursor.getString(songIdColumnIndex));
                item.setSongId(queryCursor.isNull(serverIdColumnIndex) ? null : queryCursor.getString(serverIdColumnIndex));
                item.setType(queryCursor.isNull(typeColumnIndex) ? null : queryCursor.getString(typeColumnIndex));
                item.setLocalPath(queryCursor.isNull(localPathColumnIndex) ? null : queryCursor.getString(localPathColumnIndex));
                item.setUrl(queryCursor.isNull(urlColumnIndex) ? null : queryCursor.getString(urlColumnIndex));
                item.setName(queryCursor.isNull(nameColumnIndex) ? null : queryCursor.getString(nameColumnIndex));
                item.setArtist(queryCursor.isNull(artistColumnIndex) ? null : queryCursor.getString(artistColumnIndex));
                item.setCover(queryCursor.isNull(coverColumnIndex) ? null : queryCursor.getString(coverColumnIndex));
                item.setLyric(queryCursor.isNull(lyricColumnIndex) ? null : queryCursor.getString(lyricColumnIndex));
                item.setDuration(queryCursor.getLong(durationColumnIndex));
                item.setDurationText(queryCursor.isNull(durationTextColumnIndex) ? null : queryCursor.getString(durationTextColumnIndex));
                item.setAlbumId(queryCursor.getLong(albumIdColumnIndex));
                item.setAlbumName(queryCursor.isNull(albumNameColumnIndex) ? null : queryCursor.getString(albumNameColumnIndex));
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
            queryCursor.close();
            acquiredStmt.d();
        }
    }
}
