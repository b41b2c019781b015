package app.music.dao

import androidx.lifecycle.LiveData
import com.box.music.io.entity.Playlist

/**
 * The playlist table. PlaylistDaoImpl implements the first members; the rest are the names
 * callers use for the same work.
 */
interface PlaylistDao {
    /** INSERT OR IGNORE: a stored row with the same playlistEntityId stays as it is. */
    suspend fun insertPlaylists(playlists: Array<Playlist>)

    /** UPDATE of every column of the rows with these playlistEntityIds. */
    suspend fun updatePlaylists(playlists: Array<Playlist>)

    suspend fun removeFromUser(playlistId: String, userId: String)

    suspend fun deleteByUser(userId: String)

    suspend fun deleteByType(type: String)

    fun observePlaylistById(playlistId: String): LiveData<Playlist?>

    fun observeFirstPlaylistByType(type: String): LiveData<Playlist?>

    suspend fun getFirstPlaylistByType(type: String): Playlist?

    fun observeFavoritePlaylist(userCreatorId: String): LiveData<Playlist?>

    /** INSERT OR IGNORE of the whole list in one transaction. */
    suspend fun insertAll(playlists: ArrayList<Playlist>)

    suspend fun getCreatedAndYoutubePlaylists(): List<Playlist>

    suspend fun getPlaylistsByType(type: String): List<Playlist>

    suspend fun getPlaylistByIdAndUser(playlistId: String, userCreatorId: String): Playlist?

    suspend fun insert(playlist: Playlist) = insertPlaylists(arrayOf(playlist))

    suspend fun insert(playlists: Array<Playlist>) = insertPlaylists(playlists)

    suspend fun insertAll(playlists: List<Playlist>) = insertAll(ArrayList(playlists))

    suspend fun update(playlist: Playlist) = updatePlaylists(arrayOf(playlist))

    suspend fun update(playlists: Array<Playlist>) = updatePlaylists(playlists)

    suspend fun updatePlaylists(playlist: Playlist) = update(playlist)

    suspend fun updateAll(playlist: Playlist) = update(playlist)

    suspend fun removeSongs(playlist: Playlist) = update(playlist)

    suspend fun delete(playlistId: String, userId: String) = removeFromUser(playlistId, userId)

    suspend fun get(playlistId: String, userCreatorId: String) = getPlaylistByIdAndUser(playlistId, userCreatorId)

    suspend fun getPlaylist(playlistId: String, userCreatorId: String) = getPlaylistByIdAndUser(playlistId, userCreatorId)

    suspend fun getByType(type: String) = getFirstPlaylistByType(type)

    suspend fun getPlaylistByType(type: String) = getFirstPlaylistByType(type)

    suspend fun getPlaylistByName(type: String) = getFirstPlaylistByType(type)

    suspend fun findByType(type: String) = getFirstPlaylistByType(type)

    suspend fun findByState(type: String) = getPlaylistsByType(type)

    suspend fun getScrollPlaylists() = getCreatedAndYoutubePlaylists()

    fun observePlaylist(playlistId: String) = observePlaylistById(playlistId)
}
