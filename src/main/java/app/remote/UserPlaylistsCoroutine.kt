package app.remote

suspend fun userPlaylists(userId: String): List<WebPlaylist> {
    return ServiceHolder.webService.getUserPlaylists(userId)
}
