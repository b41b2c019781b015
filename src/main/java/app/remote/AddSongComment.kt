/*
 * Posts a song comment with the session token and returns only the response's data, which may be
 * null.
 */
package app.remote

import app.App
import com.box.music.model.SongCommentInfo
import okhttp3.RequestBody

class AddSongComment(private val body: RequestBody) : suspend () -> SongCommentInfo? {
    override suspend fun invoke(): SongCommentInfo? {
        return ServiceLocator.remoteApi.updateSongComment(body, App.sessionToken()).data
    }
}
