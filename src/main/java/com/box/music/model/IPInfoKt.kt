/*
 * Builds a successful IPInfo from an IP entity, copying its fields.
 */
@file:JvmName("IPInfoKt")

package com.box.music.model

import com.box.music.io.entity.IP

fun parse(ip: IP): IPInfo {
    // Arguments are positional, so their order must match IPInfo's constructor exactly.
    return IPInfo(
        ip.ip,
        true,
        "",
        ip.type,
        ip.country,
        ip.countryCode,
        ip.region,
        ip.city,
        ip.org,
        ip.isp,
        ip.gmt,
        0L
    )
}
