package com.box.music.utils

enum class UserPlaylistType {
    /** 创建歌单标题 */
    CREATED_HEADER,

    /** 创建的歌单 */
    CREATED_PLAYLIST,

    /** 收藏歌单标题 */
    SAVED_HEADER,

    /** 收藏的歌单 */
    SAVED_PLAYLIST,

    /** 尾部 */
    PART_END
}
