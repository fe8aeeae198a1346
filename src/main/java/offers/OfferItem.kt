package offers

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product

/**
 * Actions of a product card or offer row handed back to the screen that shows it: add the product to the bag,
 * or ask to be told when an out-of-stock variant is back.
 */
interface OfferItem {
    fun addToCart(sugar_type: Int?, product: Product?, selectedVariant: Variants?)
    fun onNotifyMe(sugarType: Int?, product: Product?, variants: Variants?)
}
