package core

import app.di.InitAdLambda
import app.di.PangleInitLambda
import com.box.music.MyApp
import kotlinx.coroutines.CoroutineScope

/** Initialises Google Mobile Ads (MyApp, on the AdMob ad type). */
suspend fun CoroutineScope.initAd(app: MyApp) = InitAdLambda(app)(this)

/** Initialises Pangle (MyApp, on both ad types). */
suspend fun CoroutineScope.initPangle(app: MyApp) = PangleInitLambda(app)(this)
