// Stand-in for NewPipe Extractor's search suggestions (see org/schabi/newpipe/extractor/NewPipe.kt): asks the
// suggestion service (JSON form `[query, [suggestion, ...]]`) through the app's Downloader.
package org.schabi.newpipe.extractor.suggestion

import com.google.gson.JsonParser
import java.net.URLEncoder
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.exceptions.ExtractionException

class SuggestionExtractor(val service: StreamingService) {

    fun suggestionList(query: String): List<String> {
        val url = "https://suggestqueries-clients6.youtube.com/complete/search?client=firefox&ds=yt&hl=" +
            NewPipe.getPreferredLocalization().languageCode + "&q=" + URLEncoder.encode(query, "UTF-8")
        val response = NewPipe.getDownloader().execute(Request("GET", url, emptyMap(), null))
        if (response.responseCode() != 200) throw ExtractionException("suggestions: HTTP " + response.responseCode())
        return JsonParser.parseString(response.responseBody()).asJsonArray[1].asJsonArray.map { it.asString }
    }
}
