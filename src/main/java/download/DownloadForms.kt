package download

import com.box.music.io.entity.Song
import com.box.music.utils.DownloadStatus

// The names under which the download list (DownloadViewModel) reaches app/download/Download.kt.

val usesScopedStorage get() = app.download.usesScopedStorage

fun Song.updateSongDownloadStatus(status: DownloadStatus) = app.download.updateSongDownloadStatus(this, status)
