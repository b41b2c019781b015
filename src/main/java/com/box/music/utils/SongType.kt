package com.box.music.utils

/**
 * 歌曲类型
 */
enum class SongType(val value: Int) {
    /** Youtube歌曲 */
    YOUTUBE(0),
    /** MP3歌曲 */
    MP3(1),
    RADIO(2),
    LOCAL(3)
}
