/*
 * Runs Aria download callbacks for the app while the service is alive, registering with Aria in
 * onCreate and unregistering in onDestroy. Each finished, failed or cancelled task is handed to
 * DownloadUtil on an IO coroutine. notifyDownloadFailed lets other code post a failure toast event
 * and reset a song's download status.
 */
package com.box.music.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DownloadStatus
import com.box.music.utils.logInfo
import downloads.DownloadUtil
import downloads.updateSongDownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DownloadService : Service() {

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        logInfo("download service onCreate")
        // Registration is what routes the annotated @Download methods below to this instance.
        Aria.download(this).register()
    }

    override fun onDestroy() {
        logInfo("download service onDestroy")
        Aria.download(this).unRegister()

        super.onDestroy()
    }

    @Download.onTaskComplete
    fun onTaskComplete(task: DownloadTask?) {
        task?.let {
            logInfo("download done: " + it.filePath)
            // The work runs on GlobalScope, not a service scope, so it is not cancelled when the
            // service is destroyed.
            GlobalScope.launch(Dispatchers.IO) {
                DownloadUtil.taskComplete(it, this@DownloadService)
            }
        }
    }

    @Download.onTaskFail
    fun onTaskFail(task: DownloadTask?, e: Exception?) {
        task?.let {
            logInfo("download failed: " + it.key)
            e?.printStackTrace()
            GlobalScope.launch(Dispatchers.IO) {
                // e may be null here and is passed on unchanged.
                DownloadUtil.taskFail(it, e)
            }
        }
    }

    @Download.onTaskCancel
    fun onTaskCancel(task: DownloadTask?) {
        task?.let {
            logInfo("download cancel: " + it.key)
            GlobalScope.launch(Dispatchers.IO) {
                DownloadUtil.taskCancel(it)
            }
        }
    }

    /** The member form TaskCompleteCoroutine calls. */
    fun notifyDownloadFailed(song: Song) = notifyDownloadFailed(this, song)

    companion object {
        @JvmStatic
        fun notifyDownloadFailed(service: DownloadService, song: Song) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_DOWNLOAD_FAILED).apply {
                setExtraString(song.name)
            })
            song.updateSongDownloadStatus(DownloadStatus.NOT)
        }
    }
}
