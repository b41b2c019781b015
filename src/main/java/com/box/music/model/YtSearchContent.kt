/*
 * Nested holders for search results: a list of sections, each holding items from other model
 * classes. Every field defaults to null, so absent parts stay null.
 */
package com.box.music.model

data class YtSearchContent(
    var contents: List<Content>?= null
)
{
    data class Content(
        var itemSectionRenderer: ItemSectionRenderer?= null
    )
    data class ItemSectionRenderer(
        var contents: List<Content2>?= null
    )
    /**
     * An item may fill any of these three fields.
     */
    data class Content2(
        var videoRenderer: YtDataResult.VideoRenderer?= null,
        var playlistRenderer: YtDataResult.PlaylistRenderer?= null,
        var lockupViewModel: YtDiscover.LockupViewModel?= null,
    )
}
