/*
 * Asks webService to delete a playlist song, passing the caller's headers and body plus the App
 * token.
 */
package app.remote

import app.di.App
import okhttp3.RequestBody

suspend fun removeSongCoroutine(
    headers: Map<String, String>,
    body: RequestBody,
) : Any? {
    return ServiceLocator.webService.let {
        it.deletePlaylistSong(
            headers,
            body,
            App.getToken()
        )
    }
}
