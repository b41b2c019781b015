/*
 * Clicking a hot-search chip copies its label into the fragment's keyword and runs the search.
 */
package app.search

import android.view.View
import com.google.android.material.chip.Chip

class HotSearchChipListener(
    private val fragment: SearchFragment,
    private val chip: Chip
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.keyword = chip.text.toString()
        fragment.performSearch()
    }
}
