package com.box.music.utils

import app.di.App

/** Run before the media store and the database are read: throws if startup has not set the repositories yet. */
fun requestContentPermissions() = App.ensureInitialized()
