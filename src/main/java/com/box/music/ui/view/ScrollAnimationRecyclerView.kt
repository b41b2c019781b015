/*
 * RecyclerView that installs a scroll listener at construction; on each scroll callback the
 * listener checks whether the adapter is a BaseListAdapter and casts it.
 */
package com.box.music.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import app.ui.list.BaseListAdapter

class ScrollAnimationRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (adapter is BaseListAdapter<*>) {
                    val baseAdapter = adapter as BaseListAdapter<*>
                }
            }
        })
    }
}
