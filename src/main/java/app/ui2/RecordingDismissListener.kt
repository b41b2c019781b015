/*
 * When a RecordAudioDialog is dismissed, cancels its coroutine scope, then stops, releases and
 * clears its recorder.
 */
package app.ui2

import android.content.DialogInterface
import kotlinx.coroutines.cancel

class RecordingDismissListener(val dialog: RecordAudioDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        dialog.scope.cancel(null)
        try {
            // A failing stop is only logged; finally still releases the recorder and nulls the
            // field.
            dialog.recorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dialog.recorder?.release()
            dialog.recorder = null
        }
    }
}
