/*
 * Fetches the song's comment count and, when it is non-zero, shows it on the player panel from the
 * main thread.
 */
package app.playback

import com.box.music.io.entity.Song
import app.di.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentCountCoroutine(private val song: Song, private val helper: PlayerPanel) {

    suspend fun run() {
        val count = App.remoteRepository.getSongCommentCount(song.songId)

        if (count != 0) {
            withContext(Dispatchers.Main) {
                CommentCountUpdate(helper, count).run()
            }
        }
    }
}
