package app.ui.binding

/** DownloadingItemBinding is the binding ItemDownloadingBinding under the name its callers use. */
typealias DownloadingItemBinding = app.ui.binding.ItemDownloadingBinding
