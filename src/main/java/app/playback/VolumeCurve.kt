/*
 * Fades volume by posting PLAYER_VOLUME events carrying target levels. Fading in is delegated to
 * VolumeFadeInJob. Fading out steps down a cosine curve, keeps FadeState.fadingOut set while it
 * runs and ends by posting PLAYER_PAUSE_REALLY.
 */
package app.playback

import com.box.music.model.Message
import org.greenrobot.eventbus.EventBus
import com.box.music.model.MessageEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.cos

class VolumeCurve {

    var fadeJob: Job? = null

    /**
     * Holds 17 steps from 0 to 1 in increments of 0.0625.
     */
    val volumeSteps: ArrayList<Float> = arrayListOf<Float>().apply {
        for (i in 0..16) {
            add(i * 0.0625f)
        }
    }

    suspend fun fadeIn(startVolume: Float) = VolumeFadeInJob(this, startVolume).fadeIn()

    suspend fun fadeOut(currentVolume: Float) {
        FadeState.fadingOut = true

        // Walks the steps from loud to quiet on a cosine ease curve,
        // only posting levels below the current volume.
        for (i in volumeSteps.reversed()) {
            // Step 0.5 gives 0.5 and step 0.25 gives about 0.146. From full volume, 16 levels are
            // posted at 63 ms each, so the fade lasts about one second.
            val vol = abs(0.5f * (1 - cos(Math.PI * i))).toFloat()
            if (vol < currentVolume) {
                EventBus.getDefault().post(MessageEvent(Message.PLAYER_VOLUME).apply {
                    extraFloat = vol
                })
                delay(63)
            }
        }

        FadeState.fadingOut = false
        EventBus.getDefault().post(MessageEvent(Message.PLAYER_PAUSE_REALLY))
    }
}
