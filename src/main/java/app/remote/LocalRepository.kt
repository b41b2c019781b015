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

class LocalRepository {

    inner class AddPlaylistSongWithBackend(
        private val playlistId: String,
        private val songs: List<Song>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            EventBus.getDefault().post(MessageEvent(Message.FORCE_LOADING).apply { extraBoolean = true })
            val playlistDao = database.playlistDao()
            val playlist = playlistDao.getPlaylist(playlistId, App.currentUser.userId)!!
            App.refreshSession()
            val body = mapOf("playlistId" to playlist.playlistId)

            val apiRequest = AddSong(body, Gson().toJson(songs.map { parse(it) }).toRequestBody("application/json".toMediaType()))
            val response = handleRequest(apiRequest)

            if (response != null && response.success) {
                if (playlistId == PlaylistState.lastSearchQuery) {
                    database.songDao().insert(songs)
                    database.playlistSongDao().insert(songs.map { PlaylistSongCrossRef(playlist.playlistEntityId, it.songEntityId) })
                }
                playlistDao.update(playlist.copy(cover = (response.data as PlaylistInfo).cover.parsePlaylistCover(), songCount = (response.data as PlaylistInfo).songCount))

                App.refreshSession()
                BackendSync.syncPlaylist(playlistId, App.sessionUserId())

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
                if (!getValue("key_has_rating", false) &&
                    (response.data as PlaylistInfo).songCount >= 10 &&
                    (System.currentTimeMillis() - getValue("key_last_show_rating_dialog_time", 0L)) / 1000 / 3600 / 24 >= 7) {
                    // Show dialog
                    EventBus.getDefault().post(MessageEvent(Message.SHOW_RATING_DIALOG))
                }
            } else {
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

    inner class RemovePlaylistSongWithBackend(
        private val playlistId: String,
        private val songs: List<Song>
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) = removePlaylistSongWithBackendSync(playlistId, songs)
    }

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

                songs.reversed().forEach { song ->
                    songDao().insert(song)
                    playlistSongDao().insert(PlaylistSongCrossRef(favoritePlaylist!!.playlistEntityId, song.songEntityId))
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
