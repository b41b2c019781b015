package app.music.dao

import androidx.lifecycle.LiveData
import com.box.music.io.entity.Song

/**
 * The song table. SongDaoImpl implements the first members; the rest are the names callers use
 * for the same work.
 */
interface SongDao {
    /** INSERT OR IGNORE: a stored row with the same songEntityId stays as it is. */
    suspend fun insertSongs(vararg songs: Song)

    suspend fun insertSongList(songs: List<Song>)

    /** INSERT OR REPLACE: the whole row is written anew. */
    suspend fun updateSong(song: Song)

    /** UPDATE of every column of the rows with these songEntityIds. */
    suspend fun updateSongs(vararg songs: Song)

    suspend fun getSongById(songEntityId: String): Song?

    fun observeDownloadStatus(songEntityId: String): LiveData<String>

    fun getDownloadingSongs(): List<Song>

    suspend fun insert(song: Song) = insertSongs(song)

    suspend fun insert(songs: List<Song>) = insertSongList(songs)

    /** The play queue's songs: a stored row (a finished download, say) stays as it is. */
    suspend fun save(songs: Array<Song>) = insertSongs(*songs)

    suspend fun saveSongs(song: Song) = updateSong(song)

    suspend fun saveLocal(song: Song) = updateSong(song)

    suspend fun saveLocalSong(song: Song) = updateSong(song)

    suspend fun getSong(songEntityId: String) = getSongById(songEntityId)

    suspend fun getSongByEntityId(songEntityId: String) = getSongById(songEntityId)

    suspend fun findBySongEntityId(songEntityId: String) = getSongById(songEntityId)

    suspend fun findSongById(songEntityId: String) = getSongById(songEntityId)

    fun observeBySongEntityId(songEntityId: String) = observeDownloadStatus(songEntityId)
}
