package app.ui2

import android.content.DialogInterface
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import lf.c_2

class TimerOptionClickListener(private val owner: DeleteDialogs) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> owner.setSleepMinutes(15)
            1 -> owner.setSleepMinutes(30)
            2 -> owner.setSleepMinutes(45)
            3 -> c_2.b().f(MessageEvent(Message.TIMER_CUSTOM_TIME))

            4 -> owner.setSleepSongs(5)
            5 -> owner.setSleepSongs(10)
            6 -> owner.setSleepSongs(15)
            7 -> c_2.b().f(MessageEvent(Message.TIMER_CUSTOM_SONGS))
        }
    }
}
