/*
 * Holds the update-check status that CheckUpdateTask posts to.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.box.music.utils.CheckUpdateStatus

class MoreViewModel : BaseViewModel() {

    val status = MediatorLiveData<CheckUpdateStatus>()
}
