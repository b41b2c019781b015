package com.box.music.databinding

/** ItemSongBinding is the binding ItemSongBinding under the name its callers use. */
typealias ItemSongBinding = app.ui.binding.ItemSongBinding
