/*
 * Sends the body with the auth token to remove a saved playlist and returns the response's success
 * flag.
 */
package app.remote

import common.authToken
import okhttp3.RequestBody

/**
 * 取消收藏歌单，返回请求是否成功。
 */
class RemoveSavedPlaylistRequest(private val body: RequestBody) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.deletePlaylistSave(body, authToken()).success
    }
}
