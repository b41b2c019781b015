/*
 * Click listener that closes the bottom sheet dialog passed in, whatever view is clicked.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
