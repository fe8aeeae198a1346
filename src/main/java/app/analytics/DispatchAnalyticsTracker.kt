/*
 * Sends two product events, add-to-cart and add-to-wishlist, with the product's price, variant and
 * dispatch details. Each public method pairs its arguments with parameter keys and hands the event
 * to the private send, which forwards the same values to FirebaseTracker.send and then to a second
 * tracker; nothing is kept between calls.
 */
package app.analytics

import android.content.Context

/**
 * Add-to-cart and wishlist events that carry the product's dispatch information: each method sends one
 * event, with the values it is given, to Firebase Analytics and to the engagement service.
 */
object DispatchAnalyticsTracker {

    /**
     * Both calls run every time and in this order, so the second tracker still gets an event that
     * the Firebase side dropped for lack of a logger.
     */
    private fun send(context: Context?, event: String, vararg params: Pair<String, Any?>) {
        FirebaseTracker.send(context, event, *params)
        CleverTapTracker.send(context, event, *params)
    }

    /**
     * No context is passed, so on the Firebase side the event depends on AnalyticsLogger.current()
     * and is dropped when that is null; isDispatchInfoShown goes out under the key p12.
     */
    fun trackAddToCart(screen: Any? = null, productName: Any? = null, productVariant: Any? = null, productVariantId: Any? = null, productType: Any? = null, price: Any? = null, productVariantType: Any? = null, discount: Any? = null, masterVariantImages: Any? = null, rating: Any? = null, reviews: Any? = null, sourceCategory: Any? = null, isDispatchInfoShown: Any? = null, date: Any? = null) =
        send(null, "add_to_cart", "screen" to screen, "productName" to productName, "productVariant" to productVariant, "productVariantId" to productVariantId, "productType" to productType, "price" to price, "productVariantType" to productVariantType, "discount" to discount, "masterVariantImages" to masterVariantImages, "rating" to rating, "reviews" to reviews, "sourceCategory" to sourceCategory, "p12" to isDispatchInfoShown, "date" to date)

    /**
     * The caller's context is forwarded here, and every key equals its argument name.
     */
    fun trackAddToWishList(context: Context?, dispatchLabel: Any? = null, productCategory: Any? = null, itemName: Any? = null, productVariant: Any? = null, isInStock: Any? = null, skinType: Any? = null, screen: Any? = null, src: Any? = null, compare_at_price: Any? = null, discount: Any? = null, price: Any? = null, dispatchReachedToday: Any? = null) =
        send(context, "add_to_wish_list", "dispatchLabel" to dispatchLabel, "productCategory" to productCategory, "itemName" to itemName, "productVariant" to productVariant, "isInStock" to isInStock, "skinType" to skinType, "screen" to screen, "src" to src, "compare_at_price" to compare_at_price, "discount" to discount, "price" to price, "dispatchReachedToday" to dispatchReachedToday)

}
