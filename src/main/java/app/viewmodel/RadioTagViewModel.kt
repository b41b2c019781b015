/*
 * Loads one page of radio stations for a tag and query by fetching an HTML page and scraping the
 * station JSON embedded in it into Song items. A 404 ends paging, while any other readable
 * response keeps hasMore true. A missing response or body returns null.
 */
package app.viewmodel

import app.App
import app.remote.HttpRequest
import app.remote.handleRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.RadioNet
import com.box.music.utils.Radio
import com.box.music.utils.RadioTagType
import java.util.regex.Pattern

class RadioTagViewModel : BaseListViewModel<Song>() {

    var tagValue: String = RadioTagType.TOPIC.value

    override suspend fun dataSource(): List<Song>? {
        val response = App.remoteRepository().handleRequest(
            HttpRequest(url = Radio.getTagUrl(tagValue, query, page))
        ) ?: return null
        if (response.code() == 404) {
            hasMore = false
            return null
        }
        val html = response.body()?.string() ?: return null
        // Turns \\ into \ and \" into " so that escaped JSON in the page becomes plain JSON the
        // regex and Gson can read.
        val unescaped =
            html.replace("\\\\", "\\")
                .replace(
                "\\\"",
                "\""
            )
        hasMore = true
        val list = mutableListOf<Song>()
        val pattern = Pattern.compile("\"station\":\\{.*?\\}")
        val matcher = pattern.matcher(unescaped)
        while (matcher.find()) {
            val group = matcher.group()
            // Drops the 10-character prefix "station": (two quotes, seven letters, one colon),
            // leaving only the {...} object.
            val stationJson = group.substring(10)
            // A station that fails to parse is logged and skipped, so one bad match does not lose
            // the rest of the page.
            val station = try {
                com.google.gson.Gson().fromJson(stationJson, RadioNet.Playable::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            station?.let { parse(station) }?.let { list.add(it) }
        }
        return list
    }

}
