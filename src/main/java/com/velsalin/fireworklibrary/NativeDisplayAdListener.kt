/*
 * Relays AdManager's selected ad type to the SDK listener as an AdModel and then clears
 * AdManager's type listener; a null type reports null and leaves that listener set.
 */
package com.velsalin.fireworklibrary

import model.AdType
import app.ads.AdManager
import com.velsalin.fireworklibrary.models.AdModel

class NativeDisplayAdListener(private val adListener: FwSDK.FwAdListener?) : AdManager.AdTypeListener {
    override fun onAdTypeSelected(adType: AdType?) {
        adType?.let {
            val adModel = AdModel(it)
            adListener?.onAdReceived(adModel)
            AdManager.adTypeListener = null
        } ?: adListener?.onAdReceived(null)
    }
}
