package app.di

import com.box.music.utils.logInfo
import com.yausername.youtubedl_android.YoutubeDL
import ee.y_2

class UpdateYoutubeDlLambda() {

    suspend operator fun invoke(scope: y_2) {
        // Update failures are logged and swallowed. An unset App.myApp also lands in this catch.
        try {
            val status = YoutubeDL.getInstance().updateYoutubeDL(App.myApp)
            logInfo("update yt: ${status?.name}")
        } catch (e: Exception) {
            logInfo("update yt fail: $e")
            e.printStackTrace()
        }
    }
}
