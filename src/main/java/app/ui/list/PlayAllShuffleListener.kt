/*
 * Sets shuffle order first, then passes every row that has a song pack to PlayerCommands.playList
 * with no start song. An empty list does nothing.
 */
package app.ui.list

import android.view.View
import app.playback.PlayerCommands
import app.playback.PlayerState
import com.box.music.utils.PlayOrder

class PlayAllShuffleListener(val owner: SongListAdapter) : (View) -> Unit {
    override fun invoke(v: View) {
        val songs = owner.allItems.filter { it.songPack != null }
        if (songs.isNotEmpty()) {
            // The play type for the whole list comes from the first playable row only.
            val type = songs[0].songPack!!.type
            val songList = songs.map { it.songPack!!.song!! }
            val finalSongList = songList.toMutableList()
            PlayerState.playOrder = PlayOrder.SHUFFLE
            PlayerCommands.playList(finalSongList, null, type)
        }
    }
}
