/*
 * Pairs a Song with the progress record of its download.
 */
package com.box.music.model

import com.box.music.io.entity.Song

data class Downloading(var song: Song, var downloadTask: DownloadTask) {
    /**
     * Defaults mark an unset task: id and state -1, size and percent zero.
     */
    data class DownloadTask(
        var key: String = "",
        var id: Long = -1,
        var state: Int = -1,
        var fileSize: Long = 0,
        var percent: Int = 0
    )
}
