package permission

import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

/** The permission check MoreFragment calls (the decibel meter's RECORD_AUDIO). */
object PermissionHelper {
    fun hasPermission(context: Context, permission: String): Boolean =
        EasyPermissions.hasPermissions(context, permission)
}
