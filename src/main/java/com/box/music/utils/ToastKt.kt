@file:JvmName("ToastKt")
package com.box.music.utils

import android.content.Context
import android.widget.Toast

fun toast(context: Context, msg: String, isLong: Boolean = false) {
    Toast.makeText(context, msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
