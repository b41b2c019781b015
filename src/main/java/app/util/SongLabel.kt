package app.util

import com.box.music.utils.SongTextFormatter

/** SongLabel is the name SongListAdapter2 uses for SongTextFormatter's song line. */
object SongLabel {
    fun build(name: String?, artist: String?): String = SongTextFormatter.join(name, artist)
}
