/*
 * Remote configuration record stored in the remote_config table and keyed by configEntityId.
 * adEnable and lucky sit in the class body, so the data class's equals, hashCode, copy and
 * toString leave them out.
 */
package com.box.music.io.entity

import com.box.music.utils.isDebug
import com.box.music.utils.putValue
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "remote_config")
data class RemoteConfig(
    @PrimaryKey
    var configEntityId: Int = 0,
    @Ignore
    var backendDownloadable: Boolean = false,
    var downloadable: Boolean = false,
    var bgEnable: Boolean = false,
    var remark:String = "",
    var downloadFix: Boolean = false,
    var activityCount: Int = 0
) {
    var adEnable: Boolean = false
        set(value) {
            field = value
            putValue("key_ad_enable", value)
        }
    var lucky: Float = 1f
        get() {
            if (isDebug()) return field
            return field
        }
}
