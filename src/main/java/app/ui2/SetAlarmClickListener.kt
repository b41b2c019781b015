/*
 * Asks the ringtone dialog to set the sound as the alarm type from RingtoneManager, then closes
 * the bottom sheet that offered this choice.
 */
package app.ui2

import android.media.RingtoneManager
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SetAlarmClickListener (private val d: SetRingtoneDialog,
                                private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        d.setRingtone(RingtoneManager.TYPE_ALARM)
        dialog.dismiss()
    }
}
