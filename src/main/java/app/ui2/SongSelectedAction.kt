/*
 * Plays the tapped queue song within the adapter's shown list, then rebuilds the host's history
 * list and scrolls it to the top.
 */
package app.ui2

import app.playback.PlayerCommands
import app.ui.list.PlayQueueAdapter
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType

class SongSelectedAction(
    private val adapter: PlayQueueAdapter,
    private val host: PlayQueueDialog
) : (Song) -> Unit {
    override fun invoke(song: Song) {
        host.pendingScroll = true
        PlayerCommands.playList(
            adapter.shownItems,
            song,
            SongMenuType.NORMAL
        )
        // The rebuild happens before the scroll, so position 0 is the rebuilt list's first row.
        host.buildHistoryList()
        host.historyBinding.list.scrollToPosition(0)
    }
}
