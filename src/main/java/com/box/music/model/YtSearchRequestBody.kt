/*
 * Search request body with a WEB client context by default, a query, params and an optional
 * continuation.
 */
package com.box.music.model

data class YtSearchRequestBody(
    var context: Context? = Context(),
    var continuation: String? = null,
    var query: String = "",
    var params: String = ""
){
    data class Context(
        var client: Client? = Client()
    )

    data class Client(
        var clientName: String = "WEB",
        var clientVersion: String = "2.20230104.01.00"
    )
}
