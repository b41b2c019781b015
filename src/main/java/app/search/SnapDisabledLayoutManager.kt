package app.search

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapDisabledLayoutManager(context: Context?) : LinearSmoothScroller(context) {
    /**
     * -1 is SNAP_TO_START, so the target view is aligned with the top edge.
     */
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
