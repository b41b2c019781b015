/*
 * Mutable request body that carries a client context, with name MWEB by default, plus video,
 * playlist and browse ids that start empty.
 */
package com.box.music.model

data class YtMobileRequestBody(
    var context: Context? = Context(),
    var videoId: String = "" ,
    var playlistId: String = "",
    var browseId: String = ""
)
{
    data class Context(
        var client: Client? = Client()
    )
    /**
     * Both fields have fixed default values.
     */
    data class Client(
        var clientName: String = "MWEB"
        ,var clientVersion: String = "2.20230412.07.00"
    )

}
