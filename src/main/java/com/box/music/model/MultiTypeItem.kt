/*
 * An entry tagged by its type, carrying an optional song pack, playlist info or ad.
 */
package com.box.music.model

import ads.NativeAdPack
import com.box.music.utils.MultiType

data class MultiTypeItem(
    var type: MultiType,
    var songPack: SongPack? = null,
    var playlistInfo: PlaylistInfo? = null,
    var ad: NativeAdPack? = null,
)
