/*
 * On a long click, starts query() in a coroutine on the view model's scope and consumes the event.
 */
package app.search

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchOnLongClickListener(private val fragment: AboutFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.viewModel.value.viewModelScope.launch { fragment.viewModel.value.query() }
        return true
    }
}
