/*
 * Search-history row whose keyword is its primary key, so keywords are unique.
 */
package com.box.music.io.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistory(
    @PrimaryKey
    var keyword: String
)
