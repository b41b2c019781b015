package com.box.music.model

import playback.PlayerState
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.getHqCover
import com.box.music.io.entity.getMqCover
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.utils.PlaylistType
import com.box.music.utils.getSongCount

fun parse(playlist: Playlist): PlaylistInfo {
    return PlaylistInfo(
        id = playlist.playlistId,
        title = playlist.name,
        description = playlist.description,
        cover = parsePlaylistCover(playlist.cover),
        songCount = playlist.songCount,
    )
}

fun parse(response: YtMobileResponse?): PlaylistInfo? {
    if (response == null)
        return null
    try {
        val header: YtMobileResponse.PlaylistHeaderRenderer? = response.header?.playlistHeaderRenderer

        val firstSongId: String? = response
            .contents?.singleColumnBrowseResultsRenderer
            ?.tabs?.get(0)
            ?.tabRenderer?.content
            ?.sectionListRenderer?.contents
            ?.get(0)?.itemSectionRenderer?.contents
            ?.get(0)?.playlistVideoListRenderer?.contents
            ?.firstOrNull { it.playlistVideoRenderer != null }
            ?.playlistVideoRenderer?.videoId

        if (header == null || firstSongId == null)
            return null

        return PlaylistInfo(
            id = header.playlistId,
            title = header.title!!.runs!![0].text,
            cover = parsePlaylistCover(getMqCover(firstSongId)),
            type = PlaylistType.YOUTUBE,
            songCount = getSongCount(header.numVideosText!!.runs!![0].text),
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun parse(renderer: YtDataResult.PlaylistRenderer?): PlaylistInfo? {
    if (renderer == null)
        return null
    try {
        return PlaylistInfo(
            id = renderer.playlistId,
            title = renderer.title!!.simpleText,
            cover = parsePlaylistCover(renderer.thumbnails?.get(0)?.thumbnails?.get(0)!!.url),
            type = PlaylistType.YOUTUBE,
            songCount = renderer.videoCount
        )
    } catch (e: Exception) {
        return null
    }
}

fun parse(playlistRenderer: YtImportPlaylist.GridPlaylistRenderer): PlaylistInfo? {
    try {
        return PlaylistInfo(
            id = playlistRenderer.playlistId,
            title = playlistRenderer.title!!.simpleText,
            cover = parsePlaylistCover(
                playlistRenderer
                    .thumbnailRenderer!!.playlistVideoThumbnailRenderer!!
                    .thumbnail!!.thumbnails!![0].url
            ),
            type = PlaylistType.YOUTUBE,
            songCount = getSongCount(playlistRenderer.videoCountShortText!!.simpleText)
        )
    } catch (e: Exception) {
        return null
    }
}

fun parse(renderer: YtDiscover.GridPlaylistRenderer): PlaylistInfo? {
    val cover = try {
        if (PlayerState.isOnline()) {
            renderer.thumbnail!!.thumbnails!!.first().url
        } else {
            if (renderer.navigationEndpoint!!.watchEndpoint != null) {
                getHqCover(renderer.navigationEndpoint!!.watchEndpoint!!.videoId!!)
            } else {
                renderer.thumbnail!!.thumbnails!!.first().url
            }
        }
    } catch (e: Exception) {
        ""
    }
    return try {
        PlaylistInfo(
            id = renderer.playlistId,
            title = renderer.title!!.runs!![0].text,
            cover = cover,
            type = PlaylistType.YOUTUBE,
            songCount = renderer.videoCountText!!.count
        )
    } catch (e: Exception) {
        null
    }
}

fun parse(renderer: YtDiscover.CompactStationRenderer): PlaylistInfo? {
    val cover = try {
        if (PlayerState.isOnline()) {
            renderer.thumbnail!!.thumbnails!![1].url
        } else {
            if (renderer.navigationEndpoint!!.watchEndpoint != null) {
                getHqCover(renderer.navigationEndpoint!!.watchEndpoint!!.videoId!!)
            } else {
                renderer.thumbnail!!.thumbnails!![1].url
            }
        }
    } catch (e: Exception) {
        ""
    }
    return try {
        PlaylistInfo(
            id = renderer.navigationEndpoint!!.watchPlaylistEndpoint?.playlistId ?: renderer.navigationEndpoint!!.watchEndpoint!!.playlistId,
            title = renderer.title!!.simpleText,
            cover = cover,
            type = PlaylistType.YOUTUBE,
            songCount = renderer.videoCountText!!.count,
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun parse(model: YtDiscover.LockupViewModel): PlaylistInfo? {
    val cover = try {
        val sources = model.contentImage!!.collectionThumbnailViewModel!!
            .primaryThumbnail!!.thumbnailViewModel!!
            .image!!.sources!!
        if (sources.size > 1) {
            if (sources.last().width < 500) sources.last().url else sources[1].url
        } else {
            sources[0].url
        }
    } catch (e: Exception) {
        ""
    }
    // The last badge decides the count; a badge without a number gives 0
    var songCount = 0L
    try {
        model.contentImage!!
            .collectionThumbnailViewModel!!
            .primaryThumbnail!!.thumbnailViewModel!!
            .overlays!!
            .firstNotNullOfOrNull { it.thumbnailOverlayBadgeViewModel }
            ?.thumbnailBadges
            ?.forEach { songCount = Regex("\\d+").find(it.thumbnailBadgeViewModel?.text ?: "0")?.value?.toLongOrNull() ?: 0 }
    } catch (e: Exception) {
    }
    return try {
        PlaylistInfo(
            id = model.contentId,
            title = model.metadata!!.lockupMetadataViewModel!!.title!!.content,
            cover = cover,
            type = PlaylistType.YOUTUBE,
            songCount = songCount
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
