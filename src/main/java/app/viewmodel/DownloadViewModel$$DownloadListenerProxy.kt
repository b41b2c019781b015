/*
 * Adapts Aria download scheduler events to DownloadViewModel: each state change (pre, wait,
 * resume, running, stop, fail) passes the task to updateDownloadTask so the view model holds its
 * latest state. setListener must run before any callback, since obj is lateinit and an earlier
 * callback would throw UninitializedPropertyAccessException.
 */
package app.viewmodel

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.box.music.utils.logInfo

/**
 * Every callback forwards the task to the DownloadViewModel given in setListener.
 */
class `DownloadViewModel$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {

    private lateinit var obj: DownloadViewModel

    override fun setListener(l: Any?) {
        // Throws ClassCastException unless the listener is a DownloadViewModel.
        obj = l as DownloadViewModel
    }

    override fun onPre(task: DownloadTask) {
        logInfo("onPre")
        obj.updateDownloadTask(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        // A failure can arrive with a null task; then nothing is forwarded and the exception is
        // not passed on.
        task?.let {
            obj.updateDownloadTask(task)
        }
    }

    override fun onTaskResume(task: DownloadTask) {
        logInfo("taskResume")
        obj.updateDownloadTask(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.updateDownloadTask(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        logInfo("taskStop")
        obj.updateDownloadTask(task)
    }

    override fun onWait(task: DownloadTask) {
        logInfo("onWait")
        obj.updateDownloadTask(task)
    }
}
