package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.App
import app.cache.CacheWriter
import app.remote.YtDiscover2
import app.remote.handleRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.Discover
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtDiscover
import com.box.music.model.parse
import com.box.music.utils.DiscoverResType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class YtMusicViewModel : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val discoverResults = androidx.lifecycle.u_2<List<Discover>>()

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
                    YtDiscover2("https://www.youtube.com/channel/UC-9-kyTW8ZkZNDHQJ6FgpwQ/featured", null)
                )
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
            val end = response.lastIndexOf("}};</script>")
            response = response.substring(start, end + 2)

            var carouselItems = qc.h_2().b(
                qc.n_2::class.java,
                response
            ).f("header").f("carouselHeaderRenderer").e("contents")
                .e()
                .b().f("carouselItemRenderer").a.get("carouselItems")

            var contents = qc.h_2().b(
                qc.n_2::class.java,
                response
            ).f("contents").f("twoColumnBrowseResultsRenderer").e("tabs")
                .e()
                .b().f("tabRenderer").f("content").f("sectionListRenderer").a.get("contents")

            val json = qc.n_2().also {
                it.a.put("carouselItems", carouselItems ?: qc.m_2.a)
                it.a.put("contents", contents ?: qc.m_2.a)
            }
            val ytDiscover = try {
                qc.h_2().b(YtDiscover::class.java, json.toString())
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
            if (headerSongs.size > 0) {
                allResults.add(
                    Discover(
                        DiscoverResType.HEADER,
                        songs = md.k_2.o(headerSongs)
                    )
                )
            }

            // 具体数据列表
            ytDiscover?.contents
                ?.mapNotNull {
                    it.itemSectionRenderer
                }
                ?.mapNotNull {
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
                    if (!hasNoVideoRenderer) {
                        return@forEach
                    }

                    if (songs.size > 0) {
                        discover.songs = md.k_2.o(songs as List<Song>)
                    }
                    if (playlists.size > 0) {
                        discover.playlists = md.k_2.o(playlists as List<PlaylistInfo>)
                    }

                    allResults.add(discover)
                }
            if (isFirstLoad) {
                discoverResults.h(allResults)
            }
            CacheWriter.write(App.appContext(), "yt_music", qc.h_2().f(allResults))

            if (isFirstLoad) {
                isLoading.value = false
                loading.value = false
            }
        }
        viewModelScope.launch(exceptionHandler, block = block)
    }

}
