/*
 * Holds one search result entry: a type tag plus an optional song, playlist info or ad, each null
 * by default.
 */
package com.box.music.model

import ads.NativeAdPack
import com.box.music.io.entity.Song
import com.box.music.utils.SearchResultType

data class SearchResult(
    var type: SearchResultType,
    var song: Song? = null,
    var playlistInfo: PlaylistInfo? = null,
    var ad: NativeAdPack? = null
)
