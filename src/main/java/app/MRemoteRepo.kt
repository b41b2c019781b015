package app

import app.remote.RemoteRepository

/** RemoteRepository under the name com.box.music.utils.Radio gives it. */
val mRemoteRepo get() = RemoteRepository
