/*
 * Clears the loading flag, refreshes the user's playlists, and logs out when the refresh returns
 * -1.
 */
package app.viewmodel

import app.di.App

/**
 * Coroutine body of MeViewModel's onRefresh.
 */
suspend fun meRefreshCoroutine(viewModel: MeViewModel) {
    viewModel.loading.value = false
    val result = App.localRepository.refreshUserPlaylists()
    if (result == -1) viewModel.logout()
}
