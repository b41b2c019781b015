package app.playback

import android.view.View
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.y4_2

internal class TaskRunner(
    val kind: Int,
    val target: Any,
) : Runnable {

    /**
     * kind 0 expects PlayerControls, 1 expects TestSuiteActivity, and any other value expects
     * y4_2. A mismatched target throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as PlayerControls).rootLayout.visibility = View.GONE
            1 -> TestSuiteActivity.c(target as TestSuiteActivity)
            else -> y4_2.K(target as y4_2)
        }
    }
}
