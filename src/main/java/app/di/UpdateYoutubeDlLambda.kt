/*
 * Invoking it asks youtubedl-android to update youtube-dl using App.myApp and logs the resulting
 * status name; any Exception is logged and printed instead of propagating to the caller.
 */
package app.di

import com.box.music.utils.logInfo
import com.yausername.youtubedl_android.YoutubeDL
import kotlinx.coroutines.CoroutineScope

class UpdateYoutubeDlLambda() {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val status = YoutubeDL.getInstance().updateYoutubeDL(App.myApp)
            logInfo("update yt: ${status?.name}")
        } catch (e: Exception) {
            logInfo("update yt fail: $e")
            e.printStackTrace()
        }
    }
}
