package app.ui.binding

/** YoutubeBinding is the binding YtImportBinding under the name its callers use. */
typealias YoutubeBinding = app.ui.binding.YtImportBinding
