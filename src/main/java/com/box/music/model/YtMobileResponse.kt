/*
 * Defines a tree of mutable data classes that models one response. Every property has a default,
 * so each class can be built with no arguments and then filled in field by field. Nested wrappers
 * are nullable, so a reader walks each level with safe calls and treats null as an absent branch.
 * Two routes lead to the same ItemSectionRenderer type: one through the watch-next results and one
 * through browse tabs and section lists. Text fields such as titles, headlines and lengths share
 * one shape, a nullable list of YtDataResult.Run.
 */
package com.box.music.model

/**
 * Any of the three top-level branches may be null. Which ones are set depends on the response that
 * filled this object.
 */
data class YtMobileResponse(
    var videoDetails: VideoDetails? = null,
    var contents: Contents? = null,
    var header: Header? = null,
) {
    data class Header(
        var playlistHeaderRenderer: PlaylistHeaderRenderer? = null,
    )

    data class PlaylistHeaderRenderer(
        var playlistId: String = "",
        var title: Title? = null,
        var numVideosText: LengthText? = null,
        var playlistHeaderBanner: PlaylistHeaderBanner? = null
    )

    data class PlaylistHeaderBanner(
        var heroPlaylistThumbnailRenderer: YtImportPlaylist.PlaylistVideoThumbnailRenderer? = null
    )

    data class Title(
        var runs: List<YtDataResult.Run>? = null
    )

    /**
     * Holds two alternative roots. The video route starts at singleColumnWatchNextResults, while
     * the tab route starts at singleColumnBrowseResultsRenderer.
     */
    data class Contents(
        var singleColumnWatchNextResults: SingleColumnWatchNextResults? = null,
        var singleColumnBrowseResultsRenderer: SingleColumnBrowseResultsRenderer? = null,
    )

    data class SingleColumnWatchNextResults(
        var results: Results? = null,
        var playlist: Playlist? = null
    )

    /**
     * Results wraps Results2 under a property also named results, so the full route reads
     * results.results.contents.
     */
    data class Results(
        var results: Results2? = null
    )

    data class Results2(
        var contents: List<Results2Content>? = null
    )

    data class Results2Content(
        var itemSectionRenderer: ItemSectionRenderer? = null
    )

    data class ItemSectionRenderer(
        var contents: List<ItemSectionRendererContent>? = null
    )

    /**
     * An entry may carry a single video, a list of playlist videos, both or neither, so each field
     * needs its own null check.
     */
    data class ItemSectionRendererContent(
        var videoWithContextRenderer: VideoWithContextRenderer? = null,
        var playlistVideoListRenderer: PlaylistVideoListRenderer? = null
    )

    data class PlaylistVideoListRenderer(
        var contents: List<PlaylistVideoListRendererContent>? = null
    )

    data class PlaylistVideoListRendererContent(
        var playlistVideoRenderer: YtDataResult.PlaylistVideoRenderer? = null,
    )

    data class Headline(
        var runs: List<YtDataResult.Run>? = null
    )

    data class LengthText(
        var runs: List<YtDataResult.Run>? = null
    )

    data class Playlist(
        var playlist: Playlist2? = null,
    )

    data class Playlist2(
        var contents: List<Playlist2Content>? = null
    )

    data class Playlist2Content(
        var playlistPanelVideoRenderer: PlaylistPanelVideoRenderer? = null,
    )

    /**
     * Unlike the nested fields around it, videoId is non-null, so callers can read it without a
     * safe call.
     */
    data class PlaylistPanelVideoRenderer(
        var videoId: String = "",
        var title: Title? = null,
        var shortBylineText: YtDataResult.ShortBylineText? = null,
        var lengthText: LengthText? = null,
        var thumbnail: YtDataResult.Thumbnail? = null,
    )

    data class VideoWithContextRenderer(
        var headline: Headline? = null,
        var thumbnail: YtDataResult.Thumbnail? = null,
        var shortBylineText: YtDataResult.ShortBylineText? = null,
        var lengthText: LengthText? = null,
        var videoId: String = ""
    )

    /**
     * Holds flat scalar fields with non-null defaults. lengthSeconds is a Long count of seconds,
     * and it is zero whenever no value was set.
     */
    data class VideoDetails(
        var videoId: String = "",
        var title: String = "",
        var lengthSeconds: Long = 0L,
        var channelId: String = "",
        var shortDescription: String = "",
        var isCrawlable: Boolean = false,
        var thumbnail: YtDataResult.Thumbnail? = null,
        var author: String = "",
        var isPrivate: Boolean = false,
        var isLiveContent: Boolean = false,
    )

    data class SingleColumnBrowseResultsRenderer(
        var tabs: List<Tab>? = null,
    )

    data class Tab(
        var tabRenderer: TabRenderer? = null,
    )

    data class TabRenderer(
        var content: TabRendererContent? = null,
    )

    data class TabRendererContent(
        var sectionListRenderer: SectionListRenderer? = null,
    )

    data class SectionListRenderer(
        var contents: List<SectionListRendererContent>? = null
    )

    data class SectionListRendererContent(
        var itemSectionRenderer: ItemSectionRenderer? = null
    )
}
