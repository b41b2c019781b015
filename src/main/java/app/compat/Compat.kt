package app.compat

/** Compat is the name some lists use for AndroidX's ContextCompat. */
typealias Compat = androidx.core.content.ContextCompat
