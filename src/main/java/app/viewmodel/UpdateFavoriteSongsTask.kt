/*
 * Replaces the stored favorites with songIds and copies the returned list into
 * PlaylistState.favoriteSongs. FAVORITE_SONG_CHANGED is posted over EventBus only when that list
 * differs.
 */
package app.viewmodel

import app.di.App
import app.search.PlaylistState
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class UpdateFavoriteSongsTask(val songIds: String) {

    suspend fun run() {
        val songs: List<Song>? =
            App.localRepository.database.playlistSongDao().replaceFavoriteSongs(songIds)

        // A null result or an equal list leaves the state and listeners untouched.
        if (songs != null && songs != PlaylistState.favoriteSongs) {
            PlaylistState.favoriteSongs.clear()
            PlaylistState.favoriteSongs.addAll(songs)
            EventBus.getDefault().post(MessageEvent(
                Message.FAVORITE_SONG_CHANGED))
        }
    }
}
