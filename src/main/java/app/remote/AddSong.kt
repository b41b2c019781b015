/*
 * Sends a playlist song update with the given params, body and current session token, and returns
 * the full response.
 */
package app.remote

import app.App
import com.box.music.model.BaseResponse
import com.box.music.model.PlaylistInfo
import okhttp3.RequestBody

class AddSong(
    private val params: Map<String, String>,
    private val body: RequestBody
) : suspend () -> BaseResponse<PlaylistInfo> {
    override suspend fun invoke(): BaseResponse<PlaylistInfo> {
        return ServiceLocator.remoteApi.updatePlaylistSong(params, body, App.sessionToken())
    }
}
