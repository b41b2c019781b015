package app.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus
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

/** The texts that [list]'s rows show, once a frame has run. */
fun rowTexts(list: RecyclerView): List<String> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
    return list.children.flatMap { texts(it) }.toList()
}

/**
 * Robolectric empties the main looper between tests. A message that EventBus's main-thread poster had sent then is
 * lost, and the poster, still marked active, sends no other: events posted off the main thread would never arrive.
 * This sends it on again.
 */
fun restartEventBusMainPoster() {
    val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBus.getDefault()) as Handler
    synchronized(poster) {
        poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
    }
    poster.sendEmptyMessage(0)
}
