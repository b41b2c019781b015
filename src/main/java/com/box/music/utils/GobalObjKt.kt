/*
 * A shared year-month-day formatter; the lint suppression covers its implicit default locale.
 */
package com.box.music.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
val dateFormat = SimpleDateFormat("yyyy-MM-dd")
