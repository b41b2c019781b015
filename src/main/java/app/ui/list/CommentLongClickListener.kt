/*
 * Long-pressing a comment row constructs a SongCommentMenuDialog for that comment and returns
 * true, which consumes the press so no click follows.
 */
package app.ui.list

import android.view.View
import app.ui2.SongCommentMenuDialog
import com.box.music.model.SongCommentInfo

class CommentLongClickListener(
    val adapter: SongCommentAdapter,
    val commentInfo: SongCommentInfo,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        SongCommentMenuDialog(adapter.context, commentInfo)
        return true
    }
}
