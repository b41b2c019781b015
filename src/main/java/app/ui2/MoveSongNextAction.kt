/*
 * Moves the given song to play next and refreshes the host's queue list, but only when the adapter
 * shows at least two items.
 */
package app.ui2

import app.playback.PlayerQueue
import app.ui.list.PlayQueueAdapter
import com.box.music.io.entity.Song

class MoveSongNextAction(
    private val adapter: PlayQueueAdapter,
    private val host: PlayQueueDialog
) : (Song) -> Unit {
    override fun invoke(song: Song) {
        if (adapter.shownItems.size > 1) {
            PlayerQueue.moveSongNext(song)
            host.refreshQueueList()
        }
    }
}
