package app.ui.list

import app.download.YtExtract
import app.remote.RemoteRepository
import app.support.DownloadPrep
import com.arialyy.aria.core.Aria
import app.ui.binding.ItemDownloadingBinding
import com.box.music.io.entity.Song
import com.box.music.model.Downloading
import com.box.music.model.YtStreamInfo
import com.box.music.utils.DownloadingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Retries the task when its URL is still valid, otherwise re-extracts the stream URL and resumes with it.
suspend fun CoroutineScope.resumeDownloadCoroutine(
    binding: ItemDownloadingBinding,
    downloadTask: Downloading.DownloadTask,
    song: Song
) {
    // The status is set on the main thread before any check, so it stays ING even when nothing is resumed.
    withContext(Dispatchers.Main) { binding.status.updateStatus(DownloadingStatus.ING) }

    try {
        DownloadPrep.prepare()
        val taskUrl = Aria.download(this).load(downloadTask.id).entity.url

        // A URL that passes the check is retried as it is. Extraction runs only when the stored
        // URL fails.
        if (RemoteRepository.isUrlValid(taskUrl)) {
            Aria.download(this).load(downloadTask.id).ignoreCheckPermissions().reTry()
        } else {
            val extractInfo = YtExtract.extract(song.songId)

            try {
                // A result that is not a YtStreamInfo fails the cast and is caught. An empty
                // audioBest leaves the task unchanged.
                val key = (extractInfo as YtStreamInfo).audioBest

                if (key.isNotEmpty()) {
                    downloadTask.key = key
                    Aria.download(this).load(downloadTask.id)
                        .ignoreCheckPermissions()
                        .updateUrl(key)
                        .resume()
                }
            } catch (e: Exception) {
            }
        }
    } catch (e: Exception) {
    }
}

/** The resume above as a coroutine block, the form DownloadingAdapter launches it in. */
@Suppress("FunctionName")
fun DownloadResumeCoroutine(
    binding: ItemDownloadingBinding,
    downloadTask: Downloading.DownloadTask,
    song: Song
): suspend CoroutineScope.() -> Unit = { resumeDownloadCoroutine(binding, downloadTask, song) }
