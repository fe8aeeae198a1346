@file:JvmName("ConnectivityExtensions")

package app.connectivity

import android.content.res.Resources

/** dp to px with the screen density, as the Kotlin screens call it (ExtensionsKt holds the code). */
fun dpToPx(resources: Resources, dp: Float): Float? = ExtensionsKt.dpToPx(resources, dp)

/** The text after the last slash, as the Kotlin screens call it. */
fun String.lastPathSegment(): String? = ExtensionsKt.lastPathSegment(this)
