/*
 * Posts the playlist body with the auth token and returns only the response's success flag,
 * ignoring its data.
 */
package app.remote

import common.authToken
import okhttp3.RequestBody

/**
 * 更新歌单，只看返回的 success 字段。
 */
class UpdatePlaylistRequest(private val body: RequestBody) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.postPlaylists(body, authToken()).success
    }
}
