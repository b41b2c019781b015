/*
 * Passes its label to the adapter's secondaryCallback on click; a null callback makes the click do
 * nothing.
 */
package app.ui.list

import android.view.View

class SecondaryClickListener(
    val listenerHolder: SuggestionAdapter,
    val label: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        listenerHolder.secondaryCallback?.invoke(label)
    }
}
