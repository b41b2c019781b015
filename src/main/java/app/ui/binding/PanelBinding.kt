package app.ui.binding

/** PanelBinding is the binding YtImportBinding under the name its callers use. */
typealias PanelBinding = app.ui.binding.YtImportBinding
