/*
 * Sends a new playlist order with the session token and returns only the response's success flag.
 */
package app.remote

import app.App
import okhttp3.RequestBody

class PlaylistsSequence(private val body: RequestBody) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.updatePlaylistSequence(body, App.sessionToken()).success
    }
}
