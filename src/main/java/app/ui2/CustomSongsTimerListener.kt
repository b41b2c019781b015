/*
 * Dialog button handler that passes its stored position to SleepTimerDialog.postSongsTimer,
 * whatever button was clicked.
 */
package app.ui2

import android.content.DialogInterface

class CustomSongsTimerListener(val owner: SleepTimerDialog, val position: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        SleepTimerDialog.postSongsTimer(position)
    }
}
