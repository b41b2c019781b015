package app.remote

suspend fun getSongComments(params: Map<String, String>) =
    handleRequest { ServiceLocator.api.getSongComments(params, App.token()).data }
