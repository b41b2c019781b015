/*
 * Mutable holder for tracking params and a nested continuation command whose token and request
 * strings are all nullable and default to null.
 */
package com.box.music.model

data class YtContinuationEndpoint constructor(
    var clickTrackingParams: String? = null,
    var continuationCommand: ContinuationCommand? = null
) {
    data class ContinuationCommand(
        var token: String? = null,
        var request: String? = null
    )
}
