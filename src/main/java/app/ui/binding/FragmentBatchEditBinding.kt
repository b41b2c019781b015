package app.ui.binding

/** FragmentBatchEditBinding is the binding BatchEditBinding under the name its callers use. */
typealias FragmentBatchEditBinding = app.ui.binding.BatchEditBinding
