/*
 * On a long click, copies the deviceIdAlias value as plain text to the system clipboard, reaching
 * the clipboard service through the fragment's context.
 */
package app.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.box.music.utils.deviceIdAlias

class DeviceIdCopyListener(private val fragment: AboutFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", deviceIdAlias)
        clipboard.setPrimaryClip(clip)
        // Returning true marks the long click as consumed.
        return true
    }
}
