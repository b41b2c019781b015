/*
 * Forwards any launch to SplashActivity as a launcher-style main intent, stores "play_local" in
 * App.emptyText when the incoming data string equals it, then finishes so only the splash remains.
 */
package com.box.music.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.App

/**
 * 這是一個 Trampoline Activity，用來接收外部的 Intent 並轉發到 SplashActivity。
 * 啟動時需要先執行 SplashActivity 進行初始化，所以需要先開啟 Splash。
 */
class TrampolineActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 創建一個新的 Intent 來啟動 SplashActivity
        val newIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            component = ComponentName(this@TrampolineActivity, SplashActivity::class.java)

            // These flags start the splash in its own task, the way a launcher tap would.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }

        startActivity(newIntent)
        super.onCreate(savedInstanceState)

        // A null or any other data string leaves App.emptyText unchanged.
        when (intent.dataString) {
            "play_local" -> {
                App.emptyText = "play_local"
            }

            else -> {}
        }

        finish()
    }
}
