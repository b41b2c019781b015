/*
 * Persists a reordered list of playlists of one type. shouldLoadMore sends the reversed list to
 * the remote sync, and onUpdateSequenceSuccess rewrites the local rows and posts
 * BATCH_PLAYLIST_CHANGED.
 */
package app.viewmodel

import app.App
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlaylistType
import androidx.room.withTransaction
import org.greenrobot.eventbus.EventBus

class PlaylistBatchEditViewModel : ListViewModelBase<Playlist>() {

    /**
     * Must be assigned before onUpdateSequenceSuccess runs, or reading this lateinit property
     * throws.
     */
    lateinit var playlistType: PlaylistType

    override suspend fun onUpdateSequenceSuccess(allPlaylists: List<Playlist>) {
        val database = App.localRepository().database
        // Replaces the stored playlists of this type with the new order in one transaction
        database.withTransaction {
            database.playlistDao().deleteByType(playlistType.name)
            // Clears each checked flag on the passed objects themselves before insertion. Rows are
            // then inserted in reverse list order, the same reversal sent to syncPlaylists.
            allPlaylists.map { pl -> pl.also { data -> data.checked = false } }
                .let { list -> list.reversed() }
                .forEach { playlist -> database.playlistDao().insert(playlist) }
        }
        EventBus.getDefault().post(MessageEvent(Message.BATCH_PLAYLIST_CHANGED))
    }

    override suspend fun shouldLoadMore(data: List<Playlist>): Boolean {
        return App.remoteRepository().syncPlaylists(data.reversed())
    }

}
