/*
 * Turns an event name and named values into one Firebase Analytics call. Each logX method picks an
 * event name, some taking it from an eventName or value argument with a fixed default, and passes
 * name-value pairs to send; event, for Java, first folds an alternating key-value array into
 * pairs. send resolves the logger, cleans the event name with eventName and builds the parameters
 * with bundleOf, which cleans each key the same way. The object holds no state of its own; a call
 * without a context depends on what AnalyticsLogger.current() returns.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import logging.AnalyticsLogger

/**
 * Firebase Analytics side of the trackers: each method logs one event whose parameters are the
 * values it is given (numbers as numbers, everything else as text, nulls left out). An event
 * without a context goes to the logger made by an earlier call, or is dropped before the first one.
 */
object FirebaseTracker {

    /** Logs [event] with [params] to Firebase Analytics. */
    fun send(context: Context?, event: String, vararg params: Pair<String, Any?>) {
        // A non-null context picks AnalyticsLogger.getInstance(context); without one, or if that
        // yields null, AnalyticsLogger.current() is used, and when that is null too the function
        // returns, so the event is dropped without any error.
        val logger = context?.let { AnalyticsLogger.getInstance(it) } ?: AnalyticsLogger.current() ?: return
        // The event name goes through eventName: " add to-cart! " trims to "add to-cart!", each
        // run of other characters becomes "_" giving "add_to_cart_", and the edge underscores are
        // trimmed to "add_to_cart". A name with no letters or digits, such as "!!", becomes
        // "event", and the result is cut to 40 characters.
        logger.logEvent(eventName(event), bundleOf(*params))
    }

    /** For Java callers: [keysAndValues] alternate parameter names and values. */
    @JvmStatic
    fun event(context: Context?, event: String, vararg keysAndValues: Any?) =
        send(context, event, *pairs(keysAndValues))

    /**
     * Splits the flat array into consecutive name-value pairs, each name made text with toString:
     * ("screen", "cart", "position", 3) gives screen=cart and position=3. With an odd count the
     * last name gets a null value, which bundleOf leaves out, so ("a", 1, "b") sends only a=1.
     */
    internal fun pairs(keysAndValues: Array<out Any?>): Array<Pair<String, Any?>> =
        keysAndValues.toList().chunked(2).map { it[0].toString() to it.getOrNull(1) }.toTypedArray()

    /** Firebase event and parameter names: letters, digits and underscores, at most 40 characters. */
    internal fun eventName(name: String): String =
        name.trim().replace(Regex("[^A-Za-z0-9_]+"), "_").trim('_').ifEmpty { "event" }.take(40)

    /**
     * Every key is cleaned with eventName, so keys that clean to the same name, such as "title 2"
     * and "title_2", collide and the later value replaces the earlier one in the Bundle.
     */
    internal fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in params) {
            val paramName = eventName(key)
            // Integer types are widened to long and Double or Float stored as double; anything
            // else, Booleans included, is stored as its toString() cut to 100 characters, so a
            // long JSON string keeps only its first 100 characters.
            when (value) {
                // A null value adds no entry, so an argument left at its default does not appear
                // in the event at all.
                null -> {}
                is Int, is Long, is Short, is Byte -> bundle.putLong(paramName, (value as Number).toLong())
                is Double, is Float -> bundle.putDouble(paramName, (value as Number).toDouble())
                else -> bundle.putString(paramName, value.toString().take(100))
            }
        }
        return bundle
    }

    fun logAppEvent(context: Context?, actionType: Any? = null) =
        send(context, "app_event", "actionType" to actionType)

    /**
     * cartItemsJson that is not a number is sent as text, so only its first 100 characters arrive.
     */
    fun logCartRemoval(context: Context?, cartItemsJson: Any? = null) =
        send(context, "cart_removal", "cartItemsJson" to cartItemsJson)

    fun logCartSync(context: Context?, purchase_status: Any? = null, ecommerceJson: Any? = null) =
        send(context, "cart_sync", "purchase_status" to purchase_status, "ecommerceJson" to ecommerceJson)

    /**
     * A non-null eventName replaces the event name, through toString and then the cleaning in
     * send, and is not itself sent as a parameter; when it is null the event is
     * checkout_completed.
     */
    fun logCheckoutCompleted(context: Context?, type: Any? = null, eventName: Any? = null, title: Any? = null, identifier: Any? = null, source: Any? = null, update_type: Any? = null, customer_id: Any? = null, calories: Any? = null, screen_name: Any? = null, name: Any? = null, close_address_bottom_sheet_on_success: Any? = null, content_category: Any? = null, currency: Any? = null, user_segment: Any? = null, price_range: Any? = null, quantity: Any? = null, imageurl: Any? = null, product_category: Any? = null) =
        send(context, eventName?.toString() ?: "checkout_completed", "type" to type, "title" to title, "identifier" to identifier, "source" to source, "update_type" to update_type, "customer_id" to customer_id, "calories" to calories, "screen_name" to screen_name, "name" to name, "close_address_bottom_sheet_on_success" to close_address_bottom_sheet_on_success, "content_category" to content_category, "currency" to currency, "user_segment" to user_segment, "price_range" to price_range, "quantity" to quantity, "imageurl" to imageurl, "product_category" to product_category)

    /**
     * Same eventName override as logCheckoutCompleted, with default coupon_applied and no
     * parameters.
     */
    fun logCouponApplied(context: Context?, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "coupon_applied")

    /**
     * value becomes the event name, not a parameter. Since context comes last and has no default,
     * a Kotlin caller that leaves value out must name context.
     */
    fun logCreateAccount(value: Any? = null, context: Context?) =
        send(context, value?.toString() ?: "create_account")

    /**
     * value becomes the event name; only source is sent as a parameter.
     */
    fun logDeliveryCheck(context: Context?, value: Any? = null, source: Any? = null) =
        send(context, value?.toString() ?: "delivery_check", "source" to source)

    /**
     * eventName names the event and value is sent under the key value; context is last with no
     * default, as in logCreateAccount.
     */
    fun logEvent(eventName: Any? = null, value: Any? = null, context: Context?) =
        send(context, eventName?.toString() ?: "event", "value" to value)

    fun logFullOrder(context: Context?, currency: Any? = null, orderId: Any? = null, coupon: Any? = null, quantity: Any? = null, market: Any? = null, price: Any? = null, productId: Any? = null, discount: Any? = null, productNames: Any? = null, category: Any? = null, itemCount: Any? = null, payment_method: Any? = null) =
        send(context, "full_order", "currency" to currency, "orderId" to orderId, "coupon" to coupon, "quantity" to quantity, "market" to market, "price" to price, "productId" to productId, "discount" to discount, "productNames" to productNames, "category" to category, "itemCount" to itemCount, "payment_method" to payment_method)

    fun logItemEvent(context: Context?, productId: Any? = null, productName: Any? = null, price: Any? = null, source: Any? = null, quantity: Any? = null, category: Any? = null, variant: Any? = null, discount: Any? = null) =
        send(context, "item_event", "productId" to productId, "productName" to productName, "price" to price, "source" to source, "quantity" to quantity, "category" to category, "variant" to variant, "discount" to discount)

    /**
     * No parameters, so this is logged with an empty Bundle.
     */
    fun logLoginFailure(context: Context?) =
        send(context, "login_failure")

    fun logLoginStatus(context: Context?, method_name: Any? = null) =
        send(context, "login_status", "method_name" to method_name)

    fun logLoginSuccess(context: Context?) =
        send(context, "login_success")

    fun logNotificationOptIn(context: Context?) =
        send(context, "notification_opt_in")

    fun logNotificationOptOut(context: Context?) =
        send(context, "notification_opt_out")

    fun logOptCreateAccount(value: Any? = null, context: Context?) =
        send(context, value?.toString() ?: "opt_create_account")

    fun logOrderConfirmed(context: Context?, type: Any? = null, reference: Any? = null, walletAmt: Any? = null, discountAmt: Any? = null, products: Any? = null, orderTotalAmt: Any? = null, friendsInvited: Any? = null, referenceId: Any? = null, id: Any? = null, campaign: Any? = null) =
        send(context, "order_confirmed", "type" to type, "reference" to reference, "walletAmt" to walletAmt, "discountAmt" to discountAmt, "products" to products, "orderTotalAmt" to orderTotalAmt, "friendsInvited" to friendsInvited, "referenceId" to referenceId, "id" to id, "campaign" to campaign)

    fun logOrderDetails(context: Context?, domain: Any? = null, orderId: Any? = null, status: Any? = null, paymentMethod: Any? = null, city: Any? = null, currency: Any? = null, orderType: Any? = null, codRemittance: Any? = null, shippingRate: Any? = null, orderAmount: Any? = null) =
        send(context, "order_details", "domain" to domain, "orderId" to orderId, "status" to status, "paymentMethod" to paymentMethod, "city" to city, "currency" to currency, "orderType" to orderType, "codRemittance" to codRemittance, "shippingRate" to shippingRate, "orderAmount" to orderAmount)

    /**
     * Same eventName override as logCheckoutCompleted, with default order_placed.
     */
    fun logOrderPlaced(context: Context?, eventName: Any? = null, product_id: Any? = null, product_name: Any? = null, price_range: Any? = null, walletAmt: Any? = null, coupon: Any? = null, event_type: Any? = null, reference_id: Any? = null) =
        send(context, eventName?.toString() ?: "order_placed", "product_id" to product_id, "product_name" to product_name, "price_range" to price_range, "walletAmt" to walletAmt, "coupon" to coupon, "event_type" to event_type, "reference_id" to reference_id)

    /**
     * lineItems that is not a number arrives as text of at most 100 characters.
     */
    fun logOrdersViewed(context: Context?, lineItems: Any? = null, status: Any? = null, createdAt: Any? = null) =
        send(context, "orders_viewed", "lineItems" to lineItems, "status" to status, "createdAt" to createdAt)

    fun logOtpEvent(context: Context?, value: Any? = null) =
        send(context, value?.toString() ?: "otp_event")

    fun logOtpRequested(context: Context?, enabled: Any? = null) =
        send(context, "otp_requested", "enabled" to enabled)

    /**
     * eventName overrides page_view; only action and source are sent as parameters.
     */
    fun logPageView(context: Context?, action: Any? = null, source: Any? = null, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "page_view", "action" to action, "source" to source)

    fun logPriceChange(context: Context?, name: Any? = null, price: Any? = null, source: Any? = null) =
        send(context, "price_change", "name" to name, "price" to price, "source" to source)

    fun logProductView(context: Context?, title: Any? = null, product_id: Any? = null, price: Any? = null, product_type: Any? = null, title2: Any? = null) =
        send(context, "product_view", "title" to title, "product_id" to product_id, "price" to price, "product_type" to product_type, "title2" to title2)

    /**
     * value becomes the event name, and isEnabled is the only parameter.
     */
    fun logReferralToggle(context: Context?, value: Any? = null, isEnabled: Any? = null) =
        send(context, value?.toString() ?: "referral_toggle", "isEnabled" to isEnabled)

    /**
     * Same eventName override, with default refund_event.
     */
    fun logRefundEvent(context: Context?, eventName: Any? = null, identifier: Any? = null, value: Any? = null) =
        send(context, eventName?.toString() ?: "refund_event", "identifier" to identifier, "value" to value)

    fun logScreenEvent(context: Context?, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "screen_event")

    fun logSearchFilter(context: Context?, title: Any? = null, search_type: Any? = null) =
        send(context, "search_filter", "title" to title, "search_type" to search_type)

    fun logSessionStart(context: Context?) =
        send(context, "session_start")

    fun logSourceEvent(context: Context?, source: Any? = null, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "source_event", "source" to source)

    fun logSubscribed(context: Context?, event_type: Any? = null) =
        send(context, "subscribed", "event_type" to event_type)

    fun logUnsubscribed(context: Context?, event_type: Any? = null) =
        send(context, "unsubscribed", "event_type" to event_type)

    fun logVerifyOtpResponse(context: Context?, verifyOtp_api_response: Any? = null) =
        send(context, "verify_otp_response", "verifyOtp_api_response" to verifyOtp_api_response)

}
