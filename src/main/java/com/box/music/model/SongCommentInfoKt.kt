/*
 * Builds a new comment for the current App.user, copying in their name and cover; id, creation
 * time and counters keep their defaults.
 */
package com.box.music.model

import com.box.music.utils.SongCommentType
import app.App

fun generateSongCommentInfo(type:SongCommentType,songId:String,content:String,toCommentId:Long = 0L):SongCommentInfo{
    return SongCommentInfo(type = type.value , songId = songId, toCommentId = toCommentId, content = content, fromUserName = App.user.name, fromUserCover = App.user.cover)
}
