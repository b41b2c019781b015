package binding

/** SingleItemBinding is the binding SingleItemBinding under the name its callers use. */
typealias SingleItemBinding = app.ui.binding.SingleItemBinding
