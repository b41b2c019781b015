package app.remote

import com.box.music.io.entity.Song
import com.box.music.utils.getDeviceIdAlias

suspend fun PlayEventContinuation(song: Song) {
    val deviceIdAlias = getDeviceIdAlias()
    // Event text: device alias, then song id, name and artist
    val event = "\u64ad\u653e [$deviceIdAlias <${song.songId}> <${song.name}> <${song.artist}>]"
    val params = mapOf("event" to event)
    handleRequest {
        ServiceLocator.api.postEvent(params)
    }
}
