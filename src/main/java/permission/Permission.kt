package permission

import android.content.Context
import permissions.hasPermission

/** Whether the app holds the runtime permission. */
fun hasPermission(context: Context, permission: String): Boolean = context.hasPermission(permission)
