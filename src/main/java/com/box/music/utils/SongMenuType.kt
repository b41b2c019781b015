package com.box.music.utils

enum class SongMenuType {
    /** 普通歌曲底部菜单 */
    NORMAL,

    /** 收藏歌曲底部菜单 */
    FAVORITE,

    /** 创建歌曲底部菜单 */
    CREATED,

    /** 下载歌曲底部菜单 */
    DOWNLOAD,

    /** 本地歌曲底部菜单 */
    LOCAL,

    /** 播放历史底部菜单 */
    PLAY_HISTORY,
}
