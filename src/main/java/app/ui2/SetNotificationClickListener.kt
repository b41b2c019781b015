/*
 * Click handler that calls owner.setRingtone with the notification type, then dismisses the bottom
 * sheet dialog.
 */
package app.ui2

import android.media.RingtoneManager
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class SetNotificationClickListener(private val owner: SetRingtoneDialog, private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.setRingtone(RingtoneManager.TYPE_NOTIFICATION)
        dialog.dismiss()
    }
}
