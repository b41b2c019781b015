/*
 * Groups one favorite PlaylistInfo with lists of created and saved ones.
 */
package com.box.music.model

data class UserPlaylists(
    var favorite: PlaylistInfo,
    var created: List<PlaylistInfo>,
    var saved: List<PlaylistInfo>
)
