/*
 * Exposes loyalty reward fetches as LiveData. The signed-in path sends a LoyaltyRequest through
 * LoyaltyRewardsRequest. The guest path sends only the request's headers through
 * GuestRewardsRequest. Both paths enqueue on a service from ApiClient and hand the reply to
 * PostingCallback. The two request objects are created lazily on first use and then reused, while
 * every fetch returns a new LiveData.
 */
package app.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.cart.BaseSugarRequest
import app.network2.ApiRequest
import app.network3.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.loyality.LoyaltyRequest
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

/**
 * The loyalty rewards of the signed-in customer (level, current and upcoming rewards, order
 * history, terms) and the rewards shown to guests. Each call starts a request and returns its own
 * LiveData; failure and success both post the body.
 */
class LoyaltyViewModel : ViewModel() {
    private val rewardsRequest by lazy { LoyaltyRewardsRequest() }
    private val guestRewardsRequest by lazy { GuestRewardsRequest() }

    /**
     * getRewardDetails and fetchUserRewards both delegate here, so all three names start the same
     * call with a LoyaltyRequest built by its no-argument constructor.
     */
    fun rewardResponse(): LiveData<RewardResponseBody>? = rewardsRequest.request(LoyaltyRequest())

    fun getRewardDetails(): LiveData<RewardResponseBody>? = rewardResponse()

    fun fetchUserRewards(): LiveData<RewardResponseBody>? = rewardResponse()

    fun fetchGuestRewards(): LiveData<RewardResponseBody>? = guestRewardsRequest.request()

    class LoyaltyRewardsRequest : BaseSugarRequest<LoyaltyRequest, RewardResponseBody>() {
        override fun request(request: LoyaltyRequest): LiveData<RewardResponseBody> {
            val data = SugarNetworkLiveData<RewardResponseBody>()
            // The call is asynchronous, so the LiveData returned below stays empty until
            // PostingCallback assigns it.
            ApiClient.INSTANCE.createService(this, SugarCosmeticService::class.java)
                .getLoyaltyRewards(request).enqueue(PostingCallback(data))
            return data
        }

        override fun resourcePath(): String = "users"
    }

    class GuestRewardsRequest : ApiRequest<Unit, RewardResponseBody>() {
        override fun request(): LiveData<RewardResponseBody> {
            val data = SugarNetworkLiveData<RewardResponseBody>()
            ApiClient.INSTANCE.createService(this, SugarCosmeticService::class.java)
                .getLoyaltyResponseForNonLogin(headers.orEmpty()).enqueue(PostingCallback(data))
            return data
        }

        override fun resourcePath(): String = "users"
    }

    class PostingCallback(private val data: SugarNetworkLiveData<RewardResponseBody>) :
        SugarCallback<RewardResponseBody>(RewardResponseBody::class.java) {
        /**
         * fail and response both assign the body, which may be null. Observers must inspect the
         * body itself to tell an error from a success.
         */
        override fun fail(body: RewardResponseBody?) {
            data.value = body
        }

        override fun response(body: RewardResponseBody?) {
            data.value = body
        }
    }
}
