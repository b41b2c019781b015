package app.core

// The one App is app.di.App; this name, under which callers reach it, points at it.
typealias App = app.di.App
