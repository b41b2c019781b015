package app.support

import android.content.Intent
import app.di.App.myApp
import com.box.music.download.DownloadService

/** Gets downloads ready to run again. */
object DownloadPrep {
    /** Starts the download service, which follows the tasks that Aria runs. */
    fun prepare() {
        myApp.startService(Intent(myApp, DownloadService::class.java))
    }
}
