/*
 * Handles a click by starting UpdateRadioNetCoroutine and reloading the owner's list.
 */
package app.search

import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodel.UpdateRadioNetCoroutine
import kotlinx.coroutines.launch

class ActionClickListener(private val owner: SearchRadioFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.getViewModel().apply {
            viewModelScope.launch(exceptionHandler) { UpdateRadioNetCoroutine().invoke() }
        }
        // Runs without waiting for the launched coroutine to finish.
        owner.getViewModel().requestData(owner.getSourceId())
    }
}
