/*
 * A click listener that drops any click arriving within minClickInterval milliseconds of the last
 * accepted click. It uses the file-level lastClickTime, which every instance shares, so one
 * accepted click throttles all listeners.
 */
package com.box.music.utils

import android.view.View

class NormalClickListener(val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        val current = System.currentTimeMillis()
        if (current - lastClickTime > minClickInterval) {
            lastClickTime = current
            action(v)
        }
    }
}
