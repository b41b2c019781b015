package app.viewmodel

import app.di.App

/**
 * The About screen's view model. Its rating row shows by the remote config's flags; a long press on it asks the
 * backend for the config again.
 */
class AboutViewModel : BaseViewModel() {
    suspend fun query() = App.localRepository.updateRemoteConfig()
}
