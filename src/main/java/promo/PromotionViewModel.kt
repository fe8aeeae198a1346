package promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody
import com.app.sugarcosmetics.entity.promotion.PromotionResponse

/**
 * The promotions that apply to a cart, asked for with its total and products.
 */
class PromotionViewModel : ViewModel() {
    val promotionRequest by lazy { PromotionRequest() }

    fun fetchPromotions(promotionRequestBody: PromotionRequestBody): LiveData<PromotionResponse>? =
        promotionRequest.request(promotionRequestBody)
}
