package app.search

/** InfoFragment is the name the Me-page helpers use for MePageFragment. */
typealias InfoFragment = MePageFragment
