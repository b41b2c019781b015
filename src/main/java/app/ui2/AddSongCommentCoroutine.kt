package app.ui2

import app.remote.AddSongComment
import app.remote.handleRequest
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.SongCommentRequestBody
import com.box.music.model.generateSongCommentInfo
import com.box.music.model.parse
import com.box.music.utils.SongCommentType
import com.google.gson.Gson
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Sends the comment (PUT song/comment). On success the stored comment goes out with
 * SONG_COMMENT_ADDED and the dialog closes; on failure the form is unlocked with an error.
 */
internal suspend fun AddSongCommentCoroutine(dialog: AddSongCommentDialog, text: String) {
    val song = dialog.song
    val body = SongCommentRequestBody(
        parse(song),
        generateSongCommentInfo(SongCommentType.SONG_COMMENT, song.songId, text)
    )
    val json = Gson().toJson(body)
    val commentInfo = handleRequest(AddSongComment(json.toRequestBody("application/json".toMediaType())))
    withContext(Dispatchers.Main) {
        if (commentInfo == null) {
            dialog.binding.inputEdit.isEnabled = true
            dialog.positiveButton.isEnabled = true
            dialog.negativeButton.isEnabled = true
            dialog.binding.progressBar.hide()
            dialog.binding.inputLayout.error = dialog.context.getString(R.string.network_error)
            dialog.binding.inputLayout.setEndIconVisible(true)
            dialog.dialog.setCancelable(true)
        } else {
            EventBus.getDefault().post(MessageEvent(Message.SONG_COMMENT_ADDED).also {
                it.extraString = song.songId
                it.songCommentInfo = commentInfo
            })
            dialog.dialog.dismiss()
        }
    }
}
