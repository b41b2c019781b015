/*
 * Sends the request body with the auth token to delete a playlist and returns the response's
 * success flag.
 */
package app.remote

import common.authToken
import okhttp3.RequestBody

/**
 * 删除歌单，返回请求是否成功。
 */
class DeletePlaylistRequest(private val body: RequestBody) :
    suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.deletePlaylist(body, authToken()).success
    }
}
