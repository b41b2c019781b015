package app.ui2

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDelegate
import app.di.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.DarkMode
import com.box.music.utils.isDarkMode
import org.greenrobot.eventbus.EventBus

/**
 * Confirms the dark-mode dialog: saves the picked mode, applies it and tells the screens. Nothing
 * happens when the pick equals the mode shown when the dialog opened.
 */
class DarkModeConfirmListener(private val dialog: DarkModeDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (dialog.selectedMode == dialog.initialMode) return
        // The item order of the dialog follows the enum order.
        App.darkMode = DarkMode.values()[dialog.selectedMode]
        AppCompatDelegate.setDefaultNightMode(
            if (dialog.activity.isDarkMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        EventBus.getDefault().post(MessageEvent(Message.DARK_MODE_CHANGED))
        EventBus.getDefault().post(MessageEvent(Message.ME_FRAGMENT_CHANGED))
    }
}
