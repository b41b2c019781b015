/*
 * Turns one comment fetch result into view state for a SongCommentDialog: null shows retry and
 * hides the list, while any list, even empty, hides loading and retry and goes to showComments.
 */
package app.ui2

import android.view.View
import com.box.music.model.SongCommentInfo

class CommentsApplier(private val list: List<SongCommentInfo>?, private val dialog: SongCommentDialog) {
    fun apply() {
        with (dialog.binding) {
            if (list == null) {
                loading.root.visibility = View.GONE
                empty.root.visibility = View.GONE
                retry.root.visibility = View.VISIBLE
                rvComment.visibility = View.INVISIBLE
                return
            }
            loading.root.visibility = View.GONE
            retry.root.visibility = View.GONE
            dialog.showComments(ArrayList(list))
        }
    }
}
