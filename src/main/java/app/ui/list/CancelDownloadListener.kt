/*
 * Dialog button handler that cancels one download task through Aria, using the adapter as Aria's
 * receiver object.
 */
package app.ui.list

import android.content.DialogInterface
import com.arialyy.aria.core.Aria
import com.box.music.model.Downloading

class CancelDownloadListener(
    private val adapter: DownloadingAdapter,
    private val downloadTask: Downloading.DownloadTask
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The task is found by its id, and the button index in which is ignored.
        Aria.download(adapter)
            .load(downloadTask.id)
            .ignoreCheckPermissions()
            .cancel(true)
    }
}
