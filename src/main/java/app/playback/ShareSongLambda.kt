package app.playback

import android.view.View
import com.box.music.utils.shareYtUrl

/**
 * Lambda that shares the YouTube url of the current song
 */
object ShareSongLambda : (View) -> Unit {
    override fun invoke(p1: View) {
        // Does nothing when no song is current.
        PlayerState.currentSong?.let {shareYtUrl(it)}
    }

}
