/*
 * After an initial three-second wait, saves the current song's id and the progress slider's
 * maximum and value every three seconds, looping until the coroutine is cancelled.
 */
package app.playback

import com.box.music.utils.putValue
import kotlinx.coroutines.delay

class RecordProgressCoroutine(private val helper: PlayerPanel) {

    suspend fun run() {
        delay(3000L)
        while (true) {
            try {
                PlayerState.currentSong?.songId?.let { songId ->
                    with(helper) {
                        putValue("key_current_playing_song_entity_id", songId)

                        val duration = binding.progressSlider.valueTo.toLong()
                        putValue("key_current_playing_song_duration", duration)

                        val playbackProgress = binding.progressSlider.value.toLong()
                        putValue("key_current_playing_song_playback_progress", playbackProgress)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            delay(3000L)
        }
    }
}
