package com.box.music.download

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Aria's listener proxy for DownloadService's @Download methods, written by hand (Aria's annotation
 * processor is not served): Aria looks it up by name when the service registers.
 */
class `DownloadService$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private lateinit var obj: DownloadService

    override fun setListener(l: Any?) {
        obj = l as DownloadService
    }

    override fun onTaskComplete(task: DownloadTask?) {
        obj.onTaskComplete(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        obj.onTaskFail(task, e)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        obj.onTaskCancel(task)
    }
}
