/*
 * Holds state shared across the process: three lists of playlist id strings, the saved playlist
 * ids that PlaylistListObserver refills, the last search query and a list of favorite songs.
 */
package app.search

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import java.util.ArrayList
import com.box.music.io.entity.Song

object PlaylistState {

    val trackedPlaylistsA = arrayListOf<String>()
    val trackedPlaylistsB = arrayListOf<String>()
    val trackedPlaylistsC = arrayListOf<String>()
    val savedPlaylistIds = ArrayList<String>()
    var lastSearchQuery = ""
    val favoriteSongs = ArrayList<Song>()

    /**
     * Wraps a Kotlin function as a LiveData Observer. equals and hashCode follow the wrapped
     * function, so two wrappers around the same function instance compare equal.
     */
    class LiveDataObserverWrapper(val fn: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = fn
        override fun onChanged(o: Any?) {
            fn(o)
        }
        override fun equals(other: Any?): Boolean =
            if (other is Observer<*> && other is FunctionAdapter) fn == other.getFunctionDelegate() else false
        override fun hashCode() = fn.hashCode()
    }
}
