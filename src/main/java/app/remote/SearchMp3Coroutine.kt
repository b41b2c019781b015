package app.remote

suspend fun searchMp3(params: Map<String, String>): List<Music> {
    return ServiceHolder.webService.searchSongs(params).data
}
