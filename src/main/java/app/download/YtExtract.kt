/*
 * Resolves a YouTube video id into an m4a audio URL and a 360p video URL. extract first reads a
 * cached result for the id with a five-hour window. It reuses that result only when both URLs are
 * non-empty and pass the repository's URL check. Otherwise it tries the NewPipe extractor, falls
 * back to youtube-dl when that gives null or reports the content unavailable, and writes the final
 * result back to the cache. Errors are logged and become null or a default result instead of being
 * thrown.
 */
package app.download

import app.cache.CacheWriter
import app.di.App
import com.box.music.model.YtStreamInfo
import com.box.music.utils.logInfo
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import java.text.DecimalFormat
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException
import org.schabi.newpipe.extractor.stream.StreamInfo

object YtExtract {

    private val decimalFormat = DecimalFormat("#.##")

    private suspend fun newPipeStreamInfo(videoId: String): YtStreamInfo? {
        val ytStreamInfo = YtStreamInfo()
        return try {
            withContext(Dispatchers.IO) {
                val stamp = System.currentTimeMillis()
                val streamInfo = StreamInfo.getInfo(
                    ServiceList.YouTube, "https://www.youtube.com/watch?v=$videoId"
                )
                // Keeps the m4a stream with the highest averageBitrate: for bitrates 128 then 160,
                // the 160 stream's URL wins; a bitrate of 0 or less is never picked.
                var bestAudioBitrate = 0
                for (audioStream in streamInfo.audioStreams) {
                    val format = audioStream.format?.suffix ?: ""
                    if (format == "m4a") {
                        val bitrate = audioStream.averageBitrate
                        if (bitrate > bestAudioBitrate) {
                            ytStreamInfo.audioBest = audioStream.content
                            bestAudioBitrate = bitrate
                        }
                    }
                }
                // Defaults to the last video stream, then prefers the first one labelled exactly
                // "360p"; an empty list makes last() throw, which the catch turns into null.
                ytStreamInfo.video360 = streamInfo.videoStreams.last().content
                var streamVideo = streamInfo.videoStreams.firstOrNull { it.resolution == "360p" }
                if (streamVideo != null) {
                    ytStreamInfo.video360 = streamVideo.content
                }
                logInfo("npp duration: ${System.currentTimeMillis() - stamp}")
            }
            // If either URL fails the repository check, the result is null, which sends extract to
            // the youtube-dl fallback.
            if (!App.remoteRepository.urlValid(ytStreamInfo.audioBest)) {
                return null
            }
            if (!App.remoteRepository.urlValid(ytStreamInfo.video360)) {
                return null
            }
            ytStreamInfo
        } catch (ex: Throwable) {
            logInfo("npp e: ${ex.message}")
            ex.printStackTrace()
            // Only ContentNotAvailableException gives a non-null result, flagged unavailable, so
            // extract can tell content that is gone from a failed extraction.
            if (ex is ContentNotAvailableException) {
                ytStreamInfo.available = false
                return ytStreamInfo
            }
            null
        }
    }

    private suspend fun youtubeDLStreamInfo(videoId: String): YtStreamInfo? {
        val info = YtStreamInfo()
        try {
            withContext(Dispatchers.IO) {
                val stamp = System.currentTimeMillis()
                val request = YoutubeDLRequest("https://www.youtube.com/watch?v=$videoId")
                request.addOption("-f", "140")
                val streamInfo = YoutubeDL.getInstance().getInfo(request)
                streamInfo.formats?.forEach {
                    // Format ids pick the fields: 140 fills audioBest and 18 fills video360; any
                    // id not found leaves that field at its default, and neither URL is validated
                    // on this path.
                    when (it.formatId) {
                        "140" -> {
                            info.audioBest = "${it.url}"
                        }
                        "18" -> {
                            info.video360 = "${it.url}"
                        }
                    }
                }
                logInfo("ydl duration: ${System.currentTimeMillis() - stamp}")
            }
            // Returned even when neither format was found, so extract treats it as a success.
            return info
        } catch (e: Throwable) {
            logInfo("ydl e: ${e.message}")
            e.printStackTrace()
        }
        return null
    }

    suspend fun extract(videoId: String): YtStreamInfo {
        logInfo("extract<${videoId}>")
        try {
            var ytStreamInfo = YtStreamInfo()
            val memStreamInfo = CacheWriter.read<YtStreamInfo>(
                App.ytExtractCache,
                videoId,
                { YtStreamInfo() },
                5.hours,
                false
            ).value
            // A null cache value keeps the fresh empty object, whose empty URLs fail the check
            // below.
            if (memStreamInfo != null) {
                ytStreamInfo = memStreamInfo
            }
            if (ytStreamInfo.audioBest.isNotEmpty() && ytStreamInfo.video360.isNotEmpty()) {
                if (App.remoteRepository.urlValid(ytStreamInfo.audioBest) && App.remoteRepository.urlValid(ytStreamInfo.video360)) {
                    logInfo("use cache extract")
                    return ytStreamInfo
                }
            }
            withContext(Dispatchers.IO) {
                var newPipeInfo = newPipeStreamInfo(videoId)
                // A youtube-dl result wins even after NewPipe reported unavailable; only when
                // youtube-dl also fails is the current object marked unavailable.
                if (newPipeInfo == null || !newPipeInfo.available) {
                    val youtubeDLInfo = youtubeDLStreamInfo(videoId)
                    if (youtubeDLInfo != null) {
                        ytStreamInfo = youtubeDLInfo
                    } else if (newPipeInfo != null && !newPipeInfo.available) {
                        ytStreamInfo.available = false
                    }
                } else {
                    ytStreamInfo = newPipeInfo
                }
                // Empty or unavailable results are cached too, but their empty URLs fail the reuse
                // check, so the next call extracts again.
                CacheWriter.write(App.ytExtractCache, videoId, ytStreamInfo)
            }
            return ytStreamInfo
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached only when the body throws.
        return YtStreamInfo(false)
    }
}
