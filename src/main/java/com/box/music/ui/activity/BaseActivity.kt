/*
 * Serves as the base for the app's activities. It applies App.appLocale to each activity's
 * resources, counts live activities in ToastHelper.activityCount, and turns shared EventBus
 * messages into vibrations and toasts. onCreate raises the count, fetches the vibrator and then
 * subscribes; onDestroy lowers the count and unsubscribes, so each instance moves the count up and
 * down once. Subclasses that override onMessageEvent must call super to keep these shared toasts
 * and vibrations.
 */
package com.box.music.ui.activity

import analytics.AnalyticsProvider
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.App
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.logInfo
import com.box.music.utils.toast
import com.music.your.v2.R
import common.ToastHelper
import haptics.HapticEffects
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity() {
    lateinit var vibrator: Vibrator

    /**
     * final so no subclass can skip the locale. The context from createConfigurationContext
     * resolves every later getString in App.appLocale.
     */
    final override fun attachBaseContext(newBase: Context) {
        val configuration = newBase.resources.configuration
        configuration.setLocale(App.appLocale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.onActivityCreated()
        // Example: two activities alive gives 2; each onDestroy takes one back off.
        ToastHelper.activityCount++
        logInfo("activityCount: ${ToastHelper.activityCount}")
        // Set before EventBus registration, so a VIBRATE message can never reach an unset
        // vibrator.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // EventBus throws on a second register of the same object, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        ToastHelper.activityCount--
        logInfo("activityCount: ${ToastHelper.activityCount}")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Main-thread delivery lets toasts and vibration run from any poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            Message.VIBRATE -> {
                // From API 29 the effect comes from HapticEffects; earlier versions get a 30 ms
                // one-shot at the default amplitude.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    vibrator.vibrate(HapticEffects.createEffect())
                } else {
                    vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            }
            Message.TOAST_MESSAGE -> {
                // The text comes from extraString; extraBoolean is passed through to toast
                // unchanged.
                toast(this, messageEvent.extraString, messageEvent.extraBoolean)
            }
            Message.TOAST_NETWORK_ERROR -> {
                toast(this, getString(R.string.network_error))
            }
            Message.TOAST_NETWORK_UNAVAILABLE -> {
                toast(this, getString(R.string.network_unavailable))
            }
            Message.TOAST_SEND_SUCCESS -> {
                toast(this, getString(R.string.send_success))
            }
            Message.TOAST_PLAYLIST_ALREADY_EXIST -> {
                toast(this, getString(R.string.msg_playlist_already_exist))
            }
            Message.TOAST_ADD_SUCCESS -> {
                toast(this, getString(R.string.msg_add_success))
            }
            Message.TOAST_ADD_FAILED_NETWORK_ERROR -> {
                toast(this, getString(R.string.add_failed_net_error))
            }
            Message.TOAST_SHUFFLE -> {
                toast(this, getString(R.string.shuffle))
            }
            Message.TOAST_REPEAT_ONE -> {
                toast(this, getString(R.string.repeat_one))
            }
            Message.TOAST_LOOP -> {
                toast(this, getString(R.string.loop))
            }
            Message.TOAST_DOWNLOAD_FAILED -> {
                // extraString fills the format argument of the resource string; the completed case
                // below works the same way.
                toast(this, String.format(getString(R.string.msg_download_failed), messageEvent.extraString))
            }
            Message.TOAST_DOWNLOAD_COMPLETED -> {
                toast(this, String.format(getString(R.string.msg_download_completed), messageEvent.extraString))
            }
            Message.TOAST_ADD_DOWNLOAD_QUEUE -> {
                toast(this, getString(R.string.msg_add_download_queue))
            }
            Message.TOAST_SLEEP_TIMER_IS_ON -> {
                toast(this, getString(R.string.sleep_timer_is_on))
            }
            Message.TOAST_SLEEP_TIMER_IS_OFF -> {
                toast(this, getString(R.string.sleep_timer_is_off))
            }
            Message.TOAST_SET_RINGTONE_RESULT -> {
                // One message covers both outcomes; extraBoolean selects the success or the
                // failure text.
                if (messageEvent.extraBoolean) {
                    toast(this, getString(R.string.msg_setting_ringtone_success))
                } else {
                    toast(this, getString(R.string.msg_setting_ringtone_failed))
                }
            }
            Message.TOAST_IMPORT_SUCCESS -> {
                toast(this, getString(R.string.import_success))
            }
            Message.TOAST_IMPORT_FAILED -> {
                toast(this, getString(R.string.import_failed))
            }
            Message.TOAST_EMAIL_APP_NOT_FOUND -> {
                toast(this, getString(R.string.email_app_not_found))
            }
            Message.TOAST_REMOVE_AD_SUCCESS -> {
                toast(this, getString(R.string.remove_ad_success))
            }
            Message.TOAST_USER_NOT_EXIST -> {
                toast(this, getString(R.string.user_not_exist))
            }
            else -> {}
        }
    }

    /**
     * Uses the deprecated systemUiVisibility flags.
     */
    @Suppress("DEPRECATION")
    fun setLightStatusBar(lightStatusBar: Boolean) {
        val decorView = window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        systemUiVisibility = if (lightStatusBar) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        if (systemUiVisibility != decorView.systemUiVisibility) decorView.systemUiVisibility = systemUiVisibility
    }
}
