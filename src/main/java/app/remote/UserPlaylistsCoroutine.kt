/*
 * Fetches a user's playlists from the web service and returns the whole wrapped response.
 */
package app.remote

import com.box.music.model.BaseResponse
import com.box.music.model.UserPlaylists

suspend fun userPlaylists(userId: String): BaseResponse<UserPlaylists> {
    return ServiceHolder.webService.getUserPlaylists(userId)
}
