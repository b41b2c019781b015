package app.ui.binding

/** FragmentRefreshBinding is the binding FragmentRadioBinding under the name its callers use. */
typealias FragmentRefreshBinding = app.ui.binding.FragmentRadioBinding
