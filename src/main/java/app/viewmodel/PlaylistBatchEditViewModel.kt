package app.viewmodel

import app.App
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlaylistType
import com.google.android.gms.internal.ads.xz
import lf.c_2
import md.k_2

class PlaylistBatchEditViewModel : ListViewModelBase<Playlist>() {

    lateinit var playlistType: PlaylistType

    override suspend fun onUpdateSequenceSuccess(allPlaylists: List<Playlist>) {
        val database = App.localRepository().database
        // Replaces the stored playlists of this type with the new order in one transaction
        xz.b(database) {
            database.playlistDao().deleteByType(playlistType.name)
            allPlaylists.map { pl -> pl.also { data -> data.checked = false } }
                .let { list -> k_2.l(list) }
                .forEach { playlist -> database.playlistDao().insert(playlist) }
        }
        c_2.b().f(MessageEvent(Message.BATCH_PLAYLIST_CHANGED))
    }

    override suspend fun shouldLoadMore(data: List<Playlist>): Boolean {
        return App.remoteRepository().syncPlaylists(k_2.l(data))
    }

}
