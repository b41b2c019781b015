/*
 * Click handler whose action depends on index: 0 dismisses the owner as a bottom sheet, any other
 * value reloads it as a RadioSongFragment.
 */
package app.ui2

import android.view.View
import app.search.RadioSongFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReloadStationsClickListener(subscription: View.OnCreateContextMenuListener, val index: Int) :
    View.OnClickListener {

    val subscription = subscription

    override fun onClick(v: View) {
        when (index) {
            // The owner's real type must match the index, or the cast throws ClassCastException.
            0 -> (subscription as BottomSheetDialog).dismiss()
            else -> {
                val fragment = subscription as RadioSongFragment
                // Retry: loads the station list of this tag again.
                fragment.getViewModel().requestData(fragment.getSourceId() ?: "")
            }
        }
    }

}
