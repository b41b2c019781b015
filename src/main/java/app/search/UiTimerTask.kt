/*
 * Timer task that moves from the timer's background thread to the UI thread to run
 * WebScriptRunner. requireActivity throws if the fragment is detached when the timer fires.
 */
package app.search

import java.util.TimerTask
import app.search.YoutubeFragment as WebPlayerFragment

class UiTimerTask(private val fragment: WebPlayerFragment) : TimerTask() {
    override fun run() {
        fragment.requireActivity().runOnUiThread(WebScriptRunner(fragment))
    }
}
