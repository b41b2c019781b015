package app.viewmodel

/** BatchEditViewModel is the name CheckablePlaylistFragment uses for the playlist batch editor's base. */
typealias BatchEditViewModel = ListViewModelBase<com.box.music.io.entity.Playlist>
