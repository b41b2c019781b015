package app.playback

import android.graphics.Bitmap
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

class DeferredAction(
    private val primary: Any,
    private val data: Any,
    private val type: Int
) : Runnable {
    /**
     * Type 0 needs a PlayerController and a Bitmap. Any other type needs a LevelPlayNativeAd and
     * an IronSourceError, or the casts throw.
     */
    override fun run() {
        when (type) {
            0 -> {
                val bg = primary as PlayerController
                val bmp = data as Bitmap
                bg.binding.backgroundImage.setImageBitmap(bmp)
            }
            else -> {
                val ad = primary as LevelPlayNativeAd
                val error = data as IronSourceError
                LevelPlayNativeAd.b(ad, error)
            }
        }
    }
}
