package app.playback

import android.graphics.Bitmap
import com.ironsource.kh_2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

/**
 * kind 0 needs a PlayerPageController and a Bitmap; any other kind treats the arguments as a
 * nullable AdInfo and kh_2. A mismatch throws ClassCastException.
 */
class TaskRunnable(val first: Any?, val second: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = first as PlayerPageController
                val bitmap = second as Bitmap
                controller.playerPageBinding.coverImage.setImageBitmap(bitmap)
            }

            else -> {
                val adInfo = first as AdInfo?
                val l = second as kh_2?
                kh_2.i(adInfo, l)
            }
        }
    }
}
