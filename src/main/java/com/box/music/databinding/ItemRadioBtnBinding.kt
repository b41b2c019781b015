package com.box.music.databinding

/** ItemRadioBtnBinding is the binding RadioItemBinding under the name its callers use. */
typealias ItemRadioBtnBinding = app.ui.binding.RadioItemBinding
