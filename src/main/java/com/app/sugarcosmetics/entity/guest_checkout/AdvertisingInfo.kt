package com.app.sugarcosmetics.entity.guest_checkout

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * The device's advertising id, read from Play services. Blocks, so callers run it off the main
 * thread; without Play services, or with ad tracking limited, it gives null.
 */
class AdvertisingInfo(private val context: Context) {
    fun getAdvertisingId(): String? {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (info.isLimitAdTrackingEnabled) null else info.id
        } catch (e: Exception) {
            null
        }
    }
}
