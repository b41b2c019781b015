/*
 * Holds a song list for batch editing and saves a reordered list according to the playlist's type
 * string. For favorite and created playlists, shouldLoadMore passes the current songs, reversed,
 * to the remote sync. Once the order is updated, it sets the local cover, refetches the playlist
 * and posts change events. For download playlists the local song links are rewritten in one
 * transaction. Other types get no follow-up.
 */
package app.viewmodel

import app.di.App
import app.remote.RemoteRepository
import app.search.DownloadFragment
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import androidx.room.withTransaction
import org.greenrobot.eventbus.EventBus

@Suppress("EXPERIMENTAL_API_USAGE")
class SongBatchEditViewModel : ListViewModelBase<Song>() {
    /**
     * Must be assigned before shouldLoadMore or onUpdateSequenceSuccess runs, because both read
     * its type.
     */
    lateinit var playlist: Playlist

    /** The busy flag while songs are deleted (DeleteSongsCoroutine); the batch edit screen shows it. */
    val loading get() = isReady

    override suspend fun shouldLoadMore(curList: List<Song>): Boolean {
        return if (playlist.type == "FAVORITE" || playlist.type == "CREATED") {
            App.remoteRepository.syncSongs(playlist.playlistId, curList.reversed())
        } else {
            true
        }
    }

    override suspend fun onUpdateSequenceSuccess(dataList: List<Song>) {
        when {
            playlist.type == "FAVORITE" || playlist.type == "CREATED" -> {
                val localRepository = App.localRepository

                val playlistDao = localRepository.database.playlistDao()

                // dataList must be non-empty here, since the first song's cover becomes the
                // playlist cover.
                playlistDao.update(playlist.copy(cover = dataList[0].cover.parsePlaylistCover()))
        
                RemoteRepository.fetchPlaylist(playlist.playlistId, App.token())
        
                EventBus.getDefault().post(MessageEvent(Message.BATCH_SONG_CHANGED).apply { this.playlist = this@SongBatchEditViewModel.playlist.copy() })
                EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
            }

            playlist.type == "DOWNLOAD" -> {
                val db = App.localRepository.database
                db.withTransaction {
                    // initialized2 stays true while the links are deleted and saved again. It
                    // turns false just before the last link is saved, so for three songs the
                    // switch happens at index 2.
                    DownloadFragment.initialized2 = true
                    val playlistSongDao = db.playlistSongDao()
                    playlistSongDao.deleteByPlaylistId(playlist.playlistEntityId)
                    dataList.reversed().forEachIndexed { index, it ->
                        if (index == dataList.lastIndex) DownloadFragment.initialized2 = false
                        db.playlistSongDao().save(PlaylistSongCrossRef(playlist.playlistEntityId, it.songEntityId))
                    }
                }
            }
        }
    }
}
