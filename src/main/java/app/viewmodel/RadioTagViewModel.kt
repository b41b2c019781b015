package app.viewmodel

import app.App
import app.remote.HttpRequest
import app.remote.handleRequest
import ce.g_2
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.RadioNet
import com.box.music.utils.Radio
import com.box.music.utils.RadioTagType
import qe.f0_2
import java.util.regex.Pattern

class RadioTagViewModel : BaseListViewModel<Song>() {

    var tagValue: String = RadioTagType.TOPIC.value

    override suspend fun dataSource(): List<Song>? {
        val response = App.remoteRepository().handleRequest(
            HttpRequest(url = Radio.getTagUrl(tagValue, query, page))
        ) ?: return null
        if (response.a.c == 404) {
            hasMore = false
            return null
        }
        val html = (response.b as f0_2?)?.d() ?: return null
        val unescaped =
            g_2.s(
                g_2.s(html, "\\\\", "\\"),
                "\\\"",
                "\""
            )
        hasMore = true
        val list = mutableListOf<Song>()
        val pattern = Pattern.compile("\"station\":\\{.*?\\}")
        val matcher = pattern.matcher(unescaped)
        while (matcher.find()) {
            val group = matcher.group()
            val stationJson = group.substring(10)
            val station = try {
                qc.h_2().b(RadioNet.Playable::class.java, stationJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            station?.let { parse(station) }?.let { list.add(it) }
        }
        return list
    }

}
