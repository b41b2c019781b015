/*
 * Writes the count into the panel's comment text and makes its container visible.
 */
package app.playback

import android.view.View

class CommentCountUpdate(private val helper: PlayerPanel, private val count: Int) {

    fun run() {
        with(helper) {
            binding.commentCount.text = count.toString()
            binding.commentCountContainer.visibility = View.VISIBLE
        }
    }
}
