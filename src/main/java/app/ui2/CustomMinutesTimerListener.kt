/*
 * On any dialog button click, whichever button it was, posts a minutes timer for the stored
 * position through SleepTimerDialog's class-level postMinutesTimer.
 */
package app.ui2

import android.content.DialogInterface

class CustomMinutesTimerListener(
    private val owner: SleepTimerDialog,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SleepTimerDialog.postMinutesTimer(position)
    }
}
