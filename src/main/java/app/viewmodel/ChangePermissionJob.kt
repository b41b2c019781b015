/*
 * Requests a download-permission toggle by sending the device id and the negated
 * PlayerState.downloadPermission, as "true" or "false", to the playlist repository.
 */
package app.viewmodel

import com.box.music.utils.getDeviceId
import app.di.App
import app.playback.PlayerState

class ChangePermissionJob {
    suspend operator fun invoke() {
        App.playlistRepository().changePermission(
            mapOf(
                "deviceId" to getDeviceId(),
                "downloadable" to (!PlayerState.downloadPermission)
                    .toString()
            )
        )
    }
}
