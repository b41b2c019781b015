package app.ui.binding

/** WebBinding is the binding FragmentYtBinding under the name its callers use. */
typealias WebBinding = app.ui.binding.FragmentYtBinding
