/*
 * Rebuilds a playlist's download state from the database by sorting its songs into done,
 * downloading and failed ids by downloadStatus, ignoring any other status. Done ids fill
 * PlaylistState.trackedPlaylistsB and set each queued song to DONE or NOT. Downloading ids fill
 * trackedPlaylistsC, and the counts go to MeViewModel.downloadProgress.
 */
package app.viewmodel

import app.di.App
import app.playback.PlayerQueue
import app.search.PlaylistState
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import org.greenrobot.eventbus.EventBus

suspend fun handleDownloadPlaylist(playlist: Playlist, viewModel: MeViewModel) {
    val done = mutableListOf<String>()
    val downloading = mutableListOf<String>()
    val failed = mutableListOf<String>()
    App.localRepository.database
        .playlistSongDao()
        .getSongsInPlaylist(playlist.playlistEntityId)
        ?.forEach { song ->
            when (song.downloadStatus) {
                "ING" -> downloading.add(song.songEntityId)
                "DONE" -> done.add(song.songEntityId)
                "FAILED" -> failed.add(song.songEntityId)
            }
        }
    // 已下载完成的歌曲
    PlaylistState.trackedPlaylistsB.clear()
    PlaylistState.trackedPlaylistsB.addAll(done)
    // Every queued song is overwritten, so any song not in done becomes NOT.
    PlayerQueue.songs.forEach { song ->
        if (PlaylistState.trackedPlaylistsB.contains(song.songEntityId)) {
            song.downloadStatus = DownloadStatus.DONE.name
        } else {
            song.downloadStatus = DownloadStatus.NOT.name
        }
    }
    EventBus.getDefault().post(MessageEvent(Message.DOWNLOADED_SONG_CHANGED))
    // 正在下载的歌曲
    PlaylistState.trackedPlaylistsC.clear()
    PlaylistState.trackedPlaylistsC.addAll(downloading)
    // 显示进度
    if (downloading.isEmpty() && failed.isEmpty()) {
        viewModel.downloadProgress.value = "${done.size}"
    } else {
        viewModel.downloadProgress.value = "${done.size} / ${failed.size + downloading.size}"
    }
}
