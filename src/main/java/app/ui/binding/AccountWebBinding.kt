package app.ui.binding

/** AccountWebBinding is the binding YtImportBinding under the name its callers use. */
typealias AccountWebBinding = app.ui.binding.YtImportBinding
