/*
 * Builds the local song list from MediaStore audio rows, merges it with the app's DOWNLOAD
 * playlist, and starts a background pass that registers tagged files as downloaded YouTube songs.
 * getFinalResult calls getLocalMusic and replaces each file whose path matches a downloaded entry
 * with that entry. It gives the other files a cover and, if their name or album carries one, an
 * id, then calls handleYtSongList. The two top-level variables are shared state: while a
 * background pass runs, isHandleYtSong is true and maybeYtSongList is neither cleared nor added
 * to. playLocalMusic is the entry point, and it checks the storage permission first.
 */
package com.box.music.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.App
import com.box.music.io.entity.Song
import com.box.music.io.entity.getMqCover
import com.box.music.io.entity.parse
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.music.your.v2.R
import download.DownloadTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import permission.hasPermission
import app.remote.OldDeviceContinuation
import app.remote.RemoteRepository
import java.io.File

/**
 * Set by handleYtSongList before it launches its coroutine, and reset when that coroutine finishes
 * or throws; it keeps a second pass from starting and freezes the list.
 */
private var isHandleYtSong: Boolean = false
/**
 * Songs from the last getFinalResult call whose name or album carried an id; cleared at the start
 * of a call when no pass is running, and after a successful pass.
 */
private val maybeYtSongList = mutableListOf<Song>()

suspend fun getFinalResult(): List<Song> {
    if (!isHandleYtSong) {
        maybeYtSongList.clear()
    }
    val result = ArrayList<Song>()
    val localMusic = getLocalMusic()
    val downloadedPlaylist = App.component().database.playlistDao().getPlaylistByType(PlaylistType.DOWNLOAD.name)
    val playlistEntityId = downloadedPlaylist?.playlistEntityId.orEmpty()
    // With no DOWNLOAD playlist the MediaStore list is returned as is, without the cover, id or
    // artist changes below and without starting a background pass.
    if (playlistEntityId.isEmpty()) {
        return localMusic
    }
    val downloadedList = App.component().database.playlistSongDao().getSongsInPlaylist(playlistEntityId)
        ?: run {
            handleYtSongList()
            return localMusic
        }
    val sortedList = ArrayList<Song>()
    // sortedList holds the downloaded songs in the order of the stored id list; ids with no
    // matching song are dropped.
    val sortList = App.component().database.playlistSongDao().getSongIdsInPlaylist(playlistEntityId)
    sortList?.forEach { songEntityId ->
        downloadedList.find { it.songEntityId == songEntityId }?.let {
            sortedList.add(it)
        }
    }

    // The result follows MediaStore order, newest added first. A file whose path equals a
    // downloaded entry's localPath is replaced by that entry, and every matching entry is added.
    for (song in localMusic) {
        var isExist = false
        sortedList.forEach {
            if (song.localPath == it.localPath) {
                isExist = true
                it.cover = it.songId.getMqCover()
                result.add(it)
            }
        }
        if (!isExist) {
            // An 11-character video id may be appended to the file name or to the album name
            if (song.albumName == "Your Music" && song.name.length > 12 && song.name.substring(song.name.length - 12).startsWith("-")
                && song.name.substring(song.name.length - 11).matches("[a-zA-Z0-9_-]{11}".toRegex())) {
                song.songId = song.name.substring(song.name.length - 11)
                song.cover = song.songId.getMqCover()
                song.name = song.name.substring(0, song.name.length - 12)
                if (!isHandleYtSong) {
                    maybeYtSongList.add(song)
                }
            } else if (song.albumName.startsWith("Your Music-") && song.albumName.substring(song.albumName.length - 11).matches("[a-zA-Z0-9_-]{11}".toRegex())) {
                song.songId = song.albumName.substring(song.albumName.length - 11)
                song.cover = song.songId.getMqCover()
                if (!isHandleYtSong) {
                    maybeYtSongList.add(song)
                }
            } else {
                // Other files get an album art URI, or an empty string if none can be opened.
                song.cover = song.albumId.getLocalMusicCover()
            }
            // This runs after the song may already be in maybeYtSongList, which holds the same
            // object, so the background pass may see either form; it checks both.
            if (song.artist == "<unknown>") {
                song.artist = App.appContext().getString(R.string.unknown)
            }
            result.add(song)
        }
    }

    handleYtSongList()

    return result
}

@SuppressLint("Range")
fun getLocalMusic(): List<Song> {
    val songList = ArrayList<Song>()
    // Rows come newest first by DATE_ADDED; a null cursor yields an empty list.
    val cursor = App.appContext().contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "${MediaStore.Audio.Media.DATE_ADDED} desc")
    cursor?.let {
        while (it.moveToNext()) {
            val id = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
            val dataColumnIndex = it.getColumnIndex(MediaStore.Audio.Media.DATA)
            // Under scoped storage the path is a content URI built from the row id; otherwise it
            // is the file path from the DATA column.
            val localPath = if (DownloadTracker.scopedStorage) ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString() else it.getString(dataColumnIndex)
            try {
                // Opening the descriptor only tests readability, and if it throws, the catch below
                // skips the row. Without scoped storage, a file missing on disk is skipped.
                if (DownloadTracker.scopedStorage) {
                    val pfd = App.appContext().contentResolver
                        .openFileDescriptor(Uri.parse(localPath), "r")
                    pfd?.close()
                } else if (!File(localPath).exists()) {
                    continue
                }
                val song = Song().apply {
                    type = SongType.LOCAL.name
                    songEntityId = "local-${id}"
                    songId = id.toString()
                    name = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                    // Only the last extension is removed: "a.b.mp3" becomes "a.b".
                    if (name.lastIndexOf(".") != -1) {
                        name = name.substring(0, name.lastIndexOf("."))
                    }
                    artist = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                    albumName = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM))
                    albumId = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                    // If reading the composer column fails, the composer is an empty string and
                    // the song is still kept.
                    composer = try {
                        it.getString(it.getColumnIndex(MediaStore.Audio.Media.COMPOSER))
                    } catch (e: Exception) {
                        ""
                    }
                    this.localPath = localPath
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val isRingtone = it.getInt(it.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE))
                        val isAlarm = it.getInt(it.getColumnIndex(MediaStore.Audio.Media.IS_ALARM))
                        val isNotification = it.getInt(it.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION))
                        // On Android 10 and later, ringtones, alarms and notification sounds leave
                        // the apply block early and are never added.
                        if(isRingtone > 0 || isAlarm > 0 || isNotification > 0) {
                            return@apply
                        }
                    }
                    // Only files larger than 50 KiB are kept.
                    if (it.getLong(it.getColumnIndex(MediaStore.MediaColumns.SIZE)) > 50 * 1024) {
                        songList.add(this)
                    }
                }
            } catch (e: Exception) {
                continue
            }
        }
        cursor.close()
    }
    return songList
}

/**
 * Appends the album id to the album art content URI and opens it read-only to check that it can be
 * read. Returns the URI string when opening succeeds or yields null, and an empty string on any
 * exception.
 */
fun Long.getLocalMusicCover(): String {
    val artworkUri = Uri.parse("content://media/external/audio/albumart")
    val uri = ContentUris.withAppendedId(artworkUri, this)
    return try {
        val pfd = App.appContext().contentResolver
            .openFileDescriptor(uri, "r")
        pfd?.close()
        uri.toString()
    } catch (e: Exception) {
        ""
    }
}

private fun handleYtSongList() {
    if (isHandleYtSong) { return }
    if (maybeYtSongList.isEmpty()) { return }
    // The flag is set before launching, so getFinalResult cannot clear or extend the list while
    // the pass runs.
    isHandleYtSong = true

    // With 15 or more tagged songs, a separate IO coroutine calls OldDeviceContinuation with the
    // device id, after App.ensureInit.
    if (maybeYtSongList.size >= 15) {
        App.ensureInit()
        GlobalScope.launch(Dispatchers.IO) { OldDeviceContinuation(mapOf("deviceId" to getDeviceId())) }
    }

    GlobalScope.launch(Dispatchers.IO) {
        try {
            val unknown = App.appContext().getString(R.string.unknown)
            // Iterate over a copy, the list is cleared once everything is handled
            for (ytSong in maybeYtSongList.toList()) {
                var ytAddSong: Song?
                if (ytSong.artist != unknown && ytSong.artist != "<unknown>") {
                    // A song with a real artist is registered directly. A copy with a "youtube-"
                    // entity id and the YOUTUBE type is replaced by the stored row if one exists,
                    // then gets the file's localPath and is marked DONE.
                    ytAddSong = ytSong.copy(songEntityId = "youtube-${ytSong.songId}", type = SongType.YOUTUBE.name)
                    App.component().database.songDao().findBySongEntityId(ytAddSong.songEntityId)?.let {
                        ytAddSong = it
                    }
                    ytAddSong!!.localPath = ytSong.localPath
                    DownloadTracker.updateDownloadStatus(ytAddSong!!, DownloadStatus.DONE)
                    logInfo("handle yt: ${ytAddSong!!.name} - ${ytAddSong!!.artist} - ${ytAddSong!!.localPath}")
                } else {
                    // Without an artist, the id is searched remotely and only a result whose
                    // videoId equals the id is used; with no match the song stays unregistered.
                    App.ensureInit()
                    val page = RemoteRepository.search(ytSong.songId, SearchType.MUSIC)
                    ytAddSong = page?.fetchPage("")?.ytDataResult?.contents?.let { contents ->
                        contents.find {
                            it.videoRenderer?.videoId == ytSong.songId
                        }?.videoRenderer?.let { parse(it) }
                    }
                    if (ytAddSong != null) {
                        App.component().database.songDao().findBySongEntityId(ytAddSong!!.songEntityId)?.let {
                            ytAddSong = it
                        }
                        ytAddSong!!.localPath = ytSong.localPath
                        DownloadTracker.updateDownloadStatus(ytAddSong!!, DownloadStatus.DONE)
                        logInfo("handle yt: ${ytAddSong!!.name} - ${ytAddSong!!.artist} - ${ytAddSong!!.localPath}")
                    }
                    // Pauses 500 ms after each remote search, matched or not; the direct branch
                    // has no pause.
                    delay(500)
                }
            }
            logInfo("handle yt done")
            // The flag is reset on success and on any exception, but the list is cleared only on
            // success; the next getFinalResult call clears it when no pass is running.
            isHandleYtSong = false
            maybeYtSongList.clear()
        } catch (e: Exception) { isHandleYtSong = false }
    }
}

fun playLocalMusic() {
    // Android 13 and later need READ_MEDIA_AUDIO, older versions WRITE_EXTERNAL_STORAGE. Without
    // the permission, an event asking for it is posted and nothing is loaded.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (hasPermission(App.appContext(), Manifest.permission.READ_MEDIA_AUDIO)) {
            // The list is built on an IO coroutine. An empty list ends there; otherwise, after 500
            // ms, it is passed to menu with the LOCAL type.
            GlobalScope.launch(Dispatchers.IO) {
                requestContentPermissions()
                val list = getFinalResult()
                if (list.isEmpty()) { return@launch }
                delay(500)
                list.menu(null, SongMenuType.LOCAL)
            }
        } else {
            EventBus.getDefault().post(MessageEvent(Message.REQUEST_READ_MEDIA_AUDIO_PERMISSION))
        }
    } else {
        if (hasPermission(App.appContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Same sequence as the Android 13 branch, under the older permission.
            GlobalScope.launch(Dispatchers.IO) {
                requestContentPermissions()
                val list = getFinalResult()
                if (list.isEmpty()) { return@launch }
                delay(500)
                list.menu(null, SongMenuType.LOCAL)
            }
        } else {
            EventBus.getDefault().post(MessageEvent(Message.REQUEST_STORAGE_PERMISSION))
        }
    }
}
