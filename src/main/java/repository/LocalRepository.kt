package repository

// The one LocalRepository is app.remote.LocalRepository; this name points at it.
typealias LocalRepository = app.remote.LocalRepository
