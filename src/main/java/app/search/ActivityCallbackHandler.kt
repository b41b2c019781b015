/*
 * Takes a finished Palette extraction, reads the dominant swatch's title text color and posts it
 * to the owner fragment's UI thread, where UiUpdateRunnable applies it.
 */
package app.search

import androidx.palette.graphics.Palette

internal class ActivityCallbackHandler(private val owner: Any) : Palette.PaletteAsyncListener {

    override fun onGenerated(result: Palette?) {
        // The owner must be a BaseListFragment, or this cast throws ClassCastException.
        val fragment = owner as BaseListFragment<*>
        if (result != null) {
            val colors = result.dominantSwatch
            if (colors != null) {
                val color = colors.titleTextColor
                // requireActivity throws IllegalStateException once the fragment is detached; the
                // color update is then dropped.
                try {
                    fragment.requireActivity().runOnUiThread(UiUpdateRunnable(fragment, color))
                } catch (e: IllegalStateException) {
                    // ignore
                }
            }
        }
    }
}
