package app.playback

import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import app.di.App
import m1.b_2

class PaletteColorListener(private val player: PlayerController) : b_2.d_2 {
    override fun a(palette: b_2?) {

        palette?.e?.let { swatch ->
            swatch.a()
            player.applyColor(swatch.g)
        }

        // If palette.e is null, the theme's my_playerPageBg color is used, and it is still
        // broadcast.
        palette?.let {
            var selectedInt = getColorInt(App.getMyApp(), R.attr.my_playerPageBg)
            it.e?.let { swatch -> selectedInt = swatch.d }
            val event = MessageEvent(Message.PLAYER_CHANGE_BODY_COLOR)
            event.extraInt = selectedInt
            lf.c_2.b().f(event)
            player.binding.bodyContainer.setBackgroundColor(selectedInt)
        }
    }
}
