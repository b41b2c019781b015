/*
 * Holds ad settings: the ad type, intervals for showing, loading and clicking, and switches for
 * banner and native ads.
 */
package com.box.music.model

data class AdConfig(
    var type: String = "pangle",
    var bgInterval: Int = 1,
    var openShowTimeInterval: Int = 5,
    var showTimeInterval: Int = 20,
    var loadTimeInterval: Int = 0,//加载广告时间间隔
    var clickTimeInterval: Int = 9,
    var banner: Boolean = true,
    var native: Boolean = true,
)
