package com.box.music.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.h0_2
import binding.ViewBindingHolder
import com.box.music.utils.getFinalResult
import app.search.BaseSearchFragment

/**
 * Pager adapter over a fixed list: c returns the page count, and l returns the page at position,
 * which must be within 0 until pages.size.
 */
private class FragmentsPagerAdapter(private val pages: List<BaseSearchFragment<out ViewBindingHolder>>, fm: FragmentManager) : h0_2(fm) {
    override fun c(): Int {
        return pages.size
    }

    override fun l(position: Int): Fragment {
        return pages[position]
    }
}

private suspend fun onPermissionsGrantedWork() {
    getFinalResult()
}
