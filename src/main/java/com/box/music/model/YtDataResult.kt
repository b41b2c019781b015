/*
 * Nested data classes mirror the shape of a video/playlist listing response, from a top-level item
 * list down to runs of text and thumbnail URLs. Every property is nullable or has a default, so
 * each class gets a no-argument constructor, and an unset field reads as null, an empty string or
 * 0.
 */
package com.box.music.model

/**
 * Both lists hold the same Content type and either may be null.
 */
data class YtDataResult(
    var contents: List<Content>? = null,
    var continuationItems: List<Content>? = null,
) {
    data class Badge(
        var metadataBadgeRenderer: MetadataBadgeRenderer? = null
    )
    /**
     * Each entry can carry up to four renderer kinds, so readers must check which one is non-null.
     */
    data class Content(
        var videoRenderer: VideoRenderer? = null,
        var playlistRenderer: PlaylistRenderer? = null,
        var playlistVideoRenderer: PlaylistVideoRenderer? = null,
        var lockupViewModel: YtDiscover.LockupViewModel? = null
    )

    data class LengthText(
        var simpleText: String = ""
    )

    data class MetadataBadgeRenderer(
        var style: String = ""
    )

    data class OwnerText(
        var runs: List<Run>? = null
    )

    data class PlaylistRenderer(
        var playlistId: String = "",
        var title: Title? = null,
        var thumbnails: List<Thumbnail>? = null,
        var videoCount: Int = 0,
    )

    data class PlaylistVideoRenderer(
        var videoId: String = "",
        var title: Title? = null,
        var shortBylineText: ShortBylineText? = null,
        var lengthText: LengthText? = null,
        var thumbnail: Thumbnail? = null,
        var isPlayable: Boolean = false,
    )

    data class PublishedTimeText(
        var simpleText: String = ""
    )

    data class Run(
        var text: String = ""
    )

    data class ShortBylineText(
        var runs: List<Run>? = null
    )

    data class ShortViewCountText(
        var simpleText: String = ""
    )

    data class SubscriberCountText(
        var simpleText: String = ""
    )

    /**
     * Thumbnails nest twice: PlaylistRenderer keeps a list of these wrappers, and each wrapper
     * lists sized variants.
     */
    data class Thumbnail(
        var thumbnails: List<Thumbnail2>? = null
    )

    data class Thumbnail2(
        var url: String = "",
        var width: Int = 0,
        var height: Int = 0,
    )

    /**
     * Text may arrive as runs or as simpleText, so both are kept.
     */
    data class Title(
        var runs: List<Run>? = null,
        var simpleText: String = ""
    )

    /**
     * Runs "12" and "videos" give a count of 12, while "1,234" gives 0 because toLongOrNull
     * rejects the comma.
     */
    data class VideoCountText(
        var runs: List<Run>? = null
    ) {
        // First run whose text parses as a number, else 0
        val count: Long get() = runs?.firstNotNullOfOrNull { it.text.toLongOrNull() } ?: 0L
    }

    /**
     * The full and short view counts are kept as separate unparsed strings.
     */
    data class VideoRenderer(
        var videoId: String = "",
        var title: Title? = null,
        var ownerText: OwnerText? = null,
        var publishedTimeText: PublishedTimeText? = null,
        var lengthText: LengthText? = null,
        var viewCountText: ViewCountText? = null,
        var shortViewCountText: ShortViewCountText? = null,
        var thumbnail: Thumbnail? = null,
        var badges: List<Badge>? = null
    )

    data class ViewCountText(
        var simpleText: String = ""
    )
}
