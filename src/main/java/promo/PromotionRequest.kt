/*
 * Fetches promotion offers for a cart asynchronously and returns a LiveData that receives one
 * value when the call ends. Each call builds its own LiveData, so a result never reaches an
 * earlier caller's LiveData.
 */
package promo

import androidx.lifecycle.LiveData
import app.network2.ApiRequest
import app.network3.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody
import com.app.sugarcosmetics.entity.promotion.PromotionResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

/**
 * Posts the cart to getPromotionOffers with the session's Authorization header. Success and
 * failure both post the received response, so observers read its status.
 */
class PromotionRequest : ApiRequest<PromotionRequestBody, PromotionResponse>() {
    override fun request(request: PromotionRequestBody): LiveData<PromotionResponse> {
        val data = SugarNetworkLiveData<PromotionResponse>()
        // The headers are sent in their string form, and the body is sent unchanged.
        ApiClient.INSTANCE
            .createService(this, SugarCosmeticService::class.java)
            .getPromotion(headers.toString(), request)
            .enqueue(object : SugarCallback<PromotionResponse>(PromotionResponse::class.java) {
                override fun response(response: PromotionResponse?) {
                    // Either outcome sets the value, possibly null, so observers must check the
                    // response itself.
                    data.value = response
                }

                override fun fail(response: PromotionResponse?) {
                    data.value = response
                }
            })
        // Returned while the call is still pending.
        return data
    }

    override fun resourcePath(): String = "gwp"
}
