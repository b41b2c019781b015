package com.box.music.model

data class Artist(
    var id: String = "",
    //歌手名
    var name: String = "",
    //封面
    var cover: String = "",
    //性别
    var gender: Int = 0,
    //区域
    var region: Int = 0,
)
