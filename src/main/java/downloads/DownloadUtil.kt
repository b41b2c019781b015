package downloads

import app.download.taskCancel
import app.download.taskComplete
import app.download.taskFail
import com.arialyy.aria.core.task.DownloadTask
import com.box.music.download.DownloadService
import com.box.music.io.entity.Song
import com.box.music.utils.DownloadStatus

// The download callbacks of app/download under the names com.box.music.download.DownloadService calls them by.

object DownloadUtil {
    suspend fun taskComplete(task: DownloadTask, service: DownloadService) = taskComplete(task, service)

    suspend fun taskFail(task: DownloadTask, e: Exception?) = taskFail(task, e)

    suspend fun taskCancel(task: DownloadTask) = taskCancel(task)
}

fun Song.updateSongDownloadStatus(status: DownloadStatus) = app.download.updateSongDownloadStatus(this, status)
