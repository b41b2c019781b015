/*
 * Resolves where a song should play from and starts it. run picks a source from the current song's
 * type: a one-shot local path, a YouTube video or its stored copy, an MP3 or radio URL, or the
 * local path. It passes that source to finish. finish drops stale requests and records the play
 * remotely and in the history playlist. It then either drives the YouTube player, or converts the
 * path and calls playbackSetup, which stores the URL, may refresh the cover, waits 150 ms and
 * plays on the main thread.
 */
package app.playback

import com.box.music.io.entity.Song
import com.box.music.utils.PlayMode
import com.box.music.utils.Radio
import com.box.music.utils.SongType
import com.box.music.utils.logInfo
import com.google.android.gms.internal.ads.ga2
import app.di.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.search.PlaylistState
import app.remote.addPlaylistSong
import com.box.music.utils.PlaylistType

class CutSongCoroutine(
    private val song: Song,
    private val playerPage: PlayerPageController
) {

    /**
     * Set when run starts and read in finish so that playback is held until 300 ms after the
     * switch began.
     */
    private var startTime: Long = 0

    suspend fun run() {

        startTime = System.currentTimeMillis()

        var songEntityId = song.songEntityId

        var path = ""

        // The flag is cleared before the local path is taken, so the shortcut applies to a single
        // call.
        if (ga2.d) {
            ga2.d = false
            path = song.localPath
        } else if (PlayerState.currentSong?.type == SongType.YOUTUBE.name) {
            if (PlaylistState.trackedPlaylistsB.contains(song.songEntityId)) {

                // Outside MV mode, a song in trackedPlaylistsB plays the localPath of its database
                // row instead of the YouTube player.
                if (!PlayerQueue.isCurrentYoutubeMv()) {
                    val dbsong = App.localRepository.database.songDao().getSongById(song.songEntityId)
                    path = dbsong!!.localPath

                    finish(path, songEntityId)

                    return
                }
            } else {
                // Otherwise MV mode is forced and the player page started before the request is
                // routed to the YouTube player.
                if (!PlayerQueue.isCurrentYoutubeMv()) {
                    PlayerState.setPlayMode(PlayMode.MV)
                    withContext(Dispatchers.Main) {
                        playbackStart(playerPage)
                    }
                }
            }

            path = "ytPlayer"

            finish(path, songEntityId)

            return
        } else if (PlayerState.currentSong?.type == SongType.MP3.name) {
            path = song.url
        } else if (PlayerState.currentSong?.type == SongType.RADIO.name) {
            path = song.url
            // 电台没有地址时先获取流地址，拿到后存库
            if (path.isEmpty()) {
                val id = song.songId.substring(10)
                path = Radio.getStreamUrl(id)
                if (path.isNotEmpty()) {
                    song.url = path
                    App.localRepository.database.songDao().insertSongs(song)
                }
            }
        } else {
            path = song.localPath
        }

        finish(path, songEntityId)
    }

    private suspend fun finish(path: String, songEntityId: String) {
        var pathToUse = path

        // 当前歌曲已经切换，不再处理
        if (songEntityId != PlayerState.currentSong?.songEntityId) {
            return
        }

        App.remoteRepository.onSongPlay(song)
        App.localRepository.database.playlistDao().getByType(PlaylistType.HISTORY.name)?.let {
            App.localRepository.addPlaylistSong(it, song, true)
        }

        // ytPlayer is a marker set by run, not a file path.
        val usePlayer = pathToUse == "ytPlayer"

        if (!usePlayer) {
            if (pathToUse.isNullOrEmpty()) {
                logInfo("play path empty")
                PlayerCommands.postReady()
                PlayerState.isPrepared = false
                return
            }
            val playable = PlayerState.toPlayableUri(pathToUse)
            pathToUse = playable

            // Example: if resolving took 120 ms, elapsed is 120 and the coroutine waits 180 ms
            // more.
            val elapsed = System.currentTimeMillis() - this.startTime

            val target = 300L

            // 从开始切歌算起至少等待 300ms
            if (elapsed < target) {
                delay(target - elapsed)
            }

            playbackSetup(pathToUse)
        } else {
            withContext(Dispatchers.Main) {
                playbackStart(playerPage)
            }

            val position = SeekState.startPositionMs
            // Converts milliseconds to the seconds loadVideo takes, so 90500 becomes 90.5.
            val startSeconds = if (position != 0L) position / 1000.0F else 0.0F
            playerPage.youTubePlayer?.loadVideo(song.songId, startSeconds)
            PlayerState.isPrepared = true

            withContext(Dispatchers.Main) {
                playerPage.updatePlayState()
            }
        }
    }

    private suspend fun playbackSetup(currentPath: String) {
        PlayerState.currentUrl = currentPath
        logInfo("play path: $currentPath")

        if (PlayerState.currentPlayMode() == PlayMode.AUDIO) {
            // Waits at most one second for the cover update before moving on.
            withTimeoutOrNull(1000L) {
                withContext(Dispatchers.Main) { playerPage.updateCover() }
            }
        }

        delay(150L)

        withContext(Dispatchers.Main) {
            playerPage.play(currentPath, song)
        }
    }
}
