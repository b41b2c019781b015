package com.box.music.utils

import app.cache.CacheWriter
import app.di.App
import app.remote.RemoteRepository
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.PlaylistInfo
import com.box.music.model.YtDataResult
import com.box.music.model.YtDataResultPack
import com.box.music.model.YtSearchContent
import com.box.music.model.YtSearchRequestBody
import com.box.music.model.parse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * One page of a YouTube search (RemoteRepository.search / searchYoutube give its JSON): the
 * results, and the request body of the next page, built from [requestBody] (the body of this
 * page's request; empty on the first page) with the page's continuation token.
 * The results are the itemSectionRenderers of the first page's
 * contents.twoColumnSearchResultsRenderer.primaryContents.sectionListRenderer.contents, or of a
 * further page's onResponseReceivedCommands[].appendContinuationItemsAction.continuationItems;
 * the token is in continuationItemRenderer.continuationEndpoint.continuationCommand.token.
 */
fun String?.fetchPage(requestBody: String): YtDataResultPack? {
    if (this.isNullOrEmpty()) return null
    return try {
        val root = JsonParser.parseString(this).asJsonObject
        val sections = root.path("contents", "twoColumnSearchResultsRenderer", "primaryContents", "sectionListRenderer")
            ?.getAsJsonArrayOrNull("contents")
            ?: root.getAsJsonArrayOrNull("onResponseReceivedCommands")?.firstNotNullOfOrNull {
                it.asJsonObject.path("appendContinuationItemsAction")?.getAsJsonArrayOrNull("continuationItems")
            }
            ?: return null
        val gson = Gson()
        val content = YtSearchContent(contents = sections.filter { it.asJsonObject.has("itemSectionRenderer") }
            .map { gson.fromJson(it, YtSearchContent.Content::class.java) })
        val token = sections.firstNotNullOfOrNull {
            it.asJsonObject.path("continuationItemRenderer", "continuationEndpoint", "continuationCommand")
                ?.get("token")?.asString
        }
        val nextBody = if (token == null) "" else {
            val body = if (requestBody.isEmpty()) YtSearchRequestBody()
            else gson.fromJson(requestBody, YtSearchRequestBody::class.java)
            gson.toJson(body.copy(continuation = token))
        }
        YtDataResultPack(content.parse(), "", nextBody, token != null)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@JvmName("fetchPageOf")
fun fetchPage(page: String?, requestBody: String): YtDataResultPack? = page.fetchPage(requestBody)

private fun JsonObject.path(vararg names: String): JsonObject? {
    var node: JsonObject = this
    for (name in names) {
        val child: JsonElement = node.get(name) ?: return null
        if (!child.isJsonObject) return null
        node = child.asJsonObject
    }
    return node
}

private fun JsonObject.getAsJsonArrayOrNull(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray

/** The songs (videos) of a search page. */
fun extractSong(result: YtDataResult?): List<Song> =
    result?.contents?.mapNotNull { parse(it.videoRenderer) } ?: emptyList()

/** The playlists of a search page. */
fun YtDataResult?.extractPlaylist(): List<PlaylistInfo> =
    this?.contents?.mapNotNull { content ->
        content.playlistRenderer?.let { parse(it) } ?: content.lockupViewModel?.let { parse(it) }
    } ?: emptyList()

/**
 * The songs of a YouTube playlist; they are also cached as JSON under the playlist id, which the
 * playlist page reads when the network fails.
 */
suspend fun ytPlaylistItems(playlistId: String): List<Song>? {
    val response = RemoteRepository.ytBrowse(playlistId) ?: return null
    val songs = response.contents?.singleColumnBrowseResultsRenderer
        ?.tabs?.getOrNull(0)
        ?.tabRenderer?.content
        ?.sectionListRenderer?.contents
        ?.getOrNull(0)?.itemSectionRenderer?.contents
        ?.getOrNull(0)?.playlistVideoListRenderer?.contents
        ?.mapNotNull { parse(it.playlistVideoRenderer) }
        ?: return null
    if (songs.isNotEmpty()) CacheWriter.write(App.jsonCache, playlistId, Gson().toJson(songs))
    return songs
}
