/*
 * Pairs a song with one comment on it as a single request payload.
 */
package com.box.music.model

data class SongCommentRequestBody(
    var songInfo: SongInfo,
    var commentInfo: SongCommentInfo,
)
