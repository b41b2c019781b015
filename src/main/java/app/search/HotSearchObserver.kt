/*
 * Rebuilds the hot-search chips from each emitted keyword list. The section is shown when the list
 * has entries and hidden when the list is null or empty, and each chip searches for its own text
 * when clicked.
 */
package app.search

import android.view.View
import app.ui.binding.SearchBinding
import com.google.android.material.chip.Chip
import com.music.your.v2.R

class HotSearchObserver(private val fragment: SearchFragment) : Function1<List<String>?, Unit> {
    override fun invoke(hotKeys: List<String>?) {
        if (!hotKeys.isNullOrEmpty()) {
            val binding = fragment.binding as SearchBinding
            binding.hotSearchContainer.visibility = View.VISIBLE
            // Old chips are removed first, so each emission replaces the chips rather than adding
            // to them.
            binding.chipGroup.removeAllViews()
            for (key in hotKeys) {
                val view = fragment.layoutInflater.inflate(R.layout.item_hot_search, null, false)
                    ?: throw NullPointerException("rootView")
                val chip = view as Chip
                chip.text = key
                chip.setOnClickListener(HotSearchChipListener(fragment, chip))
                binding.chipGroup.addView(chip)
            }
        } else {
            val binding = fragment.binding as SearchBinding
            binding.hotSearchContainer.visibility = View.GONE
        }
    }
}
