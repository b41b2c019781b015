/*
 * Handles a click according to kind: 0 dismisses the target as a BottomSheetDialog, and any other
 * value builds a DarkModeDialog from the target MoreFragment's activity.
 */
package app.ui2

import android.view.View
import app.search.MoreFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class DispatchClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BottomSheetDialog).dismiss()
            else -> with(target as MoreFragment) { DarkModeDialog(requireActivity()) }
        }
    }
}
