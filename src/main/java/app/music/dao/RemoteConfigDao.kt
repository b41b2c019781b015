package app.music.dao

import com.box.music.io.entity.RemoteConfig

/**
 * The remote_config table: the config the backend sent last. RemoteConfigDaoImpl implements the first
 * members; the rest are the names callers use for the same work.
 */
interface RemoteConfigDao {
    suspend fun getConfig(): RemoteConfig?

    /** INSERT OR REPLACE. */
    suspend fun saveConfig(remoteConfig: RemoteConfig)

    suspend fun get() = getConfig()

    suspend fun save(remoteConfig: RemoteConfig) = saveConfig(remoteConfig)

    suspend fun insert(remoteConfig: RemoteConfig) = saveConfig(remoteConfig)
}
