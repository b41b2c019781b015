/*
 * Keeps the app's Room database in step with the backend and with the in-memory player state.
 * Suspend methods read and write playlists, songs, users, IP info and remote config through the
 * DAOs, often after a backend call through handleRequest, and then post MessageEvents on EventBus
 * so that screens can refresh. Fire-and-forget work is launched on GlobalScope with
 * Dispatchers.IO, using callable inner classes as coroutine blocks, and multi-step writes run
 * inside database.withTransaction. PlayerQueue and PlayerState are shared with playback:
 * savePlayQueue writes the queue into the PLAYER playlist and initPlayQueue reads it back. Lookups
 * by playlist type return early when a system playlist is missing, and updateCurrentUser is what
 * creates those playlists for a new guest.
 */
package app.remote

import app.App
import app.search.PlaylistState
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song
import com.box.music.io.entity.User
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.model.PlaylistInfo
import com.box.music.model.UserPlaylists
import com.box.music.model.parse
import com.box.music.utils.PlaylistType
import com.box.music.utils.ResponseError
import com.box.music.utils.getValue
import com.google.gson.Gson
import com.music.your.v2.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.net.ConnectivityManager
import app.core.ConfigAppliedTask
import app.playback.PlayerQueue
import app.playback.PlayerState
import app.playback.EmptyStringSupplier
import app.playback.ParseIntFunction
import com.box.music.io.AppDatabase
import com.box.music.io.entity.parse
import com.box.music.model.BaseResponse
import com.box.music.model.IPInfo
import com.box.music.model.UserInfo
import com.box.music.model.parse as parseIpInfo
import com.box.music.utils.hasDebugPackage
import com.box.music.utils.logInfo
import com.box.music.io.entity.parsePlaylistCover
import com.box.music.utils.getValue
import androidx.room.Room
import androidx.room.withTransaction
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocalRepository {
    /**
     * The database file sits in the app's external files directory, and the !! throws if that
     * directory is unavailable. Room applies the listed migrations to step an older schema up to
     * the current version, so each new schema version needs another migration added to this chain.
     */
    val database = Room.databaseBuilder(
        App.context(),
        AppDatabase::class.java,
        App.context().getExternalFilesDir(null)!!.absolutePath + "/app.db"
    ).addMigrations(Migrations.first)
        .addMigrations(Migrations.second)
        .addMigrations(Migrations.third)
        .addMigrations(Migrations.fourth)
        .addMigrations(Migrations.fifth)
        .addMigrations(Migrations.sixth)
        .addMigrations(Migrations.seventh)
        .addMigrations(Migrations.eighth)
        .addMigrations(Migrations.ninth).build()

    /**
     * Returns -1 only when the backend reports that the user does not exist. It returns 0 for
     * guests, after a network error toast, and on success, so callers can't use the result to tell
     * those three cases apart.
     */
    suspend fun refreshUserPlaylists(): Int {
        if (App.currentUser.isGuest) {
            return 0
        }

        App.remoteRepository()
        val response = handleRequest(FetchUserPlaylistsRequest(App.token())) as BaseResponse<UserPlaylists>?
        if (response?.error == ResponseError.USER_NOT_EXIST.name) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_USER_NOT_EXIST))
            return -1
        }
        val userPlaylists = response?.data

        // An empty id is passed when the response or its favorite is missing. In that case
        // userPlaylists is null, so the branch below reports a network error whatever this call
        // returns.
        val favoritePlaylist =
            App.remoteRepository().fetchPlaylist(
                userPlaylists?.favorite?.id ?: "",
                App.token()
            )

        if (userPlaylists == null || favoritePlaylist == null) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
        } else {
            // Created playlists are listed first and saved ones after, tagged CREATED and YOUTUBE
            // respectively, and all are owned by the current user; RefreshUserPlaylists inserts
            // them in reverse of this order.
            val playlists = arrayListOf<Playlist>()
            userPlaylists.created.forEach {
                playlists.add(it.parse(PlaylistType.CREATED, App.currentUser.userId))
            }
            userPlaylists.saved.forEach {
                playlists.add(it.parse(PlaylistType.YOUTUBE, App.currentUser.userId))
            }
            // The transaction deletes the stored CREATED and YOUTUBE playlists, reinserts them and
            // updates the favourite in one step, so readers never see those types deleted but not
            // yet reinserted.
            App.localRepository().database.withTransaction(RefreshUserPlaylists(userPlaylists, favoritePlaylist, playlists))
            EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
        }
        return 0
    }

    fun savePlayQueue() {
        // QueueSaveState.saving marks a save that is still running
        if (QueueSaveState.saving) {
            return
        }
        // The saving flag is cleared on both normal exits of the block, the early return for a
        // missing PLAYER playlist included; if it stayed set, every later call would return at the
        // check above.
        GlobalScope.launch(Dispatchers.IO) {
            QueueSaveState.saving = true
            // Iterating this separate list means later changes to PlayerQueue.queue during the
            // save don't alter what the loop walks.
            val queue = PlayerQueue.queue.map { it.copy() }
            val playlist =
                (database.playlistDao().getByType(PlaylistType.PLAYER.name) ?: run {
                    QueueSaveState.saving = false
                    return@launch
                })
            // The PLAYER playlist's links are cleared and then rebuilt, last song first.
            // initPlayQueue rebuilds the order from getSongEntityIds, so this insertion order and
            // that query's ordering must stay in agreement.
            database.playlistSongDao().clear(playlist.playlistEntityId)
            queue.asReversed().forEach {
                // Ids with the "local-" prefix go through saveLocal; all other songs go through
                // save.
                if (it.songEntityId.startsWith("local-")) {
                    database.songDao().saveLocal(it)
                } else {
                    database.songDao().save(arrayOf(it))
                }
                database.playlistSongDao()
                    .insert(
                        arrayOf(
                            PlaylistSongCrossRef(
                                playlist.playlistEntityId,
                                it.songEntityId
                            )
                        )
                    )
            }
            // The count comes from the snapshot, so it matches the number of links just inserted
            // rather than the live queue.
            playlist.songCount = queue.size.toLong()
            database.playlistDao().update(arrayOf(playlist))
            QueueSaveState.saving = false
        }
    }

    /**
     * Appends the previous session's queue from the PLAYER_LAST playlist to PlayerQueue.lastQueue
     * without clearing it first. It returns without changes when the playlist or its songs are
     * missing.
     */
    suspend fun initLastPlayQueue() {
        val playlist =
            database.playlistDao().getByType(PlaylistType.PLAYER_LAST.name) ?: return
        val songs = database.playlistSongDao()
            .getSongs(playlist.playlistEntityId) ?: return

        val songIds =
            App.localRepository().database.playlistSongDao()
                .getSongEntityIds(playlist.playlistEntityId)

        // Songs are placed in the order of getSongEntityIds; ids with no matching song are
        // dropped. For example, ids [b, a, c] with stored songs [a, b] give [b, a].
        val ordered = ArrayList<Song>()
        songIds?.filterNotNull()?.forEach { songId ->
            songs.find { it.songEntityId == songId }?.let { ordered.add(it) }
        }
        PlayerQueue.lastQueue.addAll(ordered)

    }

    /**
     * Rebuilds PlayerQueue.queue from the PLAYER playlist in the same way as initLastPlayQueue,
     * but replaces the queue and also restores the current song and the shuffle order.
     */
    suspend fun initPlayQueue() {
        val playlist =
            database.playlistDao().getByType(PlaylistType.PLAYER.name) ?: return
        val songs = database.playlistSongDao()
            .getSongs(playlist.playlistEntityId) ?: return

        val songIds =
            App.localRepository().database.playlistSongDao()
                .getSongEntityIds(playlist.playlistEntityId)

        val ordered = ArrayList<Song>()
        songIds?.filterNotNull()?.forEach { songId ->
            songs.find { it.songEntityId == songId }?.let { ordered.add(it) }
        }

        // The stored key is compared with songId, not songEntityId. Every match is marked playing
        // and assigned to currentSong, so with duplicate matches the last one in queue order
        // becomes current.
        val lastPlayedSongEntityId = getValue("key_current_playing_song_entity_id", "")
        ordered.forEach {
            if (it.songId == lastPlayedSongEntityId) {
                PlayerState.currentSong = it
                it.isPlaying = true
            } else {
                it.isPlaying = false
            }
        }
        PlayerQueue.queue.clear()
        PlayerQueue.queue.addAll(ordered)
        // onQueueRestored runs after the queue is fully replaced, and before the shuffle indices
        // are restored below.
        PlayerQueue.onQueueRestored()
        try {
            // Shuffle indices are cached as one comma-separated string with a 999-day lifetime;
            // for example, "2,0,1" is split and parsed into [2, 0, 1].
            val shuffleIndexCache = App
                .cache()
                .get("shuffleIndex", EmptyStringSupplier, 999.days, true)

            val list = (shuffleIndexCache.get() as String?)?.splitToSequence(",")?.map(ParseIntFunction)?.toList()
            // A missing or empty cache value falls back to resetShuffleIndices, and so does any
            // exception thrown while reading or parsing, through the catch below.
            if (list.isNullOrEmpty()) {
                PlayerQueue.resetShuffleIndices()
            } else {
                PlayerQueue.shuffleIndices.clear()
                PlayerQueue.shuffleIndices.addAll(list)
            }
        } catch (e: Exception) {
            PlayerQueue.resetShuffleIndices()
        }
    }

    /**
     * Builds one Playlist per info, stamped with the given type and the current user as creator,
     * and stores them in a single insertAll call.
     */
    suspend fun savePlaylistInfos(type: PlaylistType, playlistInfos: List<PlaylistInfo>) {
        database.playlistDao()
            .insertAll(playlistInfos.filterNotNull().map {
                Playlist().apply {
                    playlistId = it.id
                    this.type = type.name
                    userCreatorId = App.currentUser.userId
                    cover = it.cover.parsePlaylistCover()
                    name = it.name
                }
            })
    }

    /**
     * Trims the HISTORY playlist and then recounts its rows instead of subtracting, so songCount
     * matches whatever deleteOldSongs actually removed.
     */
    suspend fun deleteOldPlayHistory() {
        database.playlistDao().getByType(PlaylistType.HISTORY.name)?.let {
            val playlist = it
            database.playlistSongDao().deleteOldSongs(playlist.playlistEntityId)
            playlist.songCount =
                database.playlistSongDao().countSongs(playlist.playlistEntityId).toLong()
            database.playlistDao().update(arrayOf(playlist))
        }
    }

    /**
     * Returns at once; the outcome reaches the UI only through the EventBus messages posted by
     * AddPlaylistSongWithBackend.
     */
    fun addSongsToPlaylistAsync(
        playlistId: String,
        songList: List<Song>
    ) {
        GlobalScope.launch(Dispatchers.IO, block = AddPlaylistSongWithBackend(this, playlistId, songList))
    }

    /**
     * A null song list is turned into an empty one by RemovePlaylistSongWithBackend's secondary
     * constructor.
     */
    fun removeSongsFromPlaylistAsync(
        playlistId: String,
        songs: List<Song>?
    ) {
        GlobalScope.launch(Dispatchers.IO, block = RemovePlaylistSongWithBackend(this, playlistId, songs))
    }

    /** The favourite toggle's names for [addSongsToPlaylistAsync] and [removeSongsFromPlaylistAsync]. */
    fun addSongs(playlistId: String, songs: List<Song>) = addSongsToPlaylistAsync(playlistId, songs)

    fun removeSongs(playlistId: String, songs: List<Song>) = removeSongsFromPlaylistAsync(playlistId, songs)

    fun removeFromPlayHistoryAsync(song: Song) {
        GlobalScope.launch(Dispatchers.IO) { removePlayHistoryCoroutine(this@LocalRepository, song) }
    }

    /**
     * Throws NullPointerException when the current user has no local playlist with this id. The
     * request uses the playlist's backend playlistId, and its body is a JSON array of the songs'
     * songId values.
     */
    suspend fun removePlaylistSongWithBackendSync(
        playlistId: String,
        songs: List<Song>,
    ): Boolean {

        val playlist =
            App.localRepository().database.playlistDao()
                .get(
                    playlistId,
                    App.currentUser.userId
                ) ?: throw NullPointerException()

        val songIds = songs.map { it.songId }
        App.remoteRepository()
        val playlistParams = mapOf("playlistId" to playlist.playlistId)
        val requestBody = Gson().toJson(songIds).toRequestBody(
            "application/json".toMediaType()
        )

        val data = RemovePlaylistSongRequest(
            playlistParams,
            requestBody
        )

        val response = handleRequest(data) as BaseResponse<PlaylistInfo>?
        if (response?.success != true) {
            EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
            if (playlistId == PlaylistState.lastSearchQuery) {
                EventBus.getDefault()
                    .post(MessageEvent(Message.FAVORITE_SONG_CHANGED))
            }
            return false
        }

        // Local song links are deleted only for the playlist matching
        // PlaylistState.lastSearchQuery; other playlists get just the cover and count update
        // below.
        if (playlistId == PlaylistState.lastSearchQuery) {
            database.playlistSongDao()
                .delete(songs.map {
                    PlaylistSongCrossRef(
                        playlist.playlistEntityId,
                        it.songEntityId
                    )
                })
        }

        // This assumes a successful response carries data; a success with null data throws here,
        // after the local links may already have been deleted.
        val newPlaylistInfo = response.data!!

        database.playlistDao()
            .update(
                arrayOf(
                    playlist.copy(
                        cover = newPlaylistInfo.cover.parsePlaylistCover(),
                        songCount = newPlaylistInfo.songCount
                    )
                )
            )
        App.remoteRepository().fetchPlaylist(
            playlistId,
            App.token()
        )


        // One song gives a per-song delete event; any other count, zero included, gives
        // BATCH_SONG_CHANGED carrying the playlist object read before the update, not the updated
        // copy.
        if (songs.size == 1) {
            EventBus.getDefault().post(MessageEvent(Message.BACKEND_PLAYLIST_SONG_DELETE).apply {
                extraString = playlistId
                song = songs.first()
            })
        } else {
            EventBus.getDefault().post(MessageEvent(Message.BATCH_SONG_CHANGED).apply {
                this.playlist = playlist
            })
        }

        EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
        if (playlistId == PlaylistState.lastSearchQuery) {
            EventBus.getDefault().post(MessageEvent(Message.FAVORITE_SONG_CHANGED))
        }
        return true
    }

    /**
     * Deletes by backend playlist id scoped to the current user, so a playlist with the same id
     * that belongs to another user is left alone.
     */
    suspend fun deleteUserPlaylistData(playlistId: String) {
        database.playlistDao()
            .delete(
                playlistId,
                App.currentUser.userId
            )
    }

    /**
     * Stores the backend's numeric id on the current user and saves that user. A null response
     * leaves the user unchanged, and updateCurrentUser will try again on its next run.
     */
    suspend fun updateLoginUserId() {
        App.remoteRepository()
        val userInfo = (handleRequest(FetchUserInfoRequest()) as UserInfo?)
        if (userInfo != null) {
            App.currentUser.backendUserId = userInfo.id
            App.localRepository().database.userDao()
                .update(App.currentUser)
        }
    }

    /**
     * Does nothing when no HISTORY playlist exists; otherwise the removal runs as one transaction.
     */
    suspend fun removePlaylistHistorySync(
        songs: List<Song>,
    ) {
        val playlist = database.playlistDao()
            .getByType(PlaylistType.HISTORY.name) ?: return

        database.withTransaction(
            RemovePlaylistHistoryBlock(
                this,
                playlist,
                songs
            )
        )
    }

    /**
     * Looks in three places in turn: the stored current IP record, then a stored record for the
     * freshly fetched public address, then a full lookup from the backend. If the address fetch
     * returns null, App.ipInfo keeps its previous value. IpInfoBlock is launched in every case.
     */
    suspend fun updateIPInfo() {
        val currentIp = App.localRepository().database.ipDao().getCurrent()
        if (currentIp != null) {
            App.ipInfo = currentIp.parseIpInfo()
        } else {
            App.remoteRepository()
            val currentIpAddress = handleRequest(IpAddressContinuation()) as String?
            if (currentIpAddress != null) {
                val oldIp = App.localRepository().database.ipDao()
                    .getByIp(currentIpAddress)
                if (oldIp != null) {
                    App.ipInfo = oldIp.parseIpInfo()
                } else {
                    App.remoteRepository()
                    App.ipInfo = handleRequest { IpInfoContinuation() }
                }
            }
        }
        GlobalScope.launch(Dispatchers.IO, block = IpInfoBlock())
    }

    /**
     * A cached config is used at once and refreshed in the background. Without one, it asks the
     * backend every 2 seconds, with no retry limit, until a config arrives and is saved, so this
     * call blocks while the backend is unreachable.
     */
    suspend fun updateRemoteConfig() {
        var now = System.currentTimeMillis()
        updateIPInfo()
        logInfo("ip: " + (System.currentTimeMillis() - now))

        var backendConfig = database.remoteConfigDao().get()
        if (backendConfig != null) {
            GlobalScope.launch(Dispatchers.IO, block = RemoteConfigBlock(this))
        } else {
            while (backendConfig == null) {
                backendConfig = App.remoteRepository().remoteConfig()
                if (backendConfig == null) {
                    delay(2000)
                }
            }
            database.remoteConfigDao().save(backendConfig)
        }
        App.remoteConfig = backendConfig
        // The config is applied to the player only when playback is running or prepared.
        if (PlayerState.isPlaying || PlayerState.isPrepared) {
            GlobalScope.launch(Dispatchers.IO, block = ConfigAppliedTask())
        }

        // backendConfig is non-null here from either branch. Copying its downloadable into
        // backendDownloadable keeps the backend's value after downloadable may be cleared below.
        App.remoteConfig?.backendDownloadable = backendConfig!!.downloadable
        //验证是否有：
        // a.代理或VPN
        // b.调试包
        val proxyHost = System.getProperty("http.proxyHost")
        // These are the JVM's standard HTTP proxy system properties; a null or empty value counts
        // as no proxy.
        val proxyPort = System.getProperty("http.proxyPort")

        val connectivityManager =
            App
                .context()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This NetworkInfo lookup can return null, and the check below treats null as not pure.
        val vpnInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)

        // The device is pure only when neither proxy property is set and the VPN info exists and
        // is not connected. For example, no proxy with a connected VPN gives false, and no proxy
        // with null VPN info also gives false.
        var pure =
            (proxyHost == null || proxyHost.isEmpty())
                    && (proxyPort == null || proxyPort.isEmpty())
                    && (vpnInfo != null && !vpnInfo.isConnected)

        var hasDebug = hasDebugPackage()
        // Sends one report naming the reasons found, either both or one of them; nothing is sent
        // when the device is pure and has no debug package.
        if (!pure && hasDebug) {
            App.remoteRepository().sendNotPure("vpn & debug")
        } else if (!pure) {
            App.remoteRepository().sendNotPure("vpn")
        } else if (hasDebug) {
            App.remoteRepository().sendNotPure("debug")
        }

        // downloadable is cleared only for a non-pure device whose remark is neither of the two
        // listed values and whose activityCount is below 30. A null activityCount counts as 1, so
        // it passes that test; a debug package alone never clears downloadable.
        if (!pure) {
            if (App.remoteConfig?.remark != "测试机" && App.remoteConfig?.remark != "User") {
                if ((App.remoteConfig?.activityCount ?: 1) < 30) {
                    App.remoteConfig?.downloadable = false
                }
            }
        }


        logInfo("rec: ${App.remoteConfig?.backendDownloadable} ${App.remoteConfig?.downloadable} ${App.remoteConfig?.bgEnable} ${App.remoteConfig?.adEnable} ${App.remoteConfig?.activityCount} ${App.remoteConfig?.lucky}")
    }

    /**
     * userId is captured before the login user row is deleted. The links of the playlist matching
     * PlaylistState.lastSearchQuery are cleared, and then all of the user's playlists are deleted.
     * updateCurrentUser then switches App.currentUser to the guest.
     */
    suspend fun logout() {
        val userId = App.currentUser.userId
        val database = App.localRepository().database

        database.userDao().deleteLoginUser()
        database.playlistDao().get(PlaylistState.lastSearchQuery, userId)?.let {
            database.playlistSongDao().clear(it.playlistEntityId)
        }
        database.playlistDao().deleteByUser(userId)
        updateCurrentUser()

        EventBus.getDefault().post(MessageEvent(Message.FAVORITE_SONG_CHANGED))
    }

    /**
     * Without a guest user, the transaction creates one together with its HISTORY, PLAYER and
     * DOWNLOAD playlists. With a guest user, this only makes sure a PLAYER_LAST playlist exists.
     * Afterwards the logged-in user is preferred over the guest, and the !! relies on a guest
     * existing by then.
     */
    suspend fun updateCurrentUser() {
        if (database.userDao().getGuestUser() == null) {
            database.withTransaction(UpdateCurrentUser())
        } else {
            database.userDao().getGuestUser()?.let { user ->
                if (database.playlistDao().getByType(PlaylistType.PLAYER_LAST.name) == null) {
                    database.playlistDao().insert(arrayOf(Playlist().apply {
                        this.type = PlaylistType.PLAYER_LAST.name
                        name = PlaylistType.PLAYER_LAST.name
                        userCreatorId = user.userId
                    }))
                }
            }
        }
        val currentUser = database.userDao().getLoginUser()
            ?: database.userDao()
                .getGuestUser()!!
        App.currentUser = currentUser
        logInfo("isGuest: ${currentUser.isGuest}")
        EventBus.getDefault().post(MessageEvent(Message.CURRENT_USER_CHANGED))
        // The backend id is fetched only for a logged-in user who doesn't have one yet, that is,
        // whose backendUserId is still 0.
        if (App.currentUser.isGuest || App.currentUser.backendUserId != 0L) return

        updateLoginUserId()
    }


    /**
     * Used as a GlobalScope.launch block; being an inner class gives it the enclosing repository's
     * database.
     */
    inner class AddPlaylistSongWithBackend(
        private val playlistId: String,
        private val songs: List<Song>
    ) : suspend (CoroutineScope) -> Unit {

        constructor(repository: LocalRepository, playlistId: String, songs: List<Song>) : this(playlistId, songs)

        /**
         * Loading is shown first and hidden at the end after either outcome. The playlist must
         * exist for the current user or the !! throws. Songs are converted with parse and sent as
         * a JSON array.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            EventBus.getDefault().post(MessageEvent(Message.FORCE_LOADING).apply { extraBoolean = true })
            val playlistDao = database.playlistDao()
            val playlist = playlistDao.getPlaylist(playlistId, App.currentUser.userId)!!
            App.refreshSession()
            val body = mapOf("playlistId" to playlist.playlistId)

            val apiRequest = AddSong(body, Gson().toJson(songs.map { parse(it) }).toRequestBody("application/json".toMediaType()))
            val response = handleRequest(apiRequest)

            if (response != null && response.success) {
                // Songs and links are cached locally only for the playlist matching
                // PlaylistState.lastSearchQuery; for every playlist, the stored cover and count
                // are taken from the response.
                if (playlistId == PlaylistState.lastSearchQuery) {
                    database.songDao().insert(songs)
                    database.playlistSongDao().insert(songs.map { PlaylistSongCrossRef(playlist.playlistEntityId, it.songEntityId) })
                }
                playlistDao.update(playlist.copy(cover = (response.data as PlaylistInfo).cover.parsePlaylistCover(), songCount = (response.data as PlaylistInfo).songCount))

                App.refreshSession()
                RemoteRepository.syncPlaylist(playlistId, App.sessionUserId())

                if (songs.size == 1) {
                    EventBus.getDefault().post(
                        MessageEvent(Message.BACKEND_PLAYLIST_SONG_ADD).apply {
                            extraString = playlistId
                            song = songs.first()
                        }
                    )
                } else {
                    EventBus.getDefault().post(MessageEvent(Message.BATCH_SONG_CHANGED).apply { this.playlist = playlist })
                }
                EventBus.getDefault().post(MessageEvent(Message.USER_PLAYLISTS_CHANGED))
                EventBus.getDefault().post(MessageEvent(Message.TOAST_ADD_SUCCESS))
                // The rating prompt needs no earlier rating, at least 10 songs in the playlist,
                // and at least 7 whole days since it was last shown. For example, 8 days gives
                // 691200000 ms, which divides down to 8, and 8 is at least 7.
                if (!getValue("key_has_rating", false) &&
                    (response.data as PlaylistInfo).songCount >= 10 &&
                    (System.currentTimeMillis() - getValue("key_last_show_rating_dialog_time", 0L)) / 1000 / 3600 / 24 >= 7) {
                    // Show dialog
                    EventBus.getDefault().post(MessageEvent(Message.SHOW_RATING_DIALOG))
                }
            } else {
                // A playlist song limit error gets its own message; any other failure, a null
                // response included, shows the generic network error.
                if (response?.error == ResponseError.PLAYLIST_SONG_LIMIT.name) {
                    EventBus.getDefault().post(
                        MessageEvent(Message.TOAST_MESSAGE).apply {
                            extraString = App.myApp().getString(R.string.playlist_song_limit)
                        }
                    )
                } else {
                    EventBus.getDefault().post(MessageEvent(Message.TOAST_NETWORK_ERROR))
                }
            }

            if (playlistId == PlaylistState.lastSearchQuery) {
                EventBus.getDefault().post(MessageEvent(Message.FAVORITE_SONG_CHANGED))
            }
            EventBus.getDefault().post(MessageEvent(Message.FORCE_LOADING).apply { extraBoolean = false })
        }
    }

    /**
     * Runs removePlaylistSongWithBackendSync as a coroutine block; the Boolean it returns is not
     * passed on.
     */
    inner class RemovePlaylistSongWithBackend(
        private val playlistId: String,
        private val songs: List<Song>
    ) : suspend (CoroutineScope) -> Unit {

        constructor(repository: LocalRepository, playlistId: String, songs: List<Song>?) : this(playlistId, songs.orEmpty())

        override suspend fun invoke(scope: CoroutineScope) { removePlaylistSongWithBackendSync(playlistId, songs) }
    }

    /**
     * Creates the guest user and the three system playlists that the type lookups elsewhere depend
     * on, each named after its type. PLAYER_LAST is added separately in updateCurrentUser.
     */
    inner class UpdateCurrentUser() : suspend () -> Unit {

        override suspend fun invoke() {
            val user = User().apply {
                database.userDao().insert(this)
            }
            database.playlistDao().insert(
                Playlist().apply {
                    type = PlaylistType.HISTORY.name
                    name = type
                    userCreatorId = user.userId
                }
            )
            database.playlistDao().insert(
                Playlist().apply {
                    type = PlaylistType.PLAYER.name
                    name = type
                    userCreatorId = user.userId
                }
            )
            database.playlistDao().insert(
                Playlist().apply {
                    type = PlaylistType.DOWNLOAD.name
                    name = type
                    userCreatorId = user.userId
                }
            )
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the database through App.instance.
     * When the favourite playlist is stored locally, its count and cover are updated and the given
     * songs are linked to it in reverse order. The CREATED and YOUTUBE playlists are then deleted
     * and reinserted in reverse of the list's order.
     */
    class RefreshUserPlaylists(
        private val userPlaylists: UserPlaylists,
        private val songs: List<Song>,
        private val playlistList: List<Playlist>
    ) : suspend () -> Unit {

        override suspend fun invoke() {
            App.instance.database.apply {
                val favoritePlaylist = playlistDao().getPlaylist(userPlaylists.favorite.id, App.currentUser.userId)
                if (favoritePlaylist != null) {
                    favoritePlaylist.songCount = userPlaylists.favorite.songCount
                    favoritePlaylist.cover = userPlaylists.favorite.cover.parsePlaylistCover()
                    playlistDao().update(favoritePlaylist)
                }

                if (favoritePlaylist != null) songs.reversed().forEach { song ->
                    songDao().insert(song)
                    playlistSongDao().insert(PlaylistSongCrossRef(favoritePlaylist.playlistEntityId, song.songEntityId))
                }

                playlistDao().deleteByType(PlaylistType.CREATED.name)
                playlistDao().deleteByType(PlaylistType.YOUTUBE.name)

                playlistList.reversed().forEach {
                    playlistDao().insert(it)
                }
            }
        }
    }
}
