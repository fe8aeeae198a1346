/*
 * Converts an Int in dp to whole pixels using the system display density, dropping any fraction: 3
 * dp at density 1.5 gives 4.
 */
@file:JvmName("DpUtilKt")

package com.velsalin.fireworklibrary.utils

import android.content.res.Resources
import android.util.TypedValue

fun Int.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()
