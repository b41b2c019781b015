package app.remote

import app.App
import qe.c0_2

class PlaylistsSequence(private val body: c0_2) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.updatePlaylistSequence(body, App.sessionToken()).success
    }
}
