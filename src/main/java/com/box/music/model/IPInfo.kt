/*
 * Describes an IP lookup result; every field defaults to empty, false or zero, so a bare instance
 * reads as unsuccessful.
 */
package com.box.music.model

data class IPInfo(
    var ip: String = "",
    var success: Boolean = false,
    var message: String = "",
    var type: String = "",
    var country: String = "",
    var country_code: String = "",
    var region: String = "",
    var city: String = "",
    var org: String = "",
    var isp: String = "",
    var timezone_gmt: String = "",
    var completed_requests: Long = 0L
)
