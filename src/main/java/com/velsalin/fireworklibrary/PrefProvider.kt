package com.velsalin.fireworklibrary

import android.content.SharedPreferences
import i1.b_2

/**
 * Preferences are resolved on every invoke, so FwSDK.applicationContext must be set first.
 */
internal object PrefProvider : () -> SharedPreferences {

    override fun invoke(): SharedPreferences = b_2.a(FwSDK.applicationContext)
}
