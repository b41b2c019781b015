/*
 * Flattens a YtSearchContent into a YtDataResult by walking each section's item list and wrapping
 * each video, playlist or lockup renderer it meets in its own Content, in encounter order. Null
 * input, or an exception anywhere in the walk, yields null instead of a result.
 */
@file:JvmName("YtDataResultKt")

package com.box.music.model

internal fun YtSearchContent?.parse(): YtDataResult? {
    try {
        if (this == null)
            return null
        val contentList = mutableListOf<YtDataResult.Content>()
        this.contents?.forEach {
            // An item with several renderers set adds one Content per renderer, so two present
            // renderers give two entries.
            it.itemSectionRenderer?.contents?.forEach { songContent ->
                songContent.videoRenderer?.let { videoRenderer ->
                    contentList.add(
                        YtDataResult.Content(
                            videoRenderer = videoRenderer
                        )
                    )
                }
                songContent.playlistRenderer?.let { playlistRenderer ->
                    contentList.add(
                        YtDataResult.Content(
                            playlistRenderer = playlistRenderer
                        )
                    )
                }
                songContent.lockupViewModel?.let { lockupViewModel ->
                    contentList.add(
                        YtDataResult.Content(
                            lockupViewModel = lockupViewModel
                        )
                    )
                }
            }
        }
        // With no matching renderers, contents is an empty list rather than null.
        return YtDataResult(
            contents = contentList,
        )
    } catch (e: Exception) {
        // Entries gathered before the exception are discarded.
        return null
    }
}
