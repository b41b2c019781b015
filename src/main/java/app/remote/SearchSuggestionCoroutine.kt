/*
 * Gets keyword suggestions from YouTube through NewPipe. The function does not suspend, so the
 * call runs on the caller's thread.
 */
package app.remote

import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.ServiceList

fun searchSuggestion(keyword: String): List<String> {
    val id = ServiceList.YouTube.serviceId
    return NewPipe.getService(id)
        .suggestionExtractor
        .suggestionList(keyword)
}
