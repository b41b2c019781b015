/*
 * Builds a screenshot event string from the device alias and the current song's id, name and
 * artist, then posts it through handleRequest.
 */
package app.remote

import app.playback.PlayerState
import com.box.music.utils.getDeviceIdAlias

suspend fun screenshotEventCoroutine() {
    val alias = getDeviceIdAlias()
    val screenshotEvent = "screenshot [$alias <${PlayerState.currentSong?.songId}> <${PlayerState.currentSong?.name}> <${PlayerState.currentSong?.artist}>]"
    val params = mapOf(
        "event"  to screenshotEvent
    )
    handleRequest {
        screenshotEventSendCoroutine(params)
    }
}
