/*
 * A started service that adds nothing to Service and refuses binding.
 */
package com.box.music.player

import android.app.Service
import android.content.Intent
import android.os.IBinder

class PlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
