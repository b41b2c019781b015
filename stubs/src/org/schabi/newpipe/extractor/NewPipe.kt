// Stand-in for NewPipe Extractor (org.schabi.newpipe.extractor), which no registry serves: only the members that
// YtExtract, NewPipeDownloader, MyApp and the search suggestions call. It extracts from the server the app's HTTP
// clients are pointed at (the replacement server in stubs/server under the setting named in README.md).
package org.schabi.newpipe.extractor

import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.localization.Localization
import org.schabi.newpipe.extractor.suggestion.SuggestionExtractor

object NewPipe {
    private var downloader: Downloader? = null
    private var localization: Localization = Localization.DEFAULT

    @JvmStatic
    fun init(downloader: Downloader, localization: Localization) {
        this.downloader = downloader
        this.localization = localization
    }

    @JvmStatic
    fun getDownloader(): Downloader = downloader ?: throw IllegalStateException("NewPipe.init was not called")

    @JvmStatic
    fun getPreferredLocalization(): Localization = localization

    @JvmStatic
    fun getService(serviceId: Int): StreamingService =
        ServiceList.all().firstOrNull { it.serviceId == serviceId }
            ?: throw ExtractionException("There's no service with the id = \"$serviceId\"")
}

/** The streaming services; only YouTube is here. */
object ServiceList {
    @JvmField
    val YouTube = StreamingService(0, "YouTube")

    @JvmStatic
    fun all(): List<StreamingService> = listOf(YouTube)
}

class StreamingService(val serviceId: Int, val name: String) {
    val suggestionExtractor: SuggestionExtractor get() = SuggestionExtractor(this)
}

/** A stream's container format. */
enum class MediaFormat(val mimeType: String, val suffix: String) {
    MPEG_4("video/mp4", "mp4"),
    WEBM("video/webm", "webm"),
    M4A("audio/mp4", "m4a"),
    WEBMA("audio/webm", "webm");

    companion object {
        /** The format of a mime type such as `audio/mp4; codecs="mp4a.40.2"`, null if unknown. */
        @JvmStatic
        fun fromMimeType(mimeType: String): MediaFormat? = values().firstOrNull { mimeType.substringBefore(';').trim() == it.mimeType }
    }
}
