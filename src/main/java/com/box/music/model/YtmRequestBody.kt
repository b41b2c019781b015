/*
 * Request body that nests a client inside a context, so an instance built with no arguments
 * already carries the default client fields.
 */
package com.box.music.model

data class YtmRequestBody(
    var context: Context? = Context(),
    var videoId: String = "",
    var browseId: String = ""
) {

    data class Context(
        var client: Client? = Client()
    )

    /**
     * Both fields have defaults, so they are sent unless a caller assigns or copies in other
     * values.
     */
    data class Client(
        var clientName: String = "WEB_REMIX",
        var clientVersion: String = "1.20240918.01.00"
    )
}
