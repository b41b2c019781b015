/*
 * Holds one song comment with its author details and counters, and formats its creation time for
 * display through getGmtCreateStr.
 */
package com.box.music.model

import com.box.music.utils.dateFormat
import java.util.Date

data class SongCommentInfo constructor(
    var id: Long = 0,
    var gmtCreate: Date? = null,
    var type: Int = 0,
    var songId: String = "",
    var fromUserId: Long = 0,
    var toCommentId: Long = 0,
    var content: String = "",
    var likeCount: Int = 0,
    var replyCount: Int = 0,
    var fromUserName: String = "",
    var fromUserCover: String = "",
    private var gmtCreateStr: String = "",
){
    // Formats gmtCreate on first access when no preformatted string was supplied, and caches it
    fun getGmtCreateStr(): String {
        if (gmtCreateStr.isEmpty()) {
            // A null gmtCreate leaves the string empty, so formatting is tried again on every
            // later call until a date is set.
            gmtCreateStr = gmtCreate?.let { dateFormat.format(it) } ?: ""
        }
        return gmtCreateStr
    }
}
