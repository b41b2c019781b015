/*
 * Click listener that dismisses its given bottom sheet dialog on any click.
 */
package app.ui2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissButtonListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}
