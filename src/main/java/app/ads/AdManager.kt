/*
 * Loads Google Mobile Ads banner, native and rewarded ads, keeps the latest native and rewarded ad
 * in shared mutable fields, and reports results through three listener fields that callers assign.
 * A native load stores the ad and notifies adTypeListener, so the caller can then call
 * populateNativeAdView; it inflates one of three layouts into a container and binds the ad's
 * assets to it. A rewarded load stores the ad, reports through adEventListener and attaches
 * FullScreenListener, which drops the ad once it is dismissed. Banners are built, requested and
 * returned at once, and their visibility is reported through visibilityCallback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.velsalin.fireworkadsservice.R
import model.AdType

object AdManager {
    /**
     * The listeners are plain nullable fields, so any event that arrives while the matching
     * listener is null is dropped.
     */
    var visibilityCallback: VisibilityCallback? = null
    var adTypeListener: AdTypeListener? = null
    var adEventListener: AdEventListener? = null
    /**
     * Set by nativeLoadCallback, read by populateNativeAdView and released by destroyNativeAd.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set on a successful load and cleared on load failure, on dismissal and by destroyRewardedAd.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Stores the ad before notifying, so a listener that calls populateNativeAdView right away
     * finds it.
     */
    private val nativeLoadCallback: NativeAd.OnNativeAdLoadedListener =
        NativeAd.OnNativeAdLoadedListener { unifiedNativeAd ->
            nativeAd = unifiedNativeAd
            adTypeListener?.onAdTypeSelected(AdType.NATIVE_AD)
        }

    /**
     * Native load failures reach adTypeListener as a null ad type.
     */
    private val errorListener: AdListener = LoadErrorListener()

    /**
     * Only loading and closing are forwarded: a loaded banner reports shown and a closed one
     * reports hidden.
     */
    private val bannerListener: AdListener = object : AdListener() {
        override fun onAdClicked() = Unit
        override fun onAdLoaded() {
            visibilityCallback?.onShown()
        }

        override fun onAdOpened() = Unit
        override fun onAdClosed() {
            visibilityCallback?.onHidden()
        }
    }

    /**
     * Failure and success both call onAdShown, so callers tell them apart by the null type.
     */
    private val rewardedAdLoadCallback = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            rewardedAd = null
            adEventListener?.onAdShown(null)
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            this@AdManager.rewardedAd = rewardedAd
            adEventListener?.onAdShown(AdType.REWARDED_AD)
            this@AdManager.rewardedAd?.setFullScreenContentCallback(fullScreenListener)
        }
    }
    private val rewardsListener: OnUserEarnedRewardListener =
        OnUserEarnedRewardListener { rewardItem -> onRewardEarned(rewardItem) }

    private val fullScreenListener = FullScreenListener()

    fun destroyNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * Detaching the callback means later full-screen events from the dropped ad no longer reach
     * adEventListener.
     */
    fun destroyRewardedAd() {
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
    }

    private fun onRewardEarned(reward: RewardItem) {
        adEventListener?.onReward(reward.amount, reward.type)
    }

    /**
     * Does nothing when no rewarded ad is held, and earned rewards reach adEventListener through
     * onRewardEarned.
     */
    fun showRewardedAd(activity: Activity) {
        rewardedAd?.show(activity, rewardsListener)
    }

    fun createBannerAd(
        adUnit: String,
        applicationContext: Context
    ): AdView {
        val adView = AdView(applicationContext)
        adView.adSize = AdSize.BANNER
        // Only the banner path trims the unit id, while the native and rewarded loaders pass
        // adUnit as given.
        adView.adUnitId = adUnit.trim()
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = bannerListener
        return adView
    }

    fun loadNativeAd(
        applicationContext: Context,
        adUnit: String
    ) {
        // The ad arrives in nativeLoadCallback or the failure in errorListener; video starts with
        // sound and several images are requested.
        AdLoader.Builder(applicationContext, adUnit)
            .forNativeAd(nativeLoadCallback)
            .withAdListener(errorListener)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(false)
                            .build()
                    )
                    .setRequestMultipleImages(true)
                    .build()
            )
            .build()
            .loadAd(AdRequest.Builder()
                .build())
    }

    fun loadRewardedAd(applicationContext: Context, adUnit: String) {
        RewardedAd.load(
            applicationContext,
            adUnit,
            AdRequest.Builder().build(),
            rewardedAdLoadCallback
        )
    }

    /**
     * Every exception is caught and printed, so the caller gets null whenever the id cannot be
     * read, including the library's refusal when it is called on the main thread.
     */
    fun getAdvertisingId(applicationContext: Context): String? {
        var advertisingInfo: AdvertisingIdClient.Info? = null
        try {
            advertisingInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return advertisingInfo?.id
    }

    /**
     * Returns without touching the container when no native ad is held; otherwise the container is
     * cleared and the chosen layout is inflated straight into it.
     */
    fun populateNativeAdView(container: ViewGroup, inflater: LayoutInflater) {
        if (nativeAd == null) {
            return
        }

        container.removeAllViews()
        Log.v("AdLog", " before size : ${container.childCount}")

        val adHeadline = nativeAd!!.store

        val adView: NativeAdView
        val hasHeadline: Boolean

        // A non-empty store picks the layout with a headline; otherwise the icon decides, so an ad
        // with an empty store and no icon gets fw_ad_unified_no_icon.
        if (adHeadline.isNullOrEmpty()) {
            if (nativeAd!!.icon == null) {
                Log.v("AdLog", " 2")
                adView = inflater
                    .inflate(R.layout.fw_ad_unified_no_icon, container, true)
                    .findViewById(R.id.native_ad_view)
            } else {
                Log.v("AdLog", " 1")
                adView = inflater
                    .inflate(R.layout.fw_ad_unified, container, true)
                    .findViewById(R.id.native_ad_view)
            }
            hasHeadline = false
        } else {
            Log.v("AdLog", " 3")
            hasHeadline = true
            adView = inflater
                .inflate(R.layout.fw_native_app_install, container, true)
                .findViewById(R.id.native_ad_view)
        }
        Log.v("AdLog", " after size : ${container.childCount}")

        adView.mediaView = adView.findViewById(R.id.media_view)
        val mediaView = adView.mediaView

        mediaView?.let { mediaView ->
            val mediaContent = nativeAd!!.mediaContent
            mediaContent?.let { mContent ->
                val aspect = mediaContent.aspectRatio
                mediaView.mediaContent = mContent

                // The media view's parent is cast to ConstraintLayout, and the cast throws if the
                // layout differs; an aspect of 1.5 gives the ratio "1.5:1", so height follows
                // width.
                val layout =
                    mediaView.parent as ConstraintLayout
                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)
                constraintSet.setDimensionRatio(
                    R.id.media_view, "$aspect:1"
                )
                constraintSet.applyTo(layout)
            }
        }

        // Set other ad assets.
        Log.v(
            "AdLog",
            " ${nativeAd!!.headline}   ${nativeAd!!.body}   ${nativeAd!!.callToAction}"
        )

        if (hasHeadline) {
            val headlineView =
                adView.findViewById<View>(R.id.ad_headline) as TextView
            headlineView.text = nativeAd!!.headline
            adView.headlineView = headlineView
        } else {
            // Without a headline layout, the ad_headline slot shows the advertiser and is
            // registered as advertiserView.
            val advertiserName =
                adView.findViewById<View>(R.id.ad_headline) as TextView
            advertiserName.text = nativeAd!!.advertiser
            adView.advertiserView = advertiserName
        }

        if (hasHeadline) {
            // When the body is null or empty, ad_body keeps its inflated text and no bodyView is
            // registered.
            if (!nativeAd!!.body.isNullOrEmpty()) {
                val bodyView = adView.findViewById<View>(
                    R.id.ad_body
                ) as TextView
                bodyView.text = nativeAd!!.body
                adView.bodyView = bodyView
            }
        } else {
            // In this branch ad_body carries the headline and is registered as headlineView rather
            // than bodyView.
            val bodyView = adView.findViewById<View>(
                R.id.ad_body
            ) as TextView
            bodyView.text = nativeAd!!.headline
            adView.headlineView = bodyView
        }

        // A null ad_cta is tolerated, and the registered call-to-action view is then null.
        val callToActionView =
            adView.findViewById<Button>(R.id.ad_cta)
        callToActionView?.text = nativeAd!!.callToAction
        adView.callToActionView = callToActionView

        if (!hasHeadline) {
            // The body goes to long_description here, registered as bodyView, since ad_body
            // already holds the headline.
            val longDescriptionView = adView.findViewById<TextView>(
                R.id.long_description
            )
            longDescriptionView?.text = nativeAd!!.body
            adView.bodyView = longDescriptionView
        }

        // The icon view is filled and registered only when the ad has an icon, with a light gray
        // background behind the drawable.
        if (nativeAd!!.icon != null) {
            val iconView: ImageView? =
                adView.findViewById(R.id.ad_app_icon)
            iconView?.let {
                iconView.background = ColorDrawable(Color.LTGRAY)
                val image = nativeAd!!.icon
                image?.let {
                    iconView.setImageDrawable(image.drawable)
                }
            }
            adView.iconView = iconView
        }

        // Runs last, after every asset view has been assigned to adView.
        adView.setNativeAd(nativeAd)
    }

    interface VisibilityCallback {
        fun onShown()
        fun onHidden()
    }

    interface AdTypeListener {
        fun  onAdTypeSelected(adType: AdType?)
    }

    interface AdEventListener {
        fun onAdShown(adType: AdType?)
        fun onDismissed()
        fun onOpened()
        fun onClosed()
        fun onReward(amount: Int, type: String)
    }

    /**
     * Dismissal drops the held ad, so a new load is needed before showing again, while a failed
     * show reports onClosed and keeps the ad.
     */
    class FullScreenListener : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            adEventListener?.onDismissed()
            rewardedAd?.fullScreenContentCallback = null
            rewardedAd = null
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            adEventListener?.onClosed()
        }

        override fun onAdShowedFullScreenContent() {
            adEventListener?.onOpened()
        }
    }

    /**
     * Calls the base handler, then reports a null type to the same listener that receives native
     * successes.
     */
    class LoadErrorListener: AdListener () {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            adTypeListener?.onAdTypeSelected(null)
        }
    }
}
