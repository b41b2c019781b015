/*
 * Defines the Room table row for IP lookup details and converts an IPInfo model into that row. The
 * address string is the primary key, so storing a second record for the same address targets the
 * same row.
 */
package com.box.music.io.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.box.music.model.IPInfo

@Entity(tableName = "ip")
data class IP(

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "ip")
    var ip: String = "",

    @ColumnInfo(name = "type")
    var type: String = "",

    @ColumnInfo(name = "country")
    var country: String = "",

    @ColumnInfo(name = "countryCode")
    var countryCode: String = "",

    @ColumnInfo(name = "region")
    var region: String = "",

    @ColumnInfo(name = "city")
    var city: String = "",

    @ColumnInfo(name = "org")
    var org: String = "",

    @ColumnInfo(name = "isp")
    var isp: String = "",

    @ColumnInfo(name = "gmt")
    var gmt: String = ""
)

/**
 * Arguments are positional and follow the constructor order, so country_code lands in countryCode
 * and timezone_gmt in gmt; reordering IP's fields would silently shift values.
 */
fun parse(ipInfo: IPInfo): IP {
    return IP(ipInfo.ip, ipInfo.type, ipInfo.country, ipInfo.country_code, ipInfo.region, ipInfo.city,
        ipInfo.org, ipInfo.isp, ipInfo.timezone_gmt)
}
