package promo

import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.promotion.Resbody

/**
 * A coupon picked in the promotions list: the gift product chosen with it (null when none) and
 * the coupon.
 */
interface GwpApplyListener {
    fun onGwpApply(gWPProduct: Product?, coupon: Resbody?)
}
