package com.box.music.utils

enum class SongCommentType(val value: Int) {
    /** 歌曲评论 */
    SONG_COMMENT(0),

    /** 回复评论 */
    REPLY(1)
}
