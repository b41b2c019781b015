package com.box.music.model

import com.box.music.io.entity.IP
import com.box.music.io.entity.Playlist

// The receiver forms (x.parse()) under which callers use the parse functions of PlaylistInfo.2.kt and IPInfoKt.kt.

fun Playlist.parse() = parse(this)

fun YtMobileResponse?.parse() = parse(this)

fun YtDiscover.GridPlaylistRenderer.parse() = parse(this)

fun YtDiscover.CompactStationRenderer.parse() = parse(this)

fun YtDiscover.LockupViewModel.parse() = parse(this)

fun IP.parse() = parse(this)
