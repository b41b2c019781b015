package com.box.music

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.box.music.ui.activity.MainActivity
import com.box.music.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import replacement.ReplacementServer
import java.io.File

/**
 * The start command (README): runs the app in its host as the launcher starts it, with the
 * replacement server, and writes a screenshot and a dump of the visible views of the main screen
 * to target/start/. Run it with `mvn -B test -Dtest=StartApp`; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        ReplacementServer.start()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val deadline = System.currentTimeMillis() + 30_000
            var next = app.nextStartedActivity
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                next = app.nextStartedActivity
            }
            check(next != null && splash.get().isFinishing) { "the splash did not open the main screen" }

            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible()
            shadowOf(Looper.getMainLooper()).idle()
            val root = main.get().window.decorView

            val out = File("target/start").apply { mkdirs() }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(out, "views.txt").writeText(buildString { dump(root, 0) })
            println("start: ${main.get().javaClass.name} on screen; wrote ${out.absolutePath}/screenshot.png and views.txt")
        } finally {
            ReplacementServer.stop()
        }
    }

    private fun StringBuilder.dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
        append(" [").append(view.width).append('x').append(view.height).append("]\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
