/*
 * Nested data classes that mirror a playlist listing: each item wraps a grid playlist entry
 * holding its id, title text, short video-count text, thumbnail list and icon badges.
 */
package com.box.music.model

/**
 * Because every property has a default, each class gets a no-argument constructor, and an absent
 * field stays null or empty.
 */
data class YtImportPlaylist(
    var items: List<Item>? = null
) {
    data class Badge(
        var metadataBadgeRenderer: MetadataBadgeRenderer? = null
    )

    /**
     * An absent playlistId reads as an empty string, not null.
     */
    data class GridPlaylistRenderer(
        var playlistId: String = "",
        var title: Title? = null,
        var videoCountShortText: VideoCountShortText? = null,
        var thumbnailRenderer: ThumbnailRenderer? = null,
        var badges: List<Badge>? = null
    )

    data class Icon(
        var iconType: String = ""
    )

    data class Item(
        var gridPlaylistRenderer: GridPlaylistRenderer? = null
    )

    data class MetadataBadgeRenderer(
        var icon: Icon? = null
    )

    data class PlaylistVideoThumbnailRenderer(
        var thumbnail: Thumbnail? = null
    )

    data class Thumbnail(
        var thumbnails: List<Thumbnail2>? = null
    )

    /**
     * Width and height are 0 when absent.
     */
    data class Thumbnail2(
        var url: String = "",
        var width: Int = 0,
        var height: Int = 0
    )

    data class ThumbnailRenderer(
        var playlistVideoThumbnailRenderer: PlaylistVideoThumbnailRenderer? = null
    )

    data class Title(
        var simpleText: String = ""
    )

    data class VideoCountShortText(
        var simpleText: String = ""
    )
}
