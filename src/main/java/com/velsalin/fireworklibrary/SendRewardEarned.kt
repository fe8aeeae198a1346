/*
 * Builds a reward payload from the arguments plus the SDK's guest id and country, posts it with a
 * blocking call, and on a success response tells the listener the reward on the main dispatcher.
 * The reward reported is the server's recalculated value when present, else the requested amount.
 * Exceptions and non-success responses are only logged or ignored, and the listener is not called.
 */
package com.velsalin.fireworklibrary

import model.AdType
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun sendRewardEarned(
    encodedId: String,
    reward: Int,
    caption: String?,
    adType: AdType,
    rewardListener: FwSDK.RewardListener
) {
    val rewardObject = JSONObject()
    val data = JSONObject()
    data.put("encoded_id", encodedId)
    data.put("user_id", FwSDK.guestId)
    data.put("reward", reward)
    // A null caption is sent as an empty string, and the listener also receives it that way.
    data.put("caption", caption ?: "")
    data.put("ad_type", adType.name);
    data.put("country", FwSDK.countryCode)
    rewardObject.put("data", data)
    // runCatching turns any exception from building or executing the call into onFailure instead
    // of throwing to the caller.
    runCatching {
        val rewardCall = FwSDK.fireworkWebService.postRewardEarned(
            System.getProperty("backend.url")?.let { it + "video/rewards" } ?: "https://rewards-api.example/default/rewards-calculator-prod-main",
            rewardObject.toString()
        )
        // execute blocks on whatever dispatcher the caller is running on.
        rewardCall.execute()
    }
        .onSuccess { response ->
            if (response.isSuccessful) {
                // The server may return a recalculated reward; fall back to the requested one
                var calculatedReward = reward
                val responseBody = response.body()
                if (responseBody != null) {
                    // For example, a body with signedResult.data.reward of 25 yields 25. A missing
                    // object or key keeps the requested reward.
                    calculatedReward = JSONObject(responseBody).optJSONObject("signedResult")
                        ?.optJSONObject("data")
                        ?.optInt("reward", reward) ?: reward
                }
                // onSuccess is inline, so this suspending switch is allowed inside its lambda.
                withContext(Dispatchers.Main) {
                    rewardListener.onRewardGranted(encodedId, caption ?: "", adType, calculatedReward)
                }
                Log.v("RewardLog", " rewarded successfully posted for user : " + FwSDK.guestId + " ")
            }
        }
        .onFailure {
            Log.v("ErrorLog", " " + it.message)
        }
}
