package app.playback

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class DeferredAction(
    private val primary: Any,
    private val data: Any,
    private val type: Int
) : Runnable {
    /**
     * Type 0 needs a PlayerPageController and a Bitmap, or the casts throw.
     */
    override fun run() {
        when (type) {
            0 -> {
                val bg = primary as PlayerPageController
                val bmp = data as Bitmap
                bg.playerPageBinding.root.background = BitmapDrawable(bg.activity.resources, bmp)
            }
        }
    }
}
