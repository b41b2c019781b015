package app.playback

import androidx.palette.graphics.Palette
import app.di.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

/**
 * A null palette does nothing.
 */
class PaletteListener(val owner: PlayerPageController) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        palette?.dominantSwatch?.apply {
            val dominantColor = titleTextColor
            owner.applyColor(dominantColor)
        }
        palette?.apply {
            // When dominantSwatch is null, the body falls back to the my_playerPageBg theme colour. Subscribers
            // receive the same colour that is set here.
            val bodyColor = dominantSwatch?.rgb ?: getColorInt(App.myApp, R.attr.my_playerPageBg)
            EventBus.getDefault().post(MessageEvent(Message.PLAYER_CHANGE_BODY_COLOR).apply { extraInt = bodyColor })
            owner.playerPageBinding.bodyLayout.setBackgroundColor(bodyColor)
        }
    }
}
