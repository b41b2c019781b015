package com.box.music.io.entity

/** EntityDownloadInfo is the name DownloadFragment's list observer uses for the songs of the DOWNLOAD playlist. */
typealias EntityDownloadInfo = Song
