package app.ui.list

import android.view.View
import com.box.music.io.entity.Song
import com.google.android.gms.internal.ads.dj

/** A station row: plays this one song. */
class SongClickListener(private val song: Song) : (View) -> Unit {
    override fun invoke(v: View) {
        dj.g(song)
    }
}
