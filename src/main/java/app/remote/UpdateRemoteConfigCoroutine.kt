/*
 * Fetches the remote config and saves it to the given repository, skipping the write when nothing
 * is returned.
 */
package app.remote

import app.di.App
import com.box.music.utils.logInfo

suspend fun updateRemoteConfigCoroutine(repository: LocalRepository) {
    App.ensureInitialized()

    val remoteConfig = RemoteRepository.remoteConfig()

    if (remoteConfig != null) {
        repository.database.remoteConfigDao().insert(remoteConfig)
        logInfo("update remote config")
    }
}
