/*
 * Bridges AdManager's rewarded-ad events to the SDK: a shown ad is reported as an AdModel, close
 * or dismiss signals completion through nowPlayingDataModel, and a reward goes to
 * FwSDK.onRewardEarned with a new random id.
 */
package com.velsalin.fireworklibrary

import model.AdType
import app.ads.AdManager
import android.util.Log
import com.velsalin.fireworklibrary.models.AdModel
import java.util.UUID

class RewardedAdListener(private val adListener: FwSDK.FwAdListener?) : AdManager.AdEventListener {
    /**
     * Close, dismiss and reward each clear AdManager.adEventListener, while shown and opened
     * events leave it set.
     */
    override fun onClosed() {
        FwSDK.nowPlayingDataModel.emitRewardedAdCompleted()
        AdManager.adEventListener = null
    }

    override fun onDismissed() {
        FwSDK.nowPlayingDataModel.emitRewardedAdCompleted()
        AdManager.adEventListener = null
    }

    override fun onAdShown(adType: AdType?) {
        adType?.let { type ->
            adListener?.onAdReceived(AdModel(type)) ?: adListener?.onAdReceived(null)
        } ?: adListener?.onAdReceived(null)
    }

    override fun onOpened() {}

    override fun onReward(amount: Int, rewardType: String) {
        Log.v("AdLog", " Reward received : $amount ")
      FwSDK.onRewardEarned(UUID.randomUUID().toString(), null, AdType.REWARDED_AD, amount)
        AdManager.adEventListener = null
    }

}
