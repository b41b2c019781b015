package download

import app.download.updateSongDownloadStatus
import app.download.usesScopedStorage
import com.box.music.io.entity.Song
import com.box.music.utils.DownloadStatus

/** The download state of songs as local music reads and writes it (app/download/Download.kt). */
object DownloadTracker {
    val scopedStorage get() = usesScopedStorage

    fun updateDownloadStatus(song: Song, status: DownloadStatus) = updateSongDownloadStatus(song, status)
}
