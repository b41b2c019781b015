/*
 * Decides whether to show the update dialog, using the server's update info, the installed version
 * and a stored record of the last dialog shown.
 */
package com.box.music.model

import com.box.music.utils.getValue

import app.di.App

fun checkAppUpdate(): Boolean {
    // The record is stored as "versionCode-lastShowTime"; whatever part is missing or fails to
    // parse stays at 0.
    val value = getValue("key_last_show_app_update_dialog_info", "")
    var versionCode = 0L//app版本code
    var lastShowTime = 0L//上次显示dialog时间
    if (value.isNotEmpty()) {
        try {
            val s = value.split("-")
            versionCode = s[0].toLong()
            lastShowTime = s[1].toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (App.appUpdate.versionCode > App.getAppInfo().versionCode) {//版本号高，有更新
        if (App.appUpdate.forceUpdate) return true //强制更新，必须弹出更新弹窗
        //版本与上次弹窗时不同，或距上次弹窗已超过5天，则弹窗
        val passDays = (System.currentTimeMillis() - lastShowTime) / 1000 / 3600 / 24
        val overFiveDays = passDays > 5
        if (versionCode != App.appUpdate.versionCode || overFiveDays) return true
    }
    return false
}
