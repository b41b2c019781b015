/*
 * Signs a user in with a JSON login request, then fetches that user's playlists and the songs of
 * the favorite playlist. If any of these replies come back empty, it posts the sign-in failed
 * event and stops. On success it turns the remote user and playlists into local entities. It then
 * writes the user, every playlist and the favorite songs with their links in one Room transaction,
 * so an exception rolls the whole write back. Afterwards it refreshes the current user and posts
 * the finished event.
 */
package app.viewmodel

import app.di.App
import app.remote.LoginContinuation
import app.remote.RemoteRepository
import app.remote.userPlaylists
import app.remote.handleRequest
import com.box.music.io.entity.Playlist
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.parse
import com.box.music.model.LoginRequest
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.PlaylistType
import androidx.room.withTransaction
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Coroutine body of MeViewModel's login: signs in, then stores the user, its playlists
 * and the favorite songs locally.
 */
suspend fun meLoginCoroutine(signInRequest: LoginRequest) {
    val json = Gson().toJson(signInRequest)
    val jsonBody = json.toRequestBody("application/json".toMediaType())

    val userInfo = handleRequest { LoginContinuation(jsonBody) }
    if (userInfo == null) {
        EventBus.getDefault().post(MessageEvent(Message.GOOGLE_SIGN_IN_FAILED))
        return
    }

    // Both fetches run before the null check below. A missing token or favorite id is sent as an
    // empty string, so one failed reply only stops the flow after both calls.
    val playlists = handleRequest { userPlaylists(userInfo.token ?: "") }?.data
    val favorite = RemoteRepository.fetchPlaylist(playlists?.favorite?.id ?: "", userInfo.token ?: "")
    if (playlists == null || favorite == null) {
        EventBus.getDefault().post(MessageEvent(Message.GOOGLE_SIGN_IN_FAILED))
        return
    }

    val user = userInfo.parse()

    val toInsert = mutableListOf<Playlist>()
    val favoriteEntity = playlists.favorite.parse(PlaylistType.FAVORITE, user.userId)
    // The favorite playlist gets a fixed name, whatever name it has remotely.
    favoriteEntity.name = "FAVORITE"
    toInsert.add(favoriteEntity)

    playlists.created.forEach { toInsert.add(it.parse(PlaylistType.CREATED, user.userId)) }
    playlists.saved.forEach { toInsert.add(it.parse(PlaylistType.YOUTUBE, user.userId)) }

    val localRepository = App.localRepository
    val db = localRepository.database
    db.withTransaction {
        val userDao = db.userDao()
        val playlistDao = db.playlistDao()
        val playlistSongDao = db.playlistSongDao()

        userDao.insert(user)
        // Playlists are inserted last to first. For the list favorite, A, B the insert order is B,
        // A, favorite. The favorite songs below follow the same reversed order.
        toInsert.reversed().forEach { playlistDao.insert(it) }
        favorite.reversed().forEach {
            db.songDao().insert(it)
            playlistSongDao.insert(PlaylistSongCrossRef(favoriteEntity.playlistEntityId, it.songEntityId))
        }
    }
    localRepository.updateCurrentUser()

    EventBus.getDefault().post(MessageEvent(Message.GOOGLE_SIGN_IN_FINISHED))
}
