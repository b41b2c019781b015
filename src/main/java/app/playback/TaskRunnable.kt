package app.playback

import android.graphics.Bitmap

/**
 * kind 0 needs a PlayerPageController and a Bitmap. A mismatch throws ClassCastException.
 */
class TaskRunnable(val first: Any?, val second: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = first as PlayerPageController
                val bitmap = second as Bitmap
                controller.playerPageBinding.coverImage.setImageBitmap(bitmap)
            }
        }
    }
}
