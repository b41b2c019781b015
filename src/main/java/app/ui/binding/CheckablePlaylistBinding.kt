package app.ui.binding

/** CheckablePlaylistBinding is the binding BatchEditBinding under the name its callers use. */
typealias CheckablePlaylistBinding = app.ui.binding.BatchEditBinding
