/*
 * Searches songs through the web service and returns the reply's data list, which may be null.
 */
package app.remote

import com.box.music.model.SongInfo

suspend fun searchMp3(params: Map<String, String>): List<SongInfo>? {
    return ServiceHolder.webService.searchSongs(params).data
}
