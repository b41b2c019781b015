package haptics

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The vibration of a tap (Message.VIBRATE). */
object HapticEffects {
    @RequiresApi(Build.VERSION_CODES.Q)
    fun createEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
}
