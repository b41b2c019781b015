package app.search

/** ActionHostFragment is the name ActionClickListener uses for SearchRadioFragment. */
typealias ActionHostFragment = SearchRadioFragment
