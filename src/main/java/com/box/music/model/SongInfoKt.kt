/*
 * Converts a stored Song into a SongInfo, turning its type name into the numeric SongType value
 * and setting playedCount to zero.
 */
package com.box.music.model

import com.box.music.io.entity.Song
import com.box.music.utils.SongType

fun parse(song: Song):SongInfo{
    var type = 0
    // Matches by enum name, so "MP3" gives SongType.MP3.value, and any name not listed falls back
    // to the YOUTUBE value.
    when{
        song.type == SongType.YOUTUBE.name-> type = SongType.YOUTUBE.value
        song.type == SongType.MP3.name-> type = SongType.MP3.value
        song.type == SongType.RADIO.name-> type = SongType.RADIO.value
        else->{
            type = SongType.YOUTUBE.value
        }
    }
    var url = ""
    if(type != 0){
        url = song.url
    }

    return SongInfo(song.songId,song.name,song.artist,song.cover,0L,type,url)
}
