/*
 * Passes its label to the adapter's primaryCallback on click; a null callback makes the click do
 * nothing.
 */
package app.ui.list

import android.view.View

class PrimaryClickListener(
    val listenerHolder: SuggestionAdapter,
    val label: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        listenerHolder.primaryCallback?.invoke(label)
    }
}
