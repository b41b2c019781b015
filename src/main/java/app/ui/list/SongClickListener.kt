package app.ui.list

import android.view.View
import app.playback.PlayerCommands
import com.box.music.io.entity.Song

/** A station row: plays this one song. */
class SongClickListener(private val song: Song) : (View) -> Unit {
    override fun invoke(v: View) {
        PlayerCommands.playSong(song)
    }
}
