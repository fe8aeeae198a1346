package adloader

import android.content.Context
import app.ads.AdManager
import model.AdType

/**
 * Loads rewarded and native display ads through AdManager and hands the loaded ad's type (null when
 * none loaded) to the listener set for that kind, with the ad unit asked for.
 */
object AdLoader {
    private var rewardedAdListener: ((AdType?, String) -> Unit)? = null
    private var nativeDisplayAdListener: ((AdType?, String) -> Unit)? = null

    fun setRewardedAdListener(listener: (AdType?, String) -> Unit) {
        rewardedAdListener = listener
    }

    fun setNativeDisplayAdListener(listener: (AdType?, String) -> Unit) {
        nativeDisplayAdListener = listener
    }

    fun loadRewardedAd(context: Context, adUnit: String) {
        AdManager.adEventListener = object : AdManager.AdEventListener {
            override fun onAdShown(adType: AdType?) {
                rewardedAdListener?.invoke(adType, adUnit)
            }
            override fun onDismissed() {}
            override fun onOpened() {}
            override fun onClosed() {}
            override fun onReward(amount: Int, type: String) {}
        }
        AdManager.loadRewardedAd(context, adUnit)
    }

    fun loadNativeDisplayAd(context: Context, adUnit: String) {
        AdManager.adTypeListener = object : AdManager.AdTypeListener {
            override fun onAdTypeSelected(adType: AdType?) {
                nativeDisplayAdListener?.invoke(adType, adUnit)
            }
        }
        AdManager.loadNativeAd(context, adUnit)
    }

    fun getAdvertisingId(context: Context): String? = AdManager.getAdvertisingId(context)
}
