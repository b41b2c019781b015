package com.box.music.utils

enum class SearchResultType {
    /** 歌曲 */
    SONG,
    /** 歌单 */
    PLAYLIST,
    /** Youtube标识 */
    YOUTUBE_FLAG,
    /** 广告 */
    AD
}
