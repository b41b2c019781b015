/*
 * Reports a song download to the event endpoint without waiting for the result.
 */
package app.remote

import com.box.music.io.entity.Song
import com.box.music.utils.getDeviceIdAlias
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun downloadEvent(song: Song) {
    GlobalScope.launch {
        val device = getDeviceIdAlias()
        // Event text combines the device alias with the song's id, name and artist.
        val ret = "下载 [$device <${song.songId}> <${song.name}> <${song.artist}>]"
        val map = mapOf("event" to ret)

        handleRequest {
            ServiceLocator.api.postEvent(map)
        }
    }
}
