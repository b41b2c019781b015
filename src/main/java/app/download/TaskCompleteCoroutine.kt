/*
 * Finishes a completed download for the song named in the task's extend-field JSON. For YOUTUBE
 * songs it first embeds tags and cropped cover art into the downloaded file. It then copies that
 * file to public music storage, through MediaStore or a plain file copy. Any copy failure calls
 * service.notifyDownloadFailed and returns. On success it records localPath, posts a completion
 * toast event, sets status DONE and deletes the downloaded file.
 */
package app.download

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import app.di.App
import com.arialyy.aria.core.task.DownloadTask
import com.box.music.download.DownloadService
import com.box.music.io.entity.getHqCover
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import com.box.music.utils.copy
import com.box.music.utils.getAppVersion
import com.box.music.utils.logInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import org.greenrobot.eventbus.EventBus
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.ArtworkFactory

suspend fun taskComplete(task: DownloadTask, service: DownloadService) {
  var downloadExtendInfo: DownloadExtendInfo?
  try {
    downloadExtendInfo =
      Gson().fromJson(task.getExtendField(), DownloadExtendInfo::class.java)
  } catch (e: Exception) {
    e.printStackTrace()
    return
  }
  downloadExtendInfo?.apply local@ {
    val songId = songId
    App.getLocalRepository().database.songDao().getSongByEntityId(songEntityId)
      ?.let { song ->
      if (song.type == "YOUTUBE") {
        // The cover JPEG is a temporary file, deleted in the finally block whether or not tagging
        // succeeds.
        val output = File(appDownloadDir + songId + ".jpg")
        try {
          // Glide's get() blocks until the image loads. The crop takes a 270x270 square at x=105,
          // y=45, so the source must be at least 375 wide and 315 tall. Otherwise createBitmap
          // throws, and the catch skips all tagging.
          val youtubeCover = Bitmap.createBitmap(
            Glide.with(App.getMyApp()).asBitmap()
              .load(getHqCover(songId)).submit().get(), 105, 45, 270, 270
          )
          output.outputStream().use {
            youtubeCover.compress(Bitmap.CompressFormat.JPEG, 90, it)
          }
          val audioFile = AudioFileIO.read(File(task.filePath))
          val tag = audioFile.getTagOrCreateAndSetDefault()
          audioFile.setTag(tag)
          tag.setField(FieldKey.ARTIST, artist)
          tag.setField(FieldKey.ALBUM, "Your Music-$songId")
          // The composer field carries the song id, and the album name embeds it as well.
          tag.setField(FieldKey.COMPOSER, songId)
          tag.setField(ArtworkFactory.createArtworkFromFile(output))
          audioFile.commit()
          logInfo("tag done")
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          try {
            output.delete()
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
      val filename = task.getTaskName()
      var destPath = musicDownloadDir + filename
      // In scoped mode a MediaStore entry is created under Music/<app name>, and the file is
      // streamed into it. Its content URI string, not a file path, becomes destPath.
      if (usesScopedStorage) {
        logInfo("handle with ScopedStorage")
        var destUri = ""
        val values = ContentValues().apply {
          put(
            MediaStore.Audio.Media.RELATIVE_PATH,
            "${Environment.DIRECTORY_MUSIC}/${App.getMyApp().getAppVersion().appName}"
          )
          put(MediaStore.Audio.Media.DISPLAY_NAME, filename)
        }
        val fileUri = App.getMyApp().contentResolver.insert(
          MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
          values
        )
        (fileUri ?: run { service.notifyDownloadFailed(song); return }).apply {
          destUri = fileUri.toString()
          try {
            App.getMyApp().contentResolver.openOutputStream(fileUri)
              ?.use { destOutputStream ->
                if (!copy(FileInputStream(File(task.filePath)), destOutputStream)) {
                  service.notifyDownloadFailed(song)
                  return
                }
              } ?: run { service.notifyDownloadFailed(song); return }
          } catch (e: Exception) {
            service.notifyDownloadFailed(song)
            return
          }
        }
        destPath = destUri
      } else {
        logInfo("handle with LegacyExternalStorage")
        if (!copy(File(task.filePath), File(destPath))) {
          service.notifyDownloadFailed(song)
          return
        }
        // The media scan makes the copied file visible to other apps. Its callback is null, so
        // nothing waits for it.
        MediaScannerConnection.scanFile(App.getMyApp(), arrayOf(destPath), null, null)
      }
      // localPath holds a content URI in scoped mode and a file path otherwise.
      song.localPath = destPath
      EventBus.getDefault().post(MessageEvent(Message.TOAST_DOWNLOAD_COMPLETED).also {
        it.extraString = song.name
      })
      updateSongDownloadStatus(song, DownloadStatus.DONE)
      try {
        // The source is removed only after a successful copy, since every failure path above
        // returns before this line.
        File(task.filePath).delete()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
