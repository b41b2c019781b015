/*
 * Posts the playlist body with the app token; null if the call throws.
 */
package app.remote

import app.di.App
import okhttp3.RequestBody

suspend fun createPlaylist(body: RequestBody) = handleRequest { ServiceLocator.api.updatePlaylists(body, App.token()).data }
