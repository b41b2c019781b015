/*
 * Handles a cancelled download by parsing the task's extend field as DownloadExtendInfo JSON. It
 * then clears the matching song's localPath and sets its status to NOT. Unparseable JSON returns
 * early, a missing song does nothing, and lookup or update errors are swallowed.
 */
package app.download

import com.google.gson.Gson

import app.di.App
import com.arialyy.aria.core.task.DownloadTask
import com.box.music.utils.DownloadStatus

suspend fun taskCancel(task: DownloadTask) {
  val extendField = task.getExtendField()
  var downloadExtendInfo: DownloadExtendInfo?
  try {
    downloadExtendInfo = Gson().fromJson(extendField, DownloadExtendInfo::class.java)
  } catch (e: Exception) {
    e.printStackTrace()
    return
  }
  downloadExtendInfo?.apply local@ {
    try {
      App.getLocalRepository().database.songDao().getSongByEntityId(songEntityId)?.let {
        it.localPath = ""
        updateSongDownloadStatus(it, DownloadStatus.NOT)
      }
    } catch (e: Exception) {
      // failures while resetting the song are ignored
    }
  }
}
