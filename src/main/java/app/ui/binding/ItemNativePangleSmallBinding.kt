package app.ui.binding

/** ItemNativePangleSmallBinding is the binding NativeAdSmallBinding under the name its callers use. */
typealias ItemNativePangleSmallBinding = app.ui.binding.NativeAdSmallBinding
