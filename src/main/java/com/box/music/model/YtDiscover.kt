/*
 * Models a discover response as a tree of nested data classes, where nearly every field is
 * nullable or defaulted so missing branches come out as null, empty text or zero. Two branches
 * leave the root: carouselItems lead through promo panels to an inline video id and length, and
 * contents lead through item sections and shelves to horizontal lists. Each list item carries one
 * of four renderer shapes, and the lockup shape reaches its thumbnail through a long chain of
 * wrappers ending in sized image sources.
 */
package com.box.music.model

data class YtDiscover(
    var carouselItems: List<CarouselItem>? = null,
    var contents: List<Content>? = null
) {
    data class CarouselItem(
        var defaultPromoPanelRenderer: DefaultPromoPanelRenderer? = null
    )

    data class DefaultPromoPanelRenderer(
        var title: YtDataResult.Title? = null,
        var description: Description? = null,
        var inlinePlaybackRenderer: InlinePlaybackRenderer? = null
    )

    /**
     * Text can come either as styled runs or as plain simpleText, so readers may need to check
     * both.
     */
    data class Description(
        var runs: List<YtDataResult.Run>? = null,
        var simpleText: String = ""
    )

    data class InlinePlaybackRenderer(
        var inlinePlaybackRenderer: InlinePlaybackRenderer2? = null
    )

    /**
     * lengthText has no default, so every construction must pass it explicitly.
     */
    data class InlinePlaybackRenderer2(
        var videoId: String = "",
        var lengthText: YtDataResult.LengthText
    )

    data class Content(
        var itemSectionRenderer: ItemSectionRenderer? = null
    )

    data class ItemSectionRenderer(
        var contents: List<Content2>? = null
    )

    data class Content2(
        var shelfRenderer: ShelfRenderer? = null
    )

    data class ShelfRenderer(
        var title: YtDataResult.Title? = null,
        var content: Content3? = null
    )

    data class Content3(
        var horizontalListRenderer: HorizontalListRenderer? = null
    )

    data class HorizontalListRenderer(
        var items: List<HorizontalListRendererItem>? = null
    )

    /**
     * Each slot is a separate optional shape; nothing here enforces that only one is set, so
     * consumers must check each renderer in turn.
     */
    data class HorizontalListRendererItem(
        var compactStationRenderer: CompactStationRenderer? = null,
        var gridVideoRenderer: GridVideoRenderer? = null,
        var gridPlaylistRenderer: GridPlaylistRenderer? = null,
        var lockupViewModel: LockupViewModel? = null
    )

    data class CompactStationRenderer(
        var title: YtDataResult.Title? = null,
        var description: Description? = null,
        var videoCountText: YtDataResult.VideoCountText? = null,
        var navigationEndpoint: NavigationEndpoint? = null,
        var thumbnail: YtDataResult.Thumbnail? = null
    )

    /**
     * Holds either a single-video watch target or a playlist target, both optional.
     */
    data class NavigationEndpoint(
        var watchEndpoint: WatchEndpoint? = null,
        var watchPlaylistEndpoint: WatchPlaylistEndpoint? = null
    )

    data class WatchEndpoint(
        var playlistId: String = "",
        var videoId: String? = null
    )

    data class WatchPlaylistEndpoint(
        var playlistId: String = ""
    )

    /**
     * Unlike its sibling fields, thumbnail has no default, so it must be passed even when null.
     */
    data class GridVideoRenderer(
        var videoId: String = "",
        var title: YtDataResult.Title? = null,
        var shortBylineText: YtDataResult.ShortBylineText? = null,
        var publishedTimeText: YtDataResult.PublishedTimeText? = null,
        var thumbnail: YtDataResult.Thumbnail?
    )

    data class GridPlaylistRenderer(
        var playlistId: String = "",
        var thumbnail: YtDataResult.Thumbnail? = null,
        var title: YtDataResult.Title? = null,
        var videoCountText: YtDataResult.VideoCountText? = null,
        var navigationEndpoint: NavigationEndpoint? = null
    )

    /**
     * The image is reached via contentImage, collectionThumbnailViewModel, primaryThumbnail,
     * thumbnailViewModel and image.sources, and any null link ends the path.
     */
    data class LockupViewModel(
        var contentImage: ContentImage? = null,
        var metadata: Metadata? = null,
        var contentId: String = ""
    )

    /**
     * Declared val, so unlike the neighbouring classes this field cannot be reassigned after
     * construction.
     */
    data class ContentImage(
        val collectionThumbnailViewModel: CollectionThumbnailViewModel? = null
    )

    data class CollectionThumbnailViewModel(
        var primaryThumbnail: PrimaryThumbnail? = null
    )

    data class PrimaryThumbnail(
        var thumbnailViewModel: ThumbnailViewModel? = null
    )

    data class ThumbnailViewModel(
        var image: Image? = null,
        var overlays: List<Overlay>? = null
    )

    data class Metadata(
        var lockupMetadataViewModel: LockupMetadataViewModel? = null
    )

    data class LockupMetadataViewModel(
        var title: Title? = null
    )

    /**
     * Nested Title with a plain content string, separate from YtDataResult.Title used by the other
     * renderers.
     */
    data class Title(
        var content: String = ""
    )

    data class Image(
        var sources: List<Source>? = null
    )

    /**
     * Width and height default to 0 when absent, so a size comparison treats such a source as the
     * smallest.
     */
    data class Source(
        var url: String = "",
        var width: Int = 0,
        var height: Int = 0
    )

    /**
     * Badge text is reached through thumbnailOverlayBadgeViewModel, thumbnailBadges and
     * thumbnailBadgeViewModel, and each list may hold several entries.
     */
    data class Overlay(
        var thumbnailOverlayBadgeViewModel: ThumbnailOverlayBadgeViewModel? = null
    )

    data class ThumbnailOverlayBadgeViewModel(
        var thumbnailBadges: List<ThumbnailBadge>? = null
    )

    data class ThumbnailBadge(
        var thumbnailBadgeViewModel: ThumbnailBadgeViewModel? = null
    )

    data class ThumbnailBadgeViewModel(
        var text: String = ""
    )
}
