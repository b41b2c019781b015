package app.playback

import app.di.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import org.greenrobot.eventbus.EventBus

/**
 * A null palette does nothing.
 */
class PaletteListener(val owner: PlayerPageController) : m1.b_2.d_2 {
    override fun a(palette: m1.b_2?) {
        palette?.e?.apply {
            a()
            val dominantColor = g
            owner.applyColor(dominantColor)
        }
        palette?.apply {
            // When e is null, the body falls back to the my_playerPageBg theme colour. Subscribers
            // receive the same colour that is set here.
            val bodyColor = e?.d ?: getColorInt(App.myApp, R.attr.my_playerPageBg)
            EventBus.getDefault().post(MessageEvent(Message.PLAYER_CHANGE_BODY_COLOR).apply { extraInt = bodyColor })
            owner.playerPageBinding.bodyLayout.setBackgroundColor(bodyColor)
        }
    }
}
