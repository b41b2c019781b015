/*
 * Reads the fragment's query as a URL, extracts a video id and a playlist id from it, logs both,
 * and runs provide in the view model's scope only if a video id exists.
 */
package app.search

import androidx.lifecycle.viewModelScope
import com.box.music.utils.logInfo
import kotlinx.coroutines.launch

class ListenUrlAction(private val fragment: YoutubeFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            val url = fragment.query
            val videoId = extractVideoId(url)
            val playlistId = extractPlaylistId(url)
            logInfo("onListen: $videoId - $playlistId")
            // A playlist id alone starts nothing.
            videoId?.let {
                viewModelScope.launch(dispatcher) {
                    provide(videoId, playlistId)
                }
            }
        }
    }
}
