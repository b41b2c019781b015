package app.search

/** MenuFragment is the name the row listeners of the settings page use for MoreFragment. */
typealias MenuFragment = MoreFragment
