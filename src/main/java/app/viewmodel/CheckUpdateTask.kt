/*
 * Checks for an app update and reports progress through the view model's status: LOADING first,
 * then FAIL or SUCCESS.
 */
package app.viewmodel

import app.di.App
import com.box.music.utils.CheckUpdateStatus
import kotlinx.coroutines.delay

class CheckUpdateTask(private val viewModel: MoreViewModel) {

    suspend fun run() {
        viewModel.status.postValue(CheckUpdateStatus.LOADING)
        val update = App.remoteRepository.fetchAppUpdate()
        delay(500L)
        if (update == null) {
            viewModel.status.postValue(CheckUpdateStatus.FAIL)
        } else {
            // Stored before SUCCESS is posted, so observers can read it.
            App.appUpdate = update
            viewModel.status.postValue(CheckUpdateStatus.SUCCESS)
        }
    }
}
