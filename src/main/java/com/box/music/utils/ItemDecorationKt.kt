package com.box.music.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the items of a list or grid equal gaps of spaceDp between them and edgeDp at the list's
 * outer edges.
 */
fun equalSpaceItemDecoration(context: Context, edgeDp: Int, spaceDp: Int): RecyclerView.ItemDecoration =
    object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val count = parent.adapter?.itemCount ?: 0
            val half = spaceDp.dp(context) / 2
            val edge = edgeDp.dp(context)
            val column = position % spanCount
            outRect.left = if (column == 0) edge else half
            outRect.right = if (column == spanCount - 1) edge else half
            outRect.top = if (position < spanCount) edge else half
            outRect.bottom = if (position >= count - (count - 1) % spanCount - 1) edge else half
        }
    }
