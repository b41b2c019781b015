package app.playback

import com.box.music.utils.SleepTimerMode

/**
 * The running sleep timer: [mode] and [value], the remaining milliseconds (MINUTES) or the songs
 * still to play (SONGS). Kept for the process, so a re-created player page resumes it.
 */
object SleepTimerSettings {
    var mode = SleepTimerMode.NONE
    var value = 0L
}
