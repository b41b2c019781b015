package app.remote

suspend fun deleteSongComment(params: Map<String, String>) =
    handleRequest { ServiceLocator.api.deleteSongComment(params, App.token()).data }
