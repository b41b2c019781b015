package app.ui.list

import android.view.View
import com.box.music.io.entity.Song
import com.box.music.utils.SongMenuType
import com.google.android.gms.internal.ads.dj

/** A song of a discover shelf: plays the shelf's songs from this one. */
class SongClickAction(private val adapter: DiscoverShelfAdapter, private val song: Song) : (View) -> Unit {
    override fun invoke(v: View) {
        dj.h(adapter.shownItems.filterIsInstance<Song>(), song, SongMenuType.NORMAL)
    }
}
