/*
 * Keeps the play queue as a singleton: the live song list, a snapshot of the previous queue, a
 * shuffled index order and the playing entry's index. Each change to the song list is persisted
 * through App.localRepository.savePlayQueue() and followed by a fresh shuffle order, which is also
 * cached as text. currentIndex comes from the isPlaying flags that updateCurrentIndex sets by
 * matching PlayerState.currentSong.
 */
package app.playback

import app.di.App
import app.remote.QueueSaveState
import app.cache.CacheWriter
import app.remote.saveLastPlayQueue
import com.box.music.io.entity.Song
import com.box.music.utils.PlayMode
import com.box.music.utils.SongType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PlayerQueue {
    val songs = ArrayList<Song>()
    val originalSongs = ArrayList<Song>()
    val shuffleOrder = ArrayList<Int>()
    var currentIndex = -1
    var currentSongEntityId: String = ""

    // The names other callers use for these members.
    val queue get() = songs
    val lastQueue get() = originalSongs
    val shuffleIndices get() = shuffleOrder
    fun resetShuffleIndices() = regenerateShuffleOrder()
    fun onQueueRestored() = updateCurrentIndex()
    /**
     * Only queues the song right after the current one; it does not start playback here.
     */
    fun playSong(song: Song) = moveSongNext(song)
    fun playSongs(list: List<Song>) = setPlaylist(list)
    fun nextSong() = PlayerCommands.next(true)

    fun addNextSong(song: Song) {
        // Songs whose songEntityId is already queued are ignored. With currentIndex 2 the song
        // lands at index 3, and with -1 it lands at index 0.
        if (songs.none { it.songEntityId == song.songEntityId }) {
            songs.add(currentIndex + 1, song)
            App.localRepository.savePlayQueue()
            regenerateShuffleOrder()
        }
    }

    fun moveSongNext(song: Song) {
        currentSongEntityId = song.songEntityId
        // The id is recorded even when the song is already current, and the queue is then left
        // unchanged.
        if (song.songEntityId == PlayerState.currentSong?.songEntityId) {
            return
        }
        // Removing an earlier copy shifts the current entry, so the index is recomputed first:
        // with [A,B,C] playing C, moving A gives [B,C] with index 1, then [B,C,A].
        if (songs.removeIf { it.songEntityId == song.songEntityId }) {
            updateCurrentIndex()
        }
        songs.add(currentIndex + 1, song)
        App.localRepository.savePlayQueue()
        regenerateShuffleOrder()
    }

    fun isCurrentYoutubeMv() = when (PlayerState.currentPlayMode) {
        PlayMode.AUDIO -> false
        PlayMode.MV -> {
            PlayerState.currentSong?.type == SongType.YOUTUBE.name
        }
    }

    fun removeSong(songEntityId: String) {
        if (songEntityId == currentSongEntityId) {
            currentSongEntityId = ""
        }
        val index = songs.indexOfFirst { it.songEntityId == songEntityId }
        if (index != -1) {
            val song = songs[index]
            songs.remove(song)
            App.localRepository.savePlayQueue()
            regenerateShuffleOrder()
            // The removed entry held currentIndex, so its successor now sits there; the index is
            // stepped back one before next(true) runs.
            if (song.isPlaying) {
                currentIndex--
                PlayerCommands.next(true)
            } else {
                updateCurrentIndex()
            }
        }
    }

    fun setPlaylist(list: List<Song>) {
        originalSongs.clear()
        // The snapshot holds copies with isPlaying cleared, and it is taken before songs is
        // replaced.
        originalSongs.addAll(songs.map {
            it.copy().apply { isPlaying = false }
        })
        val localRepository = App.localRepository
        // The background save is skipped while QueueSaveState marks a last-queue save as in
        // progress.
        if (!QueueSaveState.savingLastQueue) {
            GlobalScope.launch(Dispatchers.IO) {
                saveLastPlayQueue(localRepository)
            }
        }
        songs.clear()
        songs.addAll(list)
        App.localRepository.savePlayQueue()
        regenerateShuffleOrder()
    }

    fun updateCurrentIndex() {
        songs.forEach { it.isPlaying = it.songEntityId == PlayerState.currentSong?.songEntityId }
        // The first flagged entry wins; the result is -1 when there is no current song or no entry
        // matches.
        currentIndex = songs.indexOfFirst { it.isPlaying }
    }

    fun regenerateShuffleOrder() {
        shuffleOrder.clear()
        // For three songs this writes something like "2,0,1" under shuffleIndex.
        shuffleOrder.addAll(generateSequence(0) { it + 1 }.take(songs.size).toList())
        shuffleOrder.shuffle()
        CacheWriter.write(App.jsonCache, "shuffleIndex", shuffleOrder.joinToString(","))
    }
}
