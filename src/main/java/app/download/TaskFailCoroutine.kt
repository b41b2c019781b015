/*
 * Handles a failed download by parsing the task's extend-field JSON and loading the matching song.
 * It clears the song's localPath, posts a failure toast event and sets its status to FAILED. Parse
 * errors return early.
 */
package app.download

import com.google.gson.Gson

import app.di.App
import com.arialyy.aria.core.task.DownloadTask
import com.arialyy.aria.util.ALog
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import org.greenrobot.eventbus.EventBus

suspend fun taskFail(
  task: DownloadTask,
  exception: Exception?
) {
  val extendField = task.extendField
  var downloadExtendInfo: DownloadExtendInfo?
  try {
    downloadExtendInfo = Gson().fromJson(extendField, DownloadExtendInfo::class.java)
  } catch (e: Exception) {
    e.printStackTrace()
    return
  }
  downloadExtendInfo?.apply {
    try {
      // A missing song makes !! throw, and the Throwable catch then skips the toast and status
      // update. The toast text is the song name followed by the exception string.
      val song =
        App.getLocalRepository().database.songDao().getSongByEntityId(songEntityId)!!
      song.localPath = ""
      EventBus.getDefault().post(MessageEvent(Message.TOAST_DOWNLOAD_FAILED).also {
        it.extraString = song.name + ALog.getExceptionString(exception)
      })
      updateSongDownloadStatus(song, DownloadStatus.FAILED)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }
}
