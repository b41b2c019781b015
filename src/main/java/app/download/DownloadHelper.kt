package app.download

import com.box.music.io.entity.Song

/** The name the player page uses for starting a song's download (Download.kt's download). */
object DownloadHelper {
    fun download(song: Song) = app.download.download(song)
}
