/*
 * Sends the cart and product-screen button, banner, prompt and checkout events. Each public method
 * fixes one event name, pairs its arguments with parameter keys and passes them to the private
 * send, which calls FirebaseTracker.send and then the second tracker with the same values; no
 * state is kept between calls. Several keys differ from the argument names (p0, p1, p7, title,
 * title2, title22), so reports must be read by key and not by the Kotlin name.
 */
package app.analytics

import android.content.Context

/**
 * Button, prompt and checkout events of the cart and product screens: each method sends one event, with
 * the values it is given, to Firebase Analytics and to the engagement service.
 */
object EventTracker {

    /**
     * Both trackers are called unconditionally in this order, so when FirebaseTracker.send drops
     * the event for lack of a logger, the second tracker still receives it.
     */
    private fun send(context: Context?, event: String, vararg params: Pair<String, Any?>) {
        FirebaseTracker.send(context, event, *params)
        CleverTapTracker.send(context, event, *params)
    }

    fun buttonTapped(context: Context?, value: Any? = null, screen: Any? = null, value2: Any? = null) =
        send(context, "button_tapped", "value" to value, "screen" to screen, "value2" to value2)

    /**
     * contentType is sent as p7. Values keep their type, so an Int index or int_layoutType becomes
     * a long parameter on the Firebase side.
     */
    fun logBannerClick(context: Context?, int_layoutType: Any? = null, baseURL: Any? = null, mediaUrl: Any? = null, index: Any? = null, main_banner_id: Any? = null, sectionTitle: Any? = null, contentType: Any? = null, product_name: Any? = null) =
        send(context, "banner_click", "int_layoutType" to int_layoutType, "baseURL" to baseURL, "mediaUrl" to mediaUrl, "index" to index, "main_banner_id" to main_banner_id, "sectionTitle" to sectionTitle, "p7" to contentType, "product_name" to product_name)

    /**
     * hasSavedAddress goes out as p7, the same key logBannerClick uses for contentType. A Boolean
     * reaches Firebase as the text true or false, because bundleOf stores non-numbers as strings.
     */
    fun logCheckout(context: Context?, value: Any? = null, bagQuantity: Any? = null, subtotal: Any? = null, discount_code: Any? = null, discount_price: Any? = null, products: Any? = null, hasSavedAddress: Any? = null) =
        send(context, "checkout", "value" to value, "bagQuantity" to bagQuantity, "subtotal" to subtotal, "discount_code" to discount_code, "discount_price" to discount_price, "products" to products, "p7" to hasSavedAddress)

    /**
     * No parameters, so the Firebase side logs this with an empty Bundle.
     */
    fun logLoginPrompt(context: Context?) =
        send(context, "login_prompt")

    /**
     * The first parameter is a plain value that happens to be called context, not an Android
     * Context; it is sent as p0 and sectionTitle as p1. send gets null, so the Firebase side needs
     * AnalyticsLogger.current().
     */
    fun offersToggled(context: Any? = null, sectionTitle: Any? = null, title: Any? = null, product_type: Any? = null) =
        send(null, "offers_toggled", "p0" to context, "p1" to sectionTitle, "title" to title, "product_type" to product_type)

    fun pincodeCheck(context: Context?, screen: Any? = null) =
        send(context, "pincode_check", "screen" to screen)

    /**
     * The shown product and variant titles go out as title and title2, the added product's title
     * as title22; variant_title keeps its name.
     */
    fun recentlyViewedAddToCart(context: Context?, screen: Any? = null, shownProductTitle: Any? = null, shownVariantTitle: Any? = null, position: Any? = null, addedProductTitle: Any? = null, variant_title: Any? = null) =
        send(context, "recently_viewed_add_to_cart", "screen" to screen, "title" to shownProductTitle, "title2" to shownVariantTitle, "position" to position, "title22" to addedProductTitle, "variant_title" to variant_title)

    /**
     * Same keys as recentlyViewedAddToCart, without screen.
     */
    fun similarProductAddToCart(context: Context?, shownProductTitle: Any? = null, shownVariantTitle: Any? = null, position: Any? = null, addedProductTitle: Any? = null, variant_title: Any? = null) =
        send(context, "similar_product_add_to_cart", "title" to shownProductTitle, "title2" to shownVariantTitle, "position" to position, "title22" to addedProductTitle, "variant_title" to variant_title)

    fun trackContactOption(context: Context?, value: Any? = null) =
        send(context, "contact_option", "value" to value)

    fun trackContactScreen(context: Context?, more: Any? = null) =
        send(context, "contact_screen", "more" to more)

    fun trackEvent(context: Context?, screen: Any? = null, value: Any? = null) =
        send(context, "event", "screen" to screen, "value" to value)

}
