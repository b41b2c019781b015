package app.music.dao

import androidx.lifecycle.LiveData
import com.box.music.io.entity.PlaylistSongCrossRef
import com.box.music.io.entity.Song

/**
 * The playlist_song_cross table: which songs a playlist holds, in insertion order (rowId).
 * PlaylistSongCrossDaoImpl implements the first members; the rest are the names callers use for
 * the same work.
 */
interface PlaylistSongDao {
    /** INSERT OR REPLACE of the links. */
    suspend fun insertRefs(refs: Array<PlaylistSongCrossRef>)

    suspend fun deleteRef(ref: PlaylistSongCrossRef)

    suspend fun deleteRefs(refs: Array<PlaylistSongCrossRef>)

    /** Removes every song from the playlist. */
    suspend fun deleteSongsFromPlaylist(playlistEntityId: String)

    /** Keeps the newest 1000 songs of the playlist and deletes the rest; returns the rows deleted. */
    suspend fun deleteAllFromPlaylist(playlistEntityId: String): Int

    /** Newest first. */
    suspend fun getSongIdsByPlaylist(playlistEntityId: String): List<String>

    /** The songs, newest first, refreshed when the links or songs change. */
    fun observeSongIdsByPlaylist(playlistEntityId: String): LiveData<List<Song>>

    suspend fun countSongsInPlaylist(playlistEntityId: String): Long

    suspend fun insertList(refs: ArrayList<PlaylistSongCrossRef>)

    suspend fun deleteRefList(refs: ArrayList<PlaylistSongCrossRef>)

    suspend fun getSongsByPlaylist(playlistEntityId: String): List<Song>

    suspend fun insert(ref: PlaylistSongCrossRef) = insertRefs(arrayOf(ref))

    suspend fun insert(refs: Array<PlaylistSongCrossRef>) = insertRefs(refs)

    suspend fun insert(refs: List<PlaylistSongCrossRef>) = insertList(ArrayList(refs))

    suspend fun insertPlaylistSongCrossRef(ref: PlaylistSongCrossRef) = insert(ref)

    suspend fun save(ref: PlaylistSongCrossRef) = insert(ref)

    suspend fun delete(ref: PlaylistSongCrossRef) = deleteRef(ref)

    suspend fun delete(refs: List<PlaylistSongCrossRef>) = deleteRefList(ArrayList(refs))

    suspend fun clear(playlistEntityId: String) = deleteSongsFromPlaylist(playlistEntityId)

    suspend fun deleteByPlaylistId(playlistEntityId: String) = deleteSongsFromPlaylist(playlistEntityId)

    suspend fun deleteOldSongs(playlistEntityId: String) = deleteAllFromPlaylist(playlistEntityId)

    suspend fun countSongs(playlistEntityId: String) = countSongsInPlaylist(playlistEntityId)

    suspend fun getSongIds(playlistEntityId: String) = getSongIdsByPlaylist(playlistEntityId)

    suspend fun getSongEntityIds(playlistEntityId: String) = getSongIdsByPlaylist(playlistEntityId)

    suspend fun getSongIdsForHistory(playlistEntityId: String) = getSongIdsByPlaylist(playlistEntityId)

    suspend fun getSongIdsInPlaylist(playlistEntityId: String) = getSongIdsByPlaylist(playlistEntityId)

    suspend fun getSongs(playlistEntityId: String) = getSongsByPlaylist(playlistEntityId)

    suspend fun getSongsInPlaylist(playlistEntityId: String) = getSongsByPlaylist(playlistEntityId)

    suspend fun replaceFavoriteSongs(playlistEntityId: String) = getSongsByPlaylist(playlistEntityId)
}
