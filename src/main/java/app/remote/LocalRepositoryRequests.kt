package app.remote

import com.box.music.io.entity.Playlist
import com.box.music.io.entity.Song
import com.box.music.model.BaseResponse
import com.box.music.model.UserInfo
import com.box.music.model.UserPlaylists
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody

// The requests and background blocks of LocalRepository, under the names it gives them.

/** The signed-in user's playlists (userPlaylists). */
class FetchUserPlaylistsRequest(private val token: String) : suspend () -> BaseResponse<UserPlaylists> {
    override suspend fun invoke() = userPlaylists(token)
}

/** The signed-in user's info (UserInfoContinuation). */
class FetchUserInfoRequest : suspend () -> UserInfo? {
    override suspend fun invoke() = UserInfoContinuation()
}

/** Removes songs from a backend playlist (removeSongCoroutine). */
class RemovePlaylistSongRequest(
    private val params: Map<String, String>,
    private val body: RequestBody
) : suspend () -> Any? {
    override suspend fun invoke() = removeSongCoroutine(params, body)
}

/** Refreshes the stored IP info in the background (updateIpInfoCoroutine). */
class IpInfoBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateIpInfoCoroutine()
}

/** Refreshes the stored remote config in the background (updateRemoteConfigCoroutine). */
class RemoteConfigBlock(private val repository: LocalRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateRemoteConfigCoroutine(repository)
}

/** Removes songs from the play history playlist and refreshes its count and cover (removePlaylistSongCoroutine). */
class RemovePlaylistHistoryBlock(
    private val repository: LocalRepository,
    private val playlist: Playlist,
    private val songs: List<Song>
) : suspend () -> Unit {
    override suspend fun invoke() = removePlaylistSongCoroutine(repository, playlist, songs)
}

/** Reloads a backend playlist's songs into the cache after a change (RemoteRepository.fetchPlaylist). */
suspend fun RemoteRepository.syncPlaylist(playlistId: String, token: String) = fetchPlaylist(playlistId, token)
