package app.ui.list

import android.view.View
import app.playback.PlayerCommands
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType

/** A song of a discover shelf: plays the shelf's songs from this one. */
class SongClickAction(private val adapter: DiscoverShelfAdapter, private val song: Song) : (View) -> Unit {
    override fun invoke(v: View) {
        PlayerCommands.playList(adapter.shownItems.filterIsInstance<Song>(), song, SongMenuType.NORMAL)
    }
}
