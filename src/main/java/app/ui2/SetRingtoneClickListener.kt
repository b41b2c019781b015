/*
 * Calls host.setRingtone with the ringtone type, then dismisses the bottom sheet dialog it was
 * given.
 */
package app.ui2

import android.media.RingtoneManager
import android.view.View

class SetRingtoneClickListener(
    private val host: SetRingtoneDialog,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        host.setRingtone(RingtoneManager.TYPE_RINGTONE)
        dialog.dismiss()
    }
}
