/*
 * Runs the playlist clear on a background IO coroutine when the dialog button is pressed; which
 * button was pressed is ignored.
 */
package app.ui2

import android.content.DialogInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ClearAllClickListener(
    private val owner: PlaylistMenu,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            clearAllPlaylistCoroutine(owner)
        }
    }
}
