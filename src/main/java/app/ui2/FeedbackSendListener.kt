/*
 * Builds a feedback email and hands it to an email app through an ACTION_SENDTO mailto intent. The
 * body is the text typed into the dialog, placed under a fixed header of app version, device
 * alias, a state code and device details. When no app can take the intent, a toast event goes out
 * on EventBus instead.
 */
package app.ui2

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import app.di.App
import app.ui.binding.SingleInputBinding
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getDeviceIdAlias
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus
import app.playback.PlayerState

class FeedbackSendListener(
    private val binding: SingleInputBinding,
    private val owner: FeedbackDialog
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Packs two flags into 0..3, with the backend flag worth 2 and the player flag worth 1.
        // For example, both true gives 3 and only the player flag gives 1.
        val playListNum = (if (App.remoteConfig?.backendDownloadable == true) 1 else 0) * 2 +
            (if (PlayerState.downloadableState) 1 else 0)

        val context = owner.context

        val feedbackEmailInternal = context.run {
            "----- ${getString(R.string.do_not_modify)} -----\n" +
            "${App.appInfo.versionName}\n" +
            getDeviceIdAlias() + "\n" +
            playListNum + "\n" +
            Build.MANUFACTURER + "\n" +
            Build.MODEL + "\n" +
            Build.VERSION.RELEASE + "\n" +
            "----- ${getString(R.string.write_feedback_below)} -----\n\n " }

        // When the input holds no text, this yields an empty string and the body is the header
        // alone.
        val feedback = binding.inputEdit.text?.toString()?.trim()?.toString().orEmpty()
        val body = feedbackEmailInternal + feedback

        val intent = android.content.Intent(android.content.Intent.ACTION_SENDTO)
        // A bare mailto: URI narrows resolution to email apps, and the recipients go in
        // EXTRA_EMAIL.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(App.oneConfig.feedbackEmail))
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Your Music Feedback - " + getDeviceIdAlias())
        intent.putExtra(android.content.Intent.EXTRA_TEXT, body)

        //需要check下手机是否有邮箱，没有邮箱activity的话直接调用StartActivity会crash
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
        else {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_EMAIL_APP_NOT_FOUND))
        }
    }
}
