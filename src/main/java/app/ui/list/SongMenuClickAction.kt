/*
 * On click, passes the song to the host's callback when one is set. Otherwise it plays the song
 * through PlayerCommands.playList with the host's actionHost and menu type.
 */
package app.ui.list

import android.view.View
import app.playback.PlayerCommands
import com.box.music.io.entity.Song

class SongMenuClickAction(val host: FunctionHolder, val song: Song) : (View) -> Unit {
    override fun invoke(view: View) {
        val callback = host.callback
        if (callback == null) {
            PlayerCommands.playList(host.actionHost, song, host.menuType)
        } else {
            callback.invoke(song)
        }
    }
}
