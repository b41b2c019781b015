package com.box.music.io.entity

/** The medium-quality YouTube cover of a video id, in the form local music calls it. */
fun String.getMqCover(): String = getMqCover(this)
