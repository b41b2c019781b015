package app.di

// The App members the download code reads, under the names it imports.
val localRepository get() = App.localRepository

val myApp get() = App.myApp

val remoteConfig get() = App.remoteConfig

val remoteRepository get() = App.remoteRepository
