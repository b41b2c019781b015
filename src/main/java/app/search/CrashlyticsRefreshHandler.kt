package app.search

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Each callback casts target differently, MePageFragment for onRefresh and ob.c_2 for a, so any
 * other type throws ClassCastException.
 */
class CrashlyticsRefreshHandler(private val target: Any) : SwipeRefreshLayout.OnRefreshListener, jc.a_2.a_3<ob.a_2> {
    override fun onRefresh() {
        with(target as MePageFragment) {
            playlistViewModel.refresh()
        }
    }

    override fun a(handle: jc.b_2<ob.a_2>) {
        with(target as ob.c_2) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }
            val retrieved = handle.get()
            b.set(retrieved)
        }
    }
}
