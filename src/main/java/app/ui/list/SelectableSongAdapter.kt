/*
 * Tracks song selection by songId against the shown rows. Select mode is fixed when the adapter is
 * built.
 */
package app.ui.list

import android.content.Context
import com.box.music.io.entity.Song

class SelectableSongAdapter(context: Context, val selectMode: Boolean) : SelectionManager<Song>(context) {

    override fun isItemChecked(item: Song): Boolean {
        // A song that is not among the shown rows reads as unchecked, whatever its own flag says.
        // If ids repeat, only the first match counts.
        val songInList = shownItems.find { it.songId == item.songId }
        return songInList?.checked ?: false
    }

    override fun setItemChecked(item: Song, selected: Boolean) {
        // Both the passed song and its shown copy are updated, in case they are separate objects.
        item.checked = selected
        val songInList = shownItems.find { it.songId == item.songId }
        if (songInList != null) {
            songInList.checked = selected
        }
    }

    override fun isSelectMode(): Boolean {
        return selectMode
    }
}
