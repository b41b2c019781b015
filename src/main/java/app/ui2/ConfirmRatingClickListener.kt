package app.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.box.music.utils.putValue

/**
 * Confirms the rating: four or five stars open the app's store page, fewer open the feedback
 * dialog. Either way the rating dialog is not offered again.
 */
class ConfirmRatingClickListener(private val dialog: RatingDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        putValue("key_has_rating", true)
        val context = dialog.context
        if (dialog.rating >= 4) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            FeedbackDialog(context)
        }
    }
}
