package com.box.music.databinding

/** ItemYoutubeFlagBinding is the binding ItemYoutubeFlagBinding under the name its callers use. */
typealias ItemYoutubeFlagBinding = app.ui.binding.ItemYoutubeFlagBinding
