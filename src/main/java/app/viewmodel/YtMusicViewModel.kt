/*
 * Fetches a fixed YouTube channel page, cuts out the JSON embedded in its HTML and turns it into
 * Discover sections: a HEADER section from the carousel and a SHELF section for each shelf that
 * passes the filters. Construction starts the load, and the coroutine reports progress through the
 * inherited isLoading and isError and its own loading flag. It posts the sections to
 * discoverResults and caches them.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.App
import app.cache.CacheWriter
import app.remote.YtDiscoverPage
import app.remote.handleRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.Discover
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtDiscover
import com.box.music.model.parse
import com.box.music.utils.DiscoverResType
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class YtMusicViewModel : BaseViewModel() {

    /**
     * Cleared again when the coroutine completes, so, unlike isLoading, it also stops after a load
     * that throws.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Left untouched by a failed request or a thrown exception.
     */
    val discoverResults = androidx.lifecycle.MutableLiveData<List<Discover>>()

    init {
        loadData()
    }

    fun loadData() {
        val isFirstLoad = true
        val block: suspend CoroutineScope.() -> Unit = block@{
            if (isFirstLoad) {
                isLoading.value = true
                loading.value = true
                isError.value = false
            }
            App.initMusic()
            var response: String? =
                handleRequest(
                    YtDiscoverPage("https://www.youtube.com/channel/UC-9-kyTW8ZkZNDHQJ6FgpwQ/featured")
                )
            // A null response ends the load with isError set, and nothing is parsed or cached.
            if (response == null) {
                if (isFirstLoad) {
                    isError.value = true
                    isLoading.value = false
                    loading.value = false
                }
                return@block
            }
            // 从页面 HTML 中截取内嵌的初始数据 JSON
            val start = response.indexOf("{\"responseContext")
            // lastIndexOf finds the final end of the embedded object, and adding 2 keeps its two
            // closing braces, so for a match at index 500 the substring ends with the characters
            // at 500 and 501.
            val end = response.lastIndexOf("}};</script>")
            response = response.substring(start, end + 2)

            // The text is parsed twice, once for the first carousel's items and once for the first
            // tab's section contents; a missing object along either path throws and ends the load.
            var carouselItems = Gson().fromJson(
                response,
                JsonObject::class.java
            ).getAsJsonObject("header").getAsJsonObject("carouselHeaderRenderer").getAsJsonArray("contents")
                .get(0)
                .asJsonObject.getAsJsonObject("carouselItemRenderer").get("carouselItems")

            var contents = Gson().fromJson(
                response,
                JsonObject::class.java
            ).getAsJsonObject("contents").getAsJsonObject("twoColumnBrowseResultsRenderer").getAsJsonArray("tabs")
                .get(0)
                .asJsonObject.getAsJsonObject("tabRenderer").getAsJsonObject("content").getAsJsonObject("sectionListRenderer").get("contents")

            // Rewraps the two nodes under the names YtDiscover is parsed from, with JsonNull for a
            // missing node.
            val json = JsonObject().also {
                it.add("carouselItems", carouselItems ?: JsonNull.INSTANCE)
                it.add("contents", contents ?: JsonNull.INSTANCE)
            }
            // A parse failure is logged and yields null, which leaves both section lists empty
            // rather than ending the load.
            val ytDiscover = try {
                Gson().fromJson(json.toString(), YtDiscover::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val allResults = ArrayList<Discover>()

            // 头部推荐数据列表(头部轮播的那个)
            var headerSongs = ArrayList<Song>().also { songs ->
                ytDiscover?.carouselItems?.forEach {
                    it.defaultPromoPanelRenderer.parse()?.let(songs::add)
                }
            }
            // The header section is added only when at least one carousel panel parsed to a song.
            if (headerSongs.size > 0) {
                allResults.add(
                    Discover(
                        DiscoverResType.HEADER,
                        songs = headerSongs.toList()
                    )
                )
            }

            // 具体数据列表
            ytDiscover?.contents
                ?.mapNotNull {
                    it.itemSectionRenderer
                }
                ?.mapNotNull {
                    // Only the first item of each section is read, and only if it is a shelf.
                    it.contents?.get(0)
                }
                ?.mapNotNull {
                    it.shelfRenderer
                }
                ?.forEach {
                    var discover = Discover(
                        DiscoverResType.SHELF,
                        title = it.title?.runs?.get(0)?.text ?: ""
                    )
                    // 歌曲列表
                    var songs: ArrayList<Song?> = ArrayList()
                    // 歌单列表
                    var playlists: ArrayList<PlaylistInfo?> = ArrayList()
                    // Turns false when any video in the shelf lacks a published time. The
                    // return@forEach there only skips the rest of that item, and the check after
                    // the loop then drops the whole shelf.
                    var hasNoVideoRenderer = true
                    it.content?.horizontalListRenderer?.items?.forEach { content ->
                        content.gridVideoRenderer?.let { video ->
                            if (video.publishedTimeText == null) {
                                // 没有时间的数据过滤掉
                                hasNoVideoRenderer = false
                                return@forEach
                            }
                            video.parse()?.let(songs::add)
                        }
                        content.gridPlaylistRenderer?.let { playList ->
                            playList.parse()?.let(playlists::add)
                        }
                        content.compactStationRenderer?.let { playList ->
                            playList.parse()?.let(playlists::add)
                        }
                        content.lockupViewModel?.let { playList ->
                            playList.parse()?.let(playlists::add)
                        }
                    }
                    // This return@forEach leaves the shelf loop's lambda, so the shelf is skipped.
                    if (!hasNoVideoRenderer) {
                        return@forEach
                    }

                    // Values reach both lists only through let, so none is null; a shelf with
                    // neither songs nor playlists is still added with its title.
                    if (songs.size > 0) {
                        discover.songs = (songs as List<Song>).toList()
                    }
                    if (playlists.size > 0) {
                        discover.playlists = (playlists as List<PlaylistInfo>).toList()
                    }

                    allResults.add(discover)
                }
            if (isFirstLoad) {
                discoverResults.value = allResults
            }
            // Runs after every successful parse, writing the section list as JSON under the name
            // yt_music.
            CacheWriter.write(App.appContext(), "yt_music", Gson().toJson(allResults))

            if (isFirstLoad) {
                isLoading.value = false
                loading.value = false
            }
        }
        // However the load ends, an error too (a page without the data, say), the refresh spinner stops.
        viewModelScope.launch(exceptionHandler, block = block).invokeOnCompletion { loading.value = false }
    }

}
