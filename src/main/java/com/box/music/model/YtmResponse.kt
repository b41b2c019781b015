/*
 * Nested data classes mirror a JSON response tree in which every field has a default, so keys
 * missing from the response stay null. Contents leads down two paths: watch-next tabs ending in a
 * browse id, and a section list ending in description text runs.
 */
package com.box.music.model

data class YtmResponse(var contents: Contents? = null) {
    data class Contents(var singleColumnMusicWatchNextResultsRenderer: SingleColumnMusicWatchNextResultsRenderer? = null,
                        var sectionListRenderer: SectionListRenderer? = null)
    data class SingleColumnMusicWatchNextResultsRenderer(var tabbedRenderer: TabbedRenderer? = null)
    data class TabbedRenderer(var watchNextTabbedResultsRenderer: WatchNextTabbedResultsRenderer? = null)
    data class WatchNextTabbedResultsRenderer(var tabs: List<Tab>? = null)
    data class Tab(var tabRenderer: TabRenderer? = null)
    data class TabRenderer(var endpoint: Endpoint? = null)
    data class Endpoint(var browseEndpoint: BrowseEndpoint? = null)
    data class BrowseEndpoint(var browseId: String = "")
    data class SectionListRenderer(var contents: List<SectionListRendererContent>? = null)
    data class SectionListRendererContent(var musicDescriptionShelfRenderer: MusicDescriptionShelfRenderer? = null)
    data class MusicDescriptionShelfRenderer(var description: Description? = null)
    /**
     * Runs reuse the run type from YtDataResult instead of declaring a separate one.
     */
    data class Description(var runs: List<YtDataResult.Run>? = null)
}
