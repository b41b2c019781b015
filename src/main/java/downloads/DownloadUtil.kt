package downloads

import com.arialyy.aria.core.task.DownloadTask
import com.box.music.download.DownloadService
import com.box.music.io.entity.Song
import com.box.music.utils.DownloadStatus

// The download callbacks of app/download under the names com.box.music.download.DownloadService calls them by.

object DownloadUtil {
    suspend fun taskComplete(task: DownloadTask, service: DownloadService) = app.download.taskComplete(task, service)

    suspend fun taskFail(task: DownloadTask, e: Exception?) = app.download.taskFail(task, e)

    suspend fun taskCancel(task: DownloadTask) = app.download.taskCancel(task)
}

fun Song.updateSongDownloadStatus(status: DownloadStatus) = app.download.updateSongDownloadStatus(this, status)
