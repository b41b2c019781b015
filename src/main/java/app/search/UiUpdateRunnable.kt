/*
 * Stores the extracted title color on the fragment, then refreshes its colors and toolbar.
 * ActivityCallbackHandler posts this to the UI thread.
 */
package app.search

internal class UiUpdateRunnable(private val fragment: BaseListFragment<*>, private val index: Int) : Runnable {

    override fun run() {
        val fragment = this.fragment
        // index holds the Palette title text color, not a position, and must be set before both
        // update calls read it.
        fragment.titleColor = index
        fragment.updateColors()
        fragment.updateToolbar()
    }
}
