/*
 * Sends the body with the auth token to save a playlist and returns the response's success flag.
 */
package app.remote

import common.authToken
import okhttp3.RequestBody

/**
 * 收藏歌单，返回请求是否成功。
 */
class SavePlaylistRequest(private val body: RequestBody) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.updatePlaylistSave(body, authToken()).success
    }
}
