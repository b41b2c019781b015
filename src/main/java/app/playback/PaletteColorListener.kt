/*
 * Applies colors from a generated palette to the player page. The dominant swatch's title text
 * color goes to applyColor. The swatch's RGB, or the theme fallback, becomes the body background
 * and is posted over EventBus.
 */
package app.playback

import com.box.music.model.Message
import org.greenrobot.eventbus.EventBus
import com.box.music.model.MessageEvent
import com.box.music.utils.getColorInt
import com.music.your.v2.R
import app.di.App
import androidx.palette.graphics.Palette

class PaletteColorListener(private val player: PlayerPageController) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {

        // A null palette changes nothing and posts no event.
        palette?.dominantSwatch?.let { swatch ->
            player.applyColor(swatch.titleTextColor)
        }

        // If palette.dominantSwatch is null, the theme's my_playerPageBg color is used, and it is still
        // broadcast.
        palette?.let {
            var selectedInt = getColorInt(App.myApp, R.attr.my_playerPageBg)
            it.dominantSwatch?.let { swatch -> selectedInt = swatch.rgb }
            val event = MessageEvent(Message.PLAYER_CHANGE_BODY_COLOR)
            event.extraInt = selectedInt
            EventBus.getDefault().post(event)
            player.playerPageBinding.bodyLayout.setBackgroundColor(selectedInt)
        }
    }
}
