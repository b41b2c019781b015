/*
 * Nested data classes hold a list of tracks, each with artist, cover image, duration and download
 * link; defaults allow omitted fields.
 */
package com.box.music.model

/**
 * The list stays null unless one is supplied.
 */
data class JamendoResponse(
    var response: List<Jamendo>? = null,
) {

    data class Jamendo(
        var id: String = "",
        var name: String = "",
        var artist: Artist = Artist(),
        var cover: Cover = Cover(),
        var duration: Long = 0,
        var download: Download = Download(),
    )

    data class Artist(
        var name: String = "",
    )

    data class Cover(
        var small: Small = Small(),
    )

    data class Small(
        var size300: String = "",
    )

    data class Download(
        var mp3: String = "",
    )
}
