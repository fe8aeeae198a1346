/*
 * Runs the reward-earned report off the caller's thread by passing every argument unchanged to
 * sendRewardEarned on the IO dispatcher.
 */
package com.velsalin.fireworklibrary

import model.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rewardEarned(
    encoded_id: String,
    reward: Int,
    caption: String,
    adType: AdType,
    rewardListener: FwSDK.RewardListener
) {
    withContext(Dispatchers.IO) {
        sendRewardEarned(
            encoded_id,
            reward,
            caption,
            adType,
            rewardListener
        )
    }
}
