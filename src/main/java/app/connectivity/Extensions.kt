/*
 * Each function only forwards its arguments, receiver first, to the same-named static helper in
 * ExtensionsKt and returns its result; the JvmName annotation makes Java see these wrappers as the
 * class Extensions.
 */
@file:JvmName("Extensions")

package app.connectivity

import android.content.res.Resources
import android.widget.TextView

// The helpers of ExtensionsKt as the Kotlin callers use them: on their receivers.

fun <T> ArrayList<T>.getOrNull(index: Int): T? = ExtensionsKt.getOrNull(this, index)

fun dpToPx(resources: Resources, dp: Float): Float? = ExtensionsKt.dpToPx(resources, dp)

fun String.lastPathSegment(): String? = ExtensionsKt.lastPathSegment(this)

fun TextView.setFormattedPrice(value: String?) = ExtensionsKt.setFormattedPrice(this, value)

fun formatTwoDecimals(value: String): String = ExtensionsKt.formatTwoDecimals(value)

fun Long.padTwoDigits(): String = ExtensionsKt.padTwoDigits(this)

fun String.toDoubleOrZero(): Double = ExtensionsKt.toDoubleOrZero(this)

fun String.toLongOrZero(): Long = ExtensionsKt.toLongOrZero(this)
