package app.viewmodel

/** PlaylistViewModel is the name DownloadFragment uses for DownloadViewModel. */
typealias PlaylistViewModel = DownloadViewModel
