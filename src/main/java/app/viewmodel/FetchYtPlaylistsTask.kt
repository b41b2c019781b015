/*
 * Scans page HTML for embedded playlist JSON and parses each match with Gson. Private playlists
 * and already saved ones are dropped, and the rest are posted to the view model's playlists. Any
 * failure in the scan posts an empty list instead.
 */
package app.viewmodel

import app.search.PlaylistState
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtImportPlaylist
import com.box.music.model.parse
import com.google.gson.Gson
import java.util.regex.Pattern

class FetchYtPlaylistsTask(
    private val html: String,
    private val viewModel: YtImportViewModel
) {

    fun run() {
        try {
            val list = ArrayList<PlaylistInfo>()
            // Each match is one playlist entry embedded in the page's JSON
            val matcher =
                Pattern.compile("\\{\"gridPlaylistRenderer.*?\\}\\}\\]\\}\\}\\}").matcher(html)
            while (matcher.find()) {
                val json = matcher.group()
                // A match that fails to parse is skipped and the scan goes on.
                val item = try {
                    Gson().fromJson(json, YtImportPlaylist.Item::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
                val renderer = item?.gridPlaylistRenderer ?: continue
                // Only the first badge is checked, and a null badges list gives a null type, so
                // that playlist is kept.
                val type = renderer.badges?.get(0)?.metadataBadgeRenderer?.icon?.iconType
                if (type == "PRIVACY_PRIVATE") continue
                if (renderer.playlistId !in PlaylistState.savedPlaylistIds) {
                    // When parse returns null, nothing is added.
                    parse(renderer)?.let { list.add(it) }
                }
            }
            viewModel.playlists.postValue(list)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.playlists.postValue(ArrayList())
        }
    }
}
