/*
 * Loads playlist songs as a mutable list, empty when the id or result is null.
 */
package app.viewmodel

import com.box.music.io.entity.Song
import com.box.music.utils.ytPlaylistItems

class GetPlaylistItemsCoroutine(private val playlistId: String?) {
    suspend operator fun invoke() = playlistId?.let { ytPlaylistItems(it)?.toMutableList() } ?: ArrayList<Song>()
}
