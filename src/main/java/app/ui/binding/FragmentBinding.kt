package app.ui.binding

/** FragmentBinding is the binding FragmentYtBinding under the name its callers use. */
typealias FragmentBinding = app.ui.binding.FragmentYtBinding
