/*
 * Groups the hot, newest and weekly playlist infos, each null when absent.
 */
package com.box.music.model

data class OtherPlaylist(
    var hotPlaylist: PlaylistInfo? = null,
    var newestPlaylist: PlaylistInfo? = null,
    var weeklyPlaylist: PlaylistInfo? = null
)
