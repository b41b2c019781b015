package com.box.music.io.entity

import com.box.music.model.IPInfo
import com.box.music.model.PlaylistInfo
import com.box.music.model.RadioNet
import com.box.music.model.SongInfo
import com.box.music.model.UserInfo
import com.box.music.model.YtDiscover
import com.box.music.model.YtMobileResponse
import com.box.music.utils.PlaylistType

// The receiver forms (x.parse(), cover.parsePlaylistCover()) under which callers use the functions of Song.kt,
// Playlist.kt, User.kt and IP.kt.

fun String.parsePlaylistCover() = parsePlaylistCover(this)

fun PlaylistInfo.parse(type: PlaylistType, userId: String) = parse(this, type, userId)

fun UserInfo.parse() = parse(this)

fun IPInfo.parse() = parse(this)

fun SongInfo.parse() = parse(this)

fun RadioNet.Playable.parse() = parse(this)

fun YtMobileResponse.VideoDetails?.parse() = parse(this)

fun YtDiscover.GridVideoRenderer.parse() = parse(this)

suspend fun YtDiscover.DefaultPromoPanelRenderer?.parse() = parse(this)
