/*
 * Invoking it builds a Pangle configuration from AdManager's app id and the launcher icon, with
 * debug logging on and multi-process support off, then starts the SDK with a PangleInitCallback
 * that reports the outcome.
 */
package app.di

import ads.AdManager
import com.box.music.MyApp
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.music.your.v2.R
import kotlinx.coroutines.CoroutineScope

class PangleInitLambda(
    private val app: MyApp
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val config = PAGConfig.Builder()
            .appId(AdManager.pangleAppId)
            .appIcon(R.mipmap.ic_launcher)
            .debugLog(true)
            .supportMultiProcess(false)
            .build()
        val callback = PangleInitCallback()
        PAGSdk.init(app, config, callback)
    }
}
