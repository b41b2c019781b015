package app.ui.list

import android.view.View
import app.playback.PlayerCommands
import app.playback.PlayerState
import com.box.music.utils.PlayOrder

class PlayAllLoopListener(val owner: SongListAdapter) : (View) -> Unit {
    override fun invoke(v: View) {
        // Entries without a songPack are skipped; the playback type comes from the first one kept.
        val songs = owner.allItems.filter { it.songPack != null }
        if (songs.isNotEmpty()) {
            val type = songs[0].songPack!!.type
            // Throws if a kept songPack has a null song.
            val songList = songs.map { it.songPack!!.song!! }
            val finalSongList = songList.toMutableList()
            // The play order is set before PlayerCommands.playList runs, and the first song goes along with the list.
            PlayerState.playOrder = PlayOrder.LOOP
            PlayerCommands.playList(finalSongList, finalSongList[0], type)
        }
    }
}
