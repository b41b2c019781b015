/*
 * Pairs a label with a required Locale and a checked flag.
 */
package com.box.music.model

import java.util.Locale

data class Language(
    var language: String = "",
    var locale: Locale,
    var checked: Boolean = false
)
