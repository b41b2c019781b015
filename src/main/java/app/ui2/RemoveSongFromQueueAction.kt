/*
 * Removes a song from the player queue by its entity id when the adapter shows at least two items.
 * The host's list is refreshed only if the song was not marked as playing before removal.
 */
package app.ui2

import app.playback.PlayerQueue
import app.ui.list.PlayQueueAdapter
import com.box.music.io.entity.Song

class RemoveSongFromQueueAction(
    private val adapter: PlayQueueAdapter,
    private val host: PlayQueueDialog
) : (Song) -> Unit {
    override fun invoke(song: Song) {
        if (adapter.shownItems.size > 1) {
            val playing = song.isPlaying
            PlayerQueue.removeSong(song.songEntityId)
            if (!playing) {
                host.refreshQueueList()
            }
        }
    }
}
