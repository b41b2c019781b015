package com.box.music.utils

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import org.greenrobot.eventbus.EventBus

class RotationObserver(
    context: Context,
    handler: Handler
) : ContentObserver(handler) {

    private val resolver = context.contentResolver

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        EventBus.getDefault().post(
            MessageEvent(Message.PLAYER_ROTATION_MODE_CHANGED)
        )
    }

    /**
     * 注册监听
     */
    fun startObserver() {
        resolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            true,
            this
        )
    }

    /**
     * 取消监听
     */
    fun stopObserver() {
        resolver.unregisterContentObserver(this)
    }
}
