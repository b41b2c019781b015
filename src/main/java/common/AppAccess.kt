package common

import app.di.App

// The App members the backend requests read, under the names they import.
fun authToken() = App.getToken()

fun cacheEditor() = App.jsonCache

val myApp get() = App.myApp
