/*
 * Serves two separate roles, chosen by what owner is. As a swipe-refresh listener it refreshes a
 * DiscoverFragment's view model; as a Task continuation it counts down a CountDownLatch and
 * returns null.
 */
package app.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

/**
 * Each callback casts owner to its own type, so an instance built for one role throws
 * ClassCastException if used in the other.
 */
internal class RefreshTaskHandler(private val owner: Any) : SwipeRefreshLayout.OnRefreshListener, Continuation<Any?, Any?> {

    override fun onRefresh() {
        val fragment = owner as DiscoverFragment
        fragment.getViewModel().refresh()
    }

    override fun then(task: Task<Any?>): Any? {
        val latch = owner as CountDownLatch
        latch.countDown()
        return null
    }
}
