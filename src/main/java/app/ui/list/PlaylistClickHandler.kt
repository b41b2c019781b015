/*
 * Turns a click on a playlist into an EventBus event. The event that is posted depends on the
 * playlist's type string.
 */
package app.ui.list

import android.view.View
import com.box.music.io.entity.Playlist
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.utils.PlaylistType
import org.greenrobot.eventbus.EventBus

class PlaylistClickHandler(private val playlist: Playlist) : (View) -> Unit {
    override fun invoke(view: View) {
        val playlist = this.playlist
        // Types other than "CREATED" and "YOUTUBE" post nothing.
        when (playlist.type) {
            "CREATED" -> {
                // The playlist entity itself travels in the event.
                EventBus.getDefault().post(
                    MessageEvent(Message.BACKEND_PLAYLIST).apply { this.playlist = playlist }
                )
            }
            "YOUTUBE" -> {
                EventBus.getDefault().post(
                    MessageEvent(Message.YOUTUBE_PLAYLIST).apply {
                        // The playlist's id, name and cover are repackaged as a PlaylistInfo
                        // tagged YOUTUBE.
                        this.playlistInfo = PlaylistInfo(
                            playlist.playlistId, playlist.name, "", playlist.cover,
                            PlaylistType.YOUTUBE
                        )
                    }
                )
            }
        }
    }
}
