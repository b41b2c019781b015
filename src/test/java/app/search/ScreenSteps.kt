package app.search

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.music.your.v2.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A plain host for one screen, until MainActivity's navigator hosts them. */
class ScreenHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

/** Hosts [fragment] in a plain activity and lets its first frame run. */
fun <F : androidx.fragment.app.Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

/** Runs the main looper until [done] holds; the requests run on the replacement server's threads meanwhile. */
fun waitUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // The clock moves too, so delayed main-thread work (frames, coroutine delays) runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}
