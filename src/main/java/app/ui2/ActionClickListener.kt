/*
 * Click handler whose action depends on kind; any kind other than 0 does nothing.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Here target must be a BottomSheetDialog, or the cast throws ClassCastException.
            0 -> {
                (target as BottomSheetDialog).dismiss()
            }

            else -> {}
        }
    }
}
