package app.ui2

import android.view.View

class BottomSheetClickListener(
    private val host: SetRingtoneDialog,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The ringtone is set before the bottom sheet closes.
        host.setRingtone(1)
        dialog.dismiss()
    }
}
