package app.remote

import app.App
import qe.c0_2

class AddSongComment(private val body: c0_2) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return ServiceLocator.remoteApi.updateSongComment(body, App.sessionToken()).data
    }
}
