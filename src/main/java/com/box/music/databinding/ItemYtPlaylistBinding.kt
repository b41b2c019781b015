package com.box.music.databinding

/** ItemYtPlaylistBinding is the binding ItemYtPlaylistBinding under the name its callers use. */
typealias ItemYtPlaylistBinding = app.ui.binding.ItemYtPlaylistBinding
