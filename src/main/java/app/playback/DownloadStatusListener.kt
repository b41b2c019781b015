/*
 * Reflects a download status string, received through this callback, on the player panel's
 * download indicator, showing the play mode control only once the download is done. It then tints
 * the download icon with the panel's accent color.
 */
package app.playback

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.box.music.utils.DownloadStatus

class DownloadStatusListener(
    private val outer: PlayerPanel
) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        // A null status leaves the indicator, the play mode visibility and the tint untouched.
        if (p1 == null) {
            return
        }
        when (p1) {
            DownloadStatus.ING.name -> {
                outer.binding.ivDownload.updateStatus(DownloadStatus.ING)
            }

            DownloadStatus.DONE.name -> {
                outer.binding.ivDownload.updateStatus(DownloadStatus.DONE)
                outer.binding.ivPlayMode.visibility = View.VISIBLE
            }

            else -> {
                outer.binding.ivDownload.updateStatus(DownloadStatus.NOT)
                outer.binding.ivPlayMode.visibility = View.INVISIBLE
            }
        }
        // This runs after every non-null status, once the indicator has been updated.
        DrawableCompat.setTint(outer.binding.downloadIcon.drawable, outer.accentColor)
    }

}
