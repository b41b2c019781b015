package app.remote

import app.App
import qe.c0_2

class AddSong(
    private val params: Map<String, String>,
    private val body: c0_2
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.updatePlaylistSong(params, body, App.sessionToken())
    }
}
