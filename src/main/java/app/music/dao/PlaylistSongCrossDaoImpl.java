package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.box.music.io.AppDatabase;
import com.box.music.io.entity.PlaylistSongCrossRef;
import com.box.music.io.entity.Song;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.tl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.viewmodel.ResultContinuation;

public final class PlaylistSongCrossDaoImpl implements PlaylistSongDao {
    public final v1.d0_2 database;

    public final PlaylistSongCrossInsertAdapter insertAdapter;

    public final PlaylistSongCrossDeleteAdapter deleteAdapter;

    public final PlaylistSongCrossUpdateAdapter updateAdapter;

    public final PlaylistSongCrossDeleteStatement deletePlaylistStatement;

    public final PlaylistSongCrossDeleteAllStatement deleteAllStatement;

    public PlaylistSongCrossDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new PlaylistSongCrossInsertAdapter(database);
        this.deleteAdapter = new PlaylistSongCrossDeleteAdapter(database);
        this.updateAdapter = new PlaylistSongCrossUpdateAdapter(database);
        this.deletePlaylistStatement = new PlaylistSongCrossDeleteStatement(database);
        this.deleteAllStatement = new PlaylistSongCrossDeleteAllStatement(database);
    }

    @Override
    public Object insertRefs(final PlaylistSongCrossRef[] arg0,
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
    public Object deleteRef(final PlaylistSongCrossRef playlistSongCrossRef,
            final ResultContinuation arg1) {
        return tl.l(database, new PlaylistSongCrossDeleteRefTask(this, playlistSongCrossRef), arg1);
    }

    @Override
    public Object deleteRefs(final PlaylistSongCrossRef[] arg0,
            final od.d_2<? super ld.j_2> arg1) {
        return tl.l(database, (Callable)new Callable<>() {
            @Override
            public ld.j_2 call() throws Exception {
                database.c();
                try {
                    deleteAdapter.g(arg0);
                    database.o();
                    return ld.j_2.a;
                } finally {
                    database.k();
                }
            }
        },arg1);
    }

    @Override
    public Object deleteSongsFromPlaylist(final String playlistEntityId,
            final od.d_2<? super ld.j_2> arg1) {
        return tl.l(database, (Callable)new Callable<>() {
            @Override
            public ld.j_2 call() throws Exception {
                final z1.f_2 acquiredStmt = deletePlaylistStatement.a();
                if (playlistEntityId == null) {
                    acquiredStmt.t(1);
                } else {
                    acquiredStmt.f(1, playlistEntityId);
                }

                database.c();
                try {
                    acquiredStmt.F();
                    database.o();
                    return ld.j_2.a;
                } finally {
                    database.k();
                    deletePlaylistStatement.c(acquiredStmt);
                }
            }
        },arg1);
    }

    @Override
    public Object deleteAllFromPlaylist(final String playlistEntityId,
            final DeleteAllContinuation arg1) {
        return tl.l(database, new DeletePlaylistSongsTask(this, playlistEntityId), arg1);
    }

    @Override
    public Object getSongIdsByPlaylist(final String playlistEntityId,
            final od.d_2<? super List<String>> arg1) {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId desc");
        if (playlistEntityId == null) {
            acquiredStmt.t(1);
        } else {
            acquiredStmt.f(1, playlistEntityId);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor queryCursor = tl.m(database, acquiredStmt);
                try {
                    final List<String> result = new ArrayList<>(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        result.add(queryCursor.isNull(0) ? null : queryCursor.getString(0));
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
    public v1.l0_2 observeSongIdsByPlaylist(final String playlistEntityId) {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select * from (select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId desc) as a ,song as b where a.songEntityId = b.songEntityId");
        acquiredStmt.f(1, playlistEntityId);
        return database.e.b(new String[]{"playlist_song_cross","song"}, new SongIdsQuery(this, acquiredStmt));
    }

    @Override
    public Object countSongsInPlaylist(final String playlistEntityId,
            final od.d_2<? super Long> arg1) {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select count(*) from playlist_song_cross where playlistEntityId = ?");
        if (playlistEntityId == null) {
            acquiredStmt.t(1);
        } else {
            acquiredStmt.f(1, playlistEntityId);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor queryCursor = tl.m(database, acquiredStmt);
                try {
                    Long result = null;
                    if (queryCursor.moveToFirst()) {
                        if (!queryCursor.isNull(0)) {
                            result = Long.valueOf(queryCursor.getLong(0));
                        }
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
    public Object insertList(final ArrayList list,final od.d_2 arg1) {
        return tl.l(database,(Callable)new PlaylistSongCrossInsertListTask(this,list),arg1);
    }

    @Override
    public Object deleteRefList(ArrayList list, od.d_2 $completion) {
        return tl.l(database,(Callable)new PlaylistSongCrossInsertTask(this,list),$completion);
    }

    @Override
    public Object getSongsByPlaylist(final String playlistEntityId,
            final od.d_2<? super List<Song>> arg1) {
        final v1.h0_2 acquiredStmt = v1.h0_2.c(1, "select * from (select songEntityId from playlist_song_cross where playlistEntityId = ? order by rowId) as a ,song as b where a.songEntityId = b.songEntityId");
        if (playlistEntityId == null) {
            acquiredStmt.t(1);
        } else {
            acquiredStmt.f(1, playlistEntityId);
        }

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Callable<Object> queryTask = (Callable)new Callable<List<Song>>() {
            @Override
            public List<Song> call() throws Exception {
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
                    final List<Song> songList = new ArrayList<>(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        final Song item = new Song();
                        String songEntityId = null;
                        if (queryCursor.isNull(songIdColumnIndex)) {
                            item.setSongEntityId(null);
                        } else {
                            item.setSongEntityId(queryCursor.getString(songIdColumnIndex));
                        }
                        if (queryCursor.isNull(serverIdColumnIndex)) {
                            item.setSongId(null);
                        } else {
                            item.setSongId(queryCursor.getString(serverIdColumnIndex));
                        }
                        if (queryCursor.isNull(typeColumnIndex)) {
                            item.setType(null);
                        } else {
                            item.setType(queryCursor.getString(typeColumnIndex));
                        }
                        if (queryCursor.isNull(localPathColumnIndex)) {
                            item.setLocalPath(null);
                        } else {
                            item.setLocalPath(queryCursor.getString(localPathColumnIndex));
                        }
                        if (queryCursor.isNull(urlColumnIndex)) {
                            item.setUrl(null);
                        } else {
                            item.setUrl(queryCursor.getString(urlColumnIndex));
                        }
                        if (queryCursor.isNull(nameColumnIndex)) {
                            item.setName(null);
                        } else {
                            item.setName(queryCursor.getString(nameColumnIndex));
                        }
                        if (queryCursor.isNull(artistColumnIndex)) {
                            item.setArtist(null);
                        } else {
                            item.setArtist(queryCursor.getString(artistColumnIndex));
                        }
                        if (queryCursor.isNull(coverColumnIndex)) {
                            item.setCover(null);
                        } else {
                            item.setCover(queryCursor.getString(coverColumnIndex));
                        }
                        if (queryCursor.isNull(lyricColumnIndex)) {
                            item.setLyric(null);
                        } else {
                            item.setLyric(queryCursor.getString(lyricColumnIndex));
                        }
                        item.setDuration(queryCursor.getLong(durationColumnIndex));
                        if (queryCursor.isNull(durationTextColumnIndex)) {
                            item.setDurationText(null);
                        } else {
                            item.setDurationText(queryCursor.getString(durationTextColumnIndex));
                        }
                        item.setAlbumId(queryCursor.getLong(albumIdColumnIndex));
                        if (queryCursor.isNull(albumNameColumnIndex)) {
                            item.setAlbumName(null);
                        } else {
                            item.setAlbumName(queryCursor.getString(albumNameColumnIndex));
                        }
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
        };

        return tl.k(database, cancellationSignal, queryTask, arg1);
    }
}
