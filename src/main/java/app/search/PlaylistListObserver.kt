/*
 * Rebuilds the MePageFragment list whenever the user's playlists change. Playlists are split by
 * type into created and saved groups. Each group becomes a header with its count, then its rows,
 * then a PART_END marker. The saved group's ids are then copied into the shared PlaylistState.
 */
package app.search

import com.box.music.io.entity.Playlist
import com.box.music.model.UserPlaylist
import com.box.music.utils.logInfo
import com.box.music.utils.UserPlaylistType
import com.music.your.v2.R
import kotlin.Unit

class PlaylistListObserver(private val fragment: MePageFragment) : (List<Playlist>?) -> Unit {
    override fun invoke(pls: List<Playlist>?) {
        logInfo("playlist changed")
        val created = mutableListOf<Playlist>()
        val saved = mutableListOf<Playlist>()
        // A null list still produces both headers, each with count 0, and no playlist rows.
        if (pls != null) {
            for (p in pls) {
                // Any type value other than exactly "CREATED" goes into the saved group.
                if (p.type == "CREATED") created.add(p) else saved.add(p)
            }
        }

        val items = mutableListOf<UserPlaylist>()
        // Example: two created playlists and one saved playlist give eight items: header(2), two
        // rows, PART_END, header(1), one row, PART_END.
        items += UserPlaylist(UserPlaylistType.CREATED_HEADER, header = UserPlaylist.Header(fragment.requireContext().getString(R.string.created_playlist), created.size))
        created.forEach { items += UserPlaylist(UserPlaylistType.CREATED_PLAYLIST, null, it) }
        items += UserPlaylist(UserPlaylistType.PART_END)

        items += UserPlaylist(UserPlaylistType.SAVED_HEADER, header = UserPlaylist.Header(fragment.requireContext().getString(R.string.saved_playlist), saved.size))
        saved.forEach { items += UserPlaylist(UserPlaylistType.SAVED_PLAYLIST, null, it) }
        items += UserPlaylist(UserPlaylistType.PART_END)

        fragment.adapter.updateItems(items)
        // Clearing before refilling keeps savedPlaylistIds equal to the latest saved group; going
        // from three saved playlists to one leaves a single id.
        PlaylistState.savedPlaylistIds.clear()
        saved.forEach {
            PlaylistState.savedPlaylistIds.add(it.playlistId)
        }
    }
}
