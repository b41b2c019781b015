package app.ui2

import android.content.Context
import app.di.App
import app.remote.deleteSongComment
import app.ui.list.DismissClickListener
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.SongCommentInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Long-press menu of a comment. Only the user's own comment can be deleted; on someone else's
 * comment nothing opens. A deletion goes out with SONG_COMMENT_DELETED.
 */
class SongCommentMenuDialog(val context: Context, val commentInfo: SongCommentInfo) {

    init {
        if (!App.user.isGuest && commentInfo.fromUserId == App.user.backendUserId) {
            MaterialAlertDialogBuilder(context, R.style.CustomDialog)
                .setTitle(R.string.delete)
                .setMessage(commentInfo.content)
                .setNegativeButton(R.string.cancel, DismissClickListener())
                .setPositiveButton(R.string.confirm) { _, _ -> delete() }
                .show()
        }
    }

    fun delete() {
        GlobalScope.launch(Dispatchers.IO) {
            val deleted = deleteSongComment(mapOf("id" to commentInfo.id.toString()))
            if (deleted == true) {
                EventBus.getDefault().post(MessageEvent(Message.SONG_COMMENT_DELETED).also {
                    it.extraString = commentInfo.songId
                    it.songCommentInfo = commentInfo
                })
            } else {
                EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
            }
        }
    }
}
