package app.ui.binding

/** DescriptionBinding is the binding MeFragmentBinding under the name its callers use. */
typealias DescriptionBinding = app.ui.binding.MeFragmentBinding
