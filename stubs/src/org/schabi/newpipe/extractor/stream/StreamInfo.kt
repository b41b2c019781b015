// Stand-in for NewPipe Extractor's stream extraction (see org/schabi/newpipe/extractor/NewPipe.kt): asks YouTube's
// player endpoint for the video through the app's Downloader and reads the stream URLs of its streamingData.
package org.schabi.newpipe.extractor.stream

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.schabi.newpipe.extractor.MediaFormat
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException
import org.schabi.newpipe.extractor.exceptions.ExtractionException

open class Stream(val content: String, val format: MediaFormat?)

class AudioStream(content: String, format: MediaFormat?, val averageBitrate: Int) : Stream(content, format)

class VideoStream(content: String, format: MediaFormat?, val resolution: String) : Stream(content, format)

/** A video in a list (search results, playlists). */
class StreamInfoItem(val url: String, val name: String, val uploaderName: String, val duration: Long)

class StreamInfo(
    val id: String,
    val name: String,
    val uploaderName: String,
    val duration: Long,
    val audioStreams: List<AudioStream>,
    val videoStreams: List<VideoStream>,
) {
    companion object {
        @JvmStatic
        fun getInfo(service: StreamingService, url: String): StreamInfo {
            val id = Regex("(?:v=|youtu\\.be/|shorts/)([\\w-]{11})").find(url)?.groupValues?.get(1)
                ?: throw ExtractionException("not a video url: $url")
            val body = "{\"context\":{\"client\":{\"clientName\":\"ANDROID\",\"clientVersion\":\"19.09.37\"}},\"videoId\":\"$id\"}"
            val response = NewPipe.getDownloader().execute(
                Request(
                    "POST", "https://www.youtube.com/youtubei/v1/player?prettyPrint=false",
                    mapOf("Content-Type" to listOf("application/json")), body.toByteArray()
                )
            )
            if (response.responseCode() != 200) throw ExtractionException("player: HTTP " + response.responseCode())
            val json = JsonParser.parseString(response.responseBody()).asJsonObject
            val status = json.getAsJsonObject("playabilityStatus")
            if (status?.get("status")?.asString != "OK") {
                throw ContentNotAvailableException(status?.get("reason")?.asString ?: "unavailable")
            }
            val data = json.getAsJsonObject("streamingData") ?: throw ExtractionException("no streamingData")
            val audio = ArrayList<AudioStream>()
            val video = ArrayList<VideoStream>()
            fun formats(name: String) = data.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()
            for (f in formats("formats") + formats("adaptiveFormats")) {
                val mime = f.string("mimeType")
                val format = MediaFormat.fromMimeType(mime)
                when {
                    mime.startsWith("audio/") ->
                        audio.add(AudioStream(f.string("url"), format, (f.get("averageBitrate") ?: f.get("bitrate"))?.asInt?.div(1000) ?: 0))
                    mime.startsWith("video/") && f.has("audioQuality") ->
                        video.add(VideoStream(f.string("url"), format, f.string("qualityLabel")))
                }
            }
            val details = json.getAsJsonObject("videoDetails") ?: JsonObject()
            return StreamInfo(
                id, details.string("title"), details.string("author"),
                details.get("lengthSeconds")?.asLong ?: 0L, audio, video
            )
        }

        private fun JsonObject.string(name: String) = get(name)?.asString ?: ""
    }
}
