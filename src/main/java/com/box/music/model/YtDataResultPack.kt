/*
 * Bundles a possibly null parsed result with an API key, a follow-up request body and a hasMore
 * flag.
 */
package com.box.music.model

data class YtDataResultPack(
    var ytDataResult: YtDataResult?,
    var apiKey: String,
    var searchMoreRequestBody: String,
    var hasMore: Boolean,
)
