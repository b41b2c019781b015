/*
 * Sends a playlist's new song order with its query parameters and the auth token, and returns the
 * success flag. A song-limit error instead posts a toast message event over EventBus and returns
 * false.
 */
package app.remote

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.ResponseError
import com.music.your.v2.R
import common.authToken
import common.myApp
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * 更新歌单内歌曲顺序。
 * 后端返回歌曲数量超限错误时发出 toast 提示并返回 false。
 */
class SongsSequenceRequest(
    private val params: Map<String, String>,
    private val body: RequestBody,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val response = ServiceLocator.remoteApi.updatePlaylistSongSequence(params, body, authToken())
        // The error string is compared with the enum constant's name, so only that exact code
        // triggers the toast. Any other error returns the success flag.
        if (response.error == ResponseError.PLAYLIST_SONG_LIMIT.name) {
            val event = MessageEvent(Message.TOAST_MESSAGE)
            event.extraString = myApp.getString(R.string.playlist_song_limit)
            EventBus.getDefault().post(event)
            return false
        }
        return response.success
    }
}
