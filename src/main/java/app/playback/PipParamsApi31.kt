package app.playback

import android.app.PictureInPictureParams
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The API 31 part of the PiP parameters: the video is not resized seamlessly.
 */
@RequiresApi(Build.VERSION_CODES.S)
object PipParamsApi31 {
    fun configure(builder: PictureInPictureParams.Builder) {
        builder.setSeamlessResizeEnabled(false)
    }
}
