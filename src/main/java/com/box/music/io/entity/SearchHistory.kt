package com.box.music.io.entity

data class SearchHistory(
    var keyword: String
)
