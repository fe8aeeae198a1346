/*
 * Exposes the app's default SharedPreferences as a function object, resolved from
 * FwSDK.applicationContext on every call.
 */
package com.velsalin.fireworklibrary

import android.content.SharedPreferences
import android.preference.PreferenceManager

internal object PrefProvider : () -> SharedPreferences {

    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(FwSDK.applicationContext)
}
