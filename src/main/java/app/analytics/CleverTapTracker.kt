/*
 * Sends named analytics events to WebEngage. Every event method maps its named arguments to
 * attribute keys and forwards them to send. send drops null values, keeps the order the arguments
 * were passed in, and hands the event name and attribute map to the WebEngage analytics tracker.
 * Several methods let a caller-supplied value replace the fixed event name, and that value is then
 * left out of the attributes. The object holds no state of its own, so calls can come in any
 * order. Each call reaches the SDK through WebEngage.get().
 */
package app.analytics

import android.content.Context
import com.webengage.sdk.android.WebEngage

/**
 * The engagement-service side of the trackers (the code names it CleverTap, whose SDK it never
 * imports; the engagement service it does use is WebEngage): each method pushes one event with the
 * values it is given to WebEngage's analytics. Nulls are left out.
 */
object CleverTapTracker {

    /** Pushes [event] with [params] to the engagement service. */
    fun send(context: Context?, event: String, vararg params: Pair<String, Any?>) {
        // Building the map and calling the SDK share one try, so any Exception from either step
        // stays inside send. Callers never need their own handling around a tracking call.
        try {
            // A LinkedHashMap keeps the attributes in argument order. If the same key appears
            // twice, the later value replaces the earlier one but keeps the first position: ("a"
            // to 1, "b" to 2, "a" to 3) gives {a=3, b=2}.
            val attributes = LinkedHashMap<String, Any>()
            // A value passed explicitly as null looks the same as an argument left at its default,
            // so neither can be sent. Non-null values go in as given, with no conversion to
            // strings. For example, pushCartAdd(ctx, add_cart = 2) yields {add_cart=2}.
            for ((key, value) in params) if (value != null) attributes[key] = value
            // The event is tracked even when every value was null; in that case it goes out with
            // an empty map. This is how the parameterless methods such as pushLoginFailure report
            // plain occurrences.
            WebEngage.get().analytics().track(event, attributes)
        } catch (e: Exception) {
            // The failure is printed and the call returns normally with no retry, so a lost event
            // is never reported to the caller. Throwables that are not Exceptions, such as Errors,
            // are not caught here.
            e.printStackTrace()
        }
    }

    /** The user id this device is known by to the engagement service, or null before login. */
    fun getCleverTapId(context: Context?): String? = WebEngage.get().user().cuid


    /**
     * This is the only method with the log prefix, but it follows the same path as the push
     * methods. It sends the same "productId" key that pushProductShare uses.
     */
    fun logProductViewed(context: Context?, productId: Any? = null) =
        send(context, "product_viewed", "productId" to productId)

    /**
     * All nine values are optional and each key matches its parameter name exactly, including the
     * snake_case ones. Renaming a parameter here does not change the key sent unless the string is
     * edited too.
     */
    fun pushAddressDetails(context: Context?, rawMobile: Any? = null, line2: Any? = null, email: Any? = null, event_type: Any? = null, address: Any? = null, line1: Any? = null, city: Any? = null, updated_address: Any? = null, source: Any? = null) =
        send(context, "address_details", "rawMobile" to rawMobile, "line2" to line2, "email" to email, "event_type" to event_type, "address" to address, "line1" to line1, "city" to city, "updated_address" to updated_address, "source" to source)

    /**
     * A call with only city set sends "address_saved" with {city=...}, since the other four
     * default to null and are dropped.
     */
    fun pushAddressSaved(context: Context?, address_1: Any? = null, address_2: Any? = null, city: Any? = null, state: Any? = null, country: Any? = null) =
        send(context, "address_saved", "address_1" to address_1, "address_2" to address_2, "city" to city, "state" to state, "country" to country)

    /**
     * Sends "type" and "destinationUrl" as they are given. No URL parsing or validation happens
     * before the values reach send.
     */
    fun pushAppLinkEvent(context: Context?, type: Any? = null, destinationUrl: Any? = null) =
        send(context, "app_link_event", "type" to type, "destinationUrl" to destinationUrl)

    /**
     * Sends "event_type" as an ordinary attribute. Unlike eventName in other methods, it never
     * changes the event name.
     */
    fun pushAppSetting(context: Context?, event_type: Any? = null, email: Any? = null) =
        send(context, "app_setting", "event_type" to event_type, "email" to email)

    fun pushBannerClick(context: Context?, imageurl: Any? = null, bannerLink: Any? = null) =
        send(context, "banner_click", "imageurl" to imageurl, "bannerLink" to bannerLink)

    fun pushBlogViewed(context: Context?) =
        send(context, "blog_viewed")

    /**
     * The four keys come out in the order add_cart, product_url, productValue, product_name,
     * whatever order the named arguments were written in at the call site.
     */
    fun pushCartAdd(context: Context?, add_cart: Any? = null, product_url: Any? = null, productValue: Any? = null, product_name: Any? = null) =
        send(context, "cart_add", "add_cart" to add_cart, "product_url" to product_url, "productValue" to productValue, "product_name" to product_name)

    /**
     * Values such as ecommerceJson and products are passed through as they are; whatever structure
     * the caller builds is what reaches track.
     */
    fun pushCartCheckout(context: Context?, ecommerceJson: Any? = null, subtotal: Any? = null, calories: Any? = null, currency: Any? = null, price: Any? = null, products: Any? = null, deviceToken: Any? = null) =
        send(context, "cart_checkout", "ecommerceJson" to ecommerceJson, "subtotal" to subtotal, "calories" to calories, "currency" to currency, "price" to price, "products" to products, "deviceToken" to deviceToken)

    /**
     * Despite the event name, the only attribute sent is "title"; no count is computed here.
     */
    fun pushCartCount(context: Context?, title: Any? = null) =
        send(context, "cart_count", "title" to title)

    fun pushCartRemoval(context: Context?, cartItemsJson: Any? = null) =
        send(context, "cart_removal", "cartItemsJson" to cartItemsJson)

    /**
     * purchase_status and ecommerceJson are both optional, so a bare call still sends "cart_sync"
     * with an empty map.
     */
    fun pushCartSync(context: Context?, purchase_status: Any? = null, ecommerceJson: Any? = null) =
        send(context, "cart_sync", "purchase_status" to purchase_status, "ecommerceJson" to ecommerceJson)

    fun pushCartUpdate(context: Context?, event_type: Any? = null, description: Any? = null) =
        send(context, "cart_update", "event_type" to event_type, "description" to description)

    /**
     * Five optional values; for example, couponCode = "X" with totalValue = 500 sends
     * {couponCode=X, totalValue=500}.
     */
    fun pushCartValue(context: Context?, payload: Any? = null, couponDiscount: Any? = null, couponCode: Any? = null, products: Any? = null, totalValue: Any? = null) =
        send(context, "cart_value", "payload" to payload, "couponDiscount" to couponDiscount, "couponCode" to couponCode, "products" to products, "totalValue" to totalValue)

    /**
     * A non-null eventName replaces "checkout_completed" through toString() and is itself left out
     * of the attributes. For example, eventName = "retry" with quantity = 3 sends event "retry"
     * with {quantity=3}, while eventName = 42 sends event "42". The other seventeen values become
     * attributes under their parameter names.
     */
    fun pushCheckoutCompleted(context: Context?, type: Any? = null, eventName: Any? = null, title: Any? = null, identifier: Any? = null, source: Any? = null, update_type: Any? = null, customer_id: Any? = null, calories: Any? = null, screen_name: Any? = null, name: Any? = null, close_address_bottom_sheet_on_success: Any? = null, content_category: Any? = null, currency: Any? = null, user_segment: Any? = null, price_range: Any? = null, quantity: Any? = null, imageurl: Any? = null, product_category: Any? = null) =
        send(context, eventName?.toString() ?: "checkout_completed", "type" to type, "title" to title, "identifier" to identifier, "source" to source, "update_type" to update_type, "customer_id" to customer_id, "calories" to calories, "screen_name" to screen_name, "name" to name, "close_address_bottom_sheet_on_success" to close_address_bottom_sheet_on_success, "content_category" to content_category, "currency" to currency, "user_segment" to user_segment, "price_range" to price_range, "quantity" to quantity, "imageurl" to imageurl, "product_category" to product_category)

    fun pushCheckoutEvent(context: Context?, orderNumber: Any? = null, phone: Any? = null, coupon: Any? = null) =
        send(context, "checkout_event", "orderNumber" to orderNumber, "phone" to phone, "coupon" to coupon)

    fun pushCheckoutStarted(context: Context?, amount: Any? = null, userId: Any? = null) =
        send(context, "checkout_started", "amount" to amount, "userId" to userId)

    /**
     * event_name here is an attribute, not an override: the event is always "checkout_step" and
     * event_name is sent under the key "event_name".
     */
    fun pushCheckoutStep(context: Context?, event_name: Any? = null, screenName: Any? = null, referrer: Any? = null) =
        send(context, "checkout_step", "event_name" to event_name, "screenName" to screenName, "referrer" to referrer)

    /**
     * Never sends attributes. A non-null eventName becomes the event name, otherwise
     * "coupon_applied" is used, and the map is always empty.
     */
    fun pushCouponApplied(context: Context?, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "coupon_applied")

    fun pushCouponEvent(context: Context?, event_type: Any? = null, coupons: Any? = null, description: Any? = null) =
        send(context, "coupon_event", "event_type" to event_type, "coupons" to coupons, "description" to description)

    /**
     * Here value, not eventName, overrides the event name and is not sent as an attribute. For
     * example, value = "serviceable" with source = "cart" sends event "serviceable" with
     * {source=cart}; with value null it is "delivery_check" with {source=cart}.
     */
    fun pushDeliveryCheck(context: Context?, value: Any? = null, source: Any? = null) =
        send(context, value?.toString() ?: "delivery_check", "source" to source)

    fun pushFilterApplied(context: Context?, page: Any? = null, count: Any? = null, country: Any? = null, redirect_type: Any? = null) =
        send(context, "filter_applied", "page" to page, "count" to count, "country" to country, "redirect_type" to redirect_type)

    /**
     * Twelve optional values are sent in parameter order. Keys mix camelCase and snake_case
     * exactly as the parameters are named, for example "orderId" beside "payment_method".
     */
    fun pushFullOrder(context: Context?, currency: Any? = null, orderId: Any? = null, coupon: Any? = null, quantity: Any? = null, market: Any? = null, price: Any? = null, productId: Any? = null, discount: Any? = null, productNames: Any? = null, category: Any? = null, itemCount: Any? = null, payment_method: Any? = null) =
        send(context, "full_order", "currency" to currency, "orderId" to orderId, "coupon" to coupon, "quantity" to quantity, "market" to market, "price" to price, "productId" to productId, "discount" to discount, "productNames" to productNames, "category" to category, "itemCount" to itemCount, "payment_method" to payment_method)

    fun pushInviteEvent(context: Context?, description: Any? = null, imageUrl: Any? = null, campaign: Any? = null) =
        send(context, "invite_event", "description" to description, "imageUrl" to imageUrl, "campaign" to campaign)

    /**
     * Eight optional values are sent as they are. Each key is its parameter name, and nulls drop
     * out.
     */
    fun pushItemEvent(context: Context?, productId: Any? = null, productName: Any? = null, price: Any? = null, source: Any? = null, quantity: Any? = null, category: Any? = null, variant: Any? = null, discount: Any? = null) =
        send(context, "item_event", "productId" to productId, "productName" to productName, "price" to price, "source" to source, "quantity" to quantity, "category" to category, "variant" to variant, "discount" to discount)

    fun pushLoginAttempt(context: Context?, rawMobile: Any? = null, email: Any? = null, currency: Any? = null) =
        send(context, "login_attempt", "rawMobile" to rawMobile, "email" to email, "currency" to currency)

    fun pushLoginFailure(context: Context?) =
        send(context, "login_failure")

    /**
     * Sends one attribute, "method_name"; the event name stays fixed at "login_status".
     */
    fun pushLoginStatus(context: Context?, method_name: Any? = null) =
        send(context, "login_status", "method_name" to method_name)

    fun pushLoginSuccess(context: Context?) =
        send(context, "login_success")

    fun pushNotificationCount(context: Context?, orderNumber: Any? = null) =
        send(context, "notification_count", "orderNumber" to orderNumber)

    /**
     * Ten optional values. "reference" and "referenceId" are separate keys, so both are sent when
     * both are given.
     */
    fun pushOrderConfirmed(context: Context?, type: Any? = null, reference: Any? = null, walletAmt: Any? = null, discountAmt: Any? = null, products: Any? = null, orderTotalAmt: Any? = null, friendsInvited: Any? = null, referenceId: Any? = null, id: Any? = null, campaign: Any? = null) =
        send(context, "order_confirmed", "type" to type, "reference" to reference, "walletAmt" to walletAmt, "discountAmt" to discountAmt, "products" to products, "orderTotalAmt" to orderTotalAmt, "friendsInvited" to friendsInvited, "referenceId" to referenceId, "id" to id, "campaign" to campaign)

    fun pushOrderDetails(context: Context?, domain: Any? = null, orderId: Any? = null, status: Any? = null, paymentMethod: Any? = null, city: Any? = null, currency: Any? = null, orderType: Any? = null, codRemittance: Any? = null, shippingRate: Any? = null, orderAmount: Any? = null) =
        send(context, "order_details", "domain" to domain, "orderId" to orderId, "status" to status, "paymentMethod" to paymentMethod, "city" to city, "currency" to currency, "orderType" to orderType, "codRemittance" to codRemittance, "shippingRate" to shippingRate, "orderAmount" to orderAmount)

    /**
     * eventName works as in pushCheckoutCompleted: when non-null it replaces "order_placed" and is
     * omitted from the map. event_type, by contrast, is always sent as an attribute.
     */
    fun pushOrderPlaced(context: Context?, eventName: Any? = null, product_id: Any? = null, product_name: Any? = null, price_range: Any? = null, walletAmt: Any? = null, coupon: Any? = null, event_type: Any? = null, reference_id: Any? = null) =
        send(context, eventName?.toString() ?: "order_placed", "product_id" to product_id, "product_name" to product_name, "price_range" to price_range, "walletAmt" to walletAmt, "coupon" to coupon, "event_type" to event_type, "reference_id" to reference_id)

    fun pushOrdersViewed(context: Context?, lineItems: Any? = null, status: Any? = null, createdAt: Any? = null) =
        send(context, "orders_viewed", "lineItems" to lineItems, "status" to status, "createdAt" to createdAt)

    /**
     * value supplies the event name and no attributes are ever sent. value = null gives
     * "otp_event" with an empty map; value = 5 gives event "5".
     */
    fun pushOtpEvent(context: Context?, value: Any? = null) =
        send(context, value?.toString() ?: "otp_event")

    fun pushOtpRequested(context: Context?, enabled: Any? = null) =
        send(context, "otp_requested", "enabled" to enabled)

    fun pushPageCount(context: Context?, totalPages: Any? = null, page: Any? = null) =
        send(context, "page_count", "totalPages" to totalPages, "page" to page)

    fun pushPageEvent(context: Context?, image: Any? = null, title: Any? = null, description: Any? = null) =
        send(context, "page_event", "image" to image, "title" to title, "description" to description)

    /**
     * A non-null eventName replaces "page_view" and is dropped from the map; action and source are
     * sent as attributes.
     */
    fun pushPageView(context: Context?, action: Any? = null, source: Any? = null, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "page_view", "action" to action, "source" to source)

    fun pushPaymentEvent(context: Context?, currency_json: Any? = null, title: Any? = null) =
        send(context, "payment_event", "currency_json" to currency_json, "title" to title)

    fun pushPaymentMethod(context: Context?, payment_method: Any? = null) =
        send(context, "payment_method", "payment_method" to payment_method)

    /**
     * Sends the same "code" key as pushPincodeEntered; only the event name tells the two apart.
     */
    fun pushPincodeCheck(context: Context?, code: Any? = null) =
        send(context, "pincode_check", "code" to code)

    fun pushPincodeEntered(context: Context?, code: Any? = null) =
        send(context, "pincode_entered", "code" to code)

    fun pushPriceChange(context: Context?, name: Any? = null, price: Any? = null, source: Any? = null) =
        send(context, "price_change", "name" to name, "price" to price, "source" to source)

    fun pushPriceEvent(context: Context?, currency_json: Any? = null, sale_price: Any? = null) =
        send(context, "price_event", "currency_json" to currency_json, "sale_price" to sale_price)

    fun pushProductClick(context: Context?, product_id: Any? = null, variant_id: Any? = null, product_name: Any? = null, position: Any? = null) =
        send(context, "product_click", "product_id" to product_id, "variant_id" to variant_id, "product_name" to product_name, "position" to position)

    /**
     * The key "value" here is an ordinary attribute. Unlike pushDeliveryCheck and pushOtpEvent,
     * this value never becomes the event name.
     */
    fun pushProductFilter(context: Context?, title: Any? = null, source: Any? = null, symbol: Any? = null, facet_label: Any? = null, value: Any? = null, refinement_name: Any? = null) =
        send(context, "product_filter", "title" to title, "source" to source, "symbol" to symbol, "facet_label" to facet_label, "value" to value, "refinement_name" to refinement_name)

    fun pushProductImpression(context: Context?, product_name: Any? = null, search_query: Any? = null, campaign: Any? = null, price_range: Any? = null, quantity: Any? = null, campaign_id: Any? = null, pack_size: Any? = null, screen_name: Any? = null) =
        send(context, "product_impression", "product_name" to product_name, "search_query" to search_query, "campaign" to campaign, "price_range" to price_range, "quantity" to quantity, "campaign_id" to campaign_id, "pack_size" to pack_size, "screen_name" to screen_name)

    fun pushProductRemoval(context: Context?, product: Any? = null) =
        send(context, "product_removal", "product" to product)

    fun pushProductShare(context: Context?, productId: Any? = null) =
        send(context, "product_share", "productId" to productId)

    /**
     * eventName overrides "purchase"; value stays an attribute. For example, eventName = "p2" with
     * value = 99 sends event "p2" with {value=99}.
     */
    fun pushPurchase(context: Context?, title: Any? = null, eventName: Any? = null, identifier: Any? = null, value: Any? = null, imageUrl: Any? = null, category: Any? = null, price_range: Any? = null) =
        send(context, eventName?.toString() ?: "purchase", "title" to title, "identifier" to identifier, "value" to value, "imageUrl" to imageUrl, "category" to category, "price_range" to price_range)

    /**
     * Here eventName is the fourth parameter, so callers should pass it by name to override
     * "purchase_item" rather than rely on position.
     */
    fun pushPurchaseItem(context: Context?, value: Any? = null, title: Any? = null, screen_name: Any? = null, eventName: Any? = null, type: Any? = null) =
        send(context, eventName?.toString() ?: "purchase_item", "value" to value, "title" to title, "screen_name" to screen_name, "type" to type)

    fun pushQuantityChange(context: Context?, event_type: Any? = null, campaign: Any? = null) =
        send(context, "quantity_change", "event_type" to event_type, "campaign" to campaign)

    fun pushQuantityUpdate(context: Context?, title: Any? = null, price_range: Any? = null) =
        send(context, "quantity_update", "title" to title, "price_range" to price_range)

    fun pushRating(context: Context?, page: Any? = null, rating: Any? = null, enabled: Any? = null, source: Any? = null) =
        send(context, "rating", "page" to page, "rating" to rating, "enabled" to enabled, "source" to source)

    fun pushReferralEvent(context: Context?, event_type: Any? = null, email: Any? = null, quantity: Any? = null) =
        send(context, "referral_event", "event_type" to event_type, "email" to email, "quantity" to quantity)

    /**
     * A non-null eventName replaces "refund_event"; identifier and value are the only attributes.
     */
    fun pushRefundEvent(context: Context?, eventName: Any? = null, identifier: Any? = null, value: Any? = null) =
        send(context, eventName?.toString() ?: "refund_event", "identifier" to identifier, "value" to value)

    /**
     * Dates and quantities are sent in whatever type the caller supplies; nothing is formatted
     * here.
     */
    fun pushReturnRequest(context: Context?, scenario_name: Any? = null, display_brand_name: Any? = null, display_uid: Any? = null, quantityOfReturnedGoods: Any? = null, returnInitiatedDate: Any? = null, completionDate: Any? = null) =
        send(context, "return_request", "scenario_name" to scenario_name, "display_brand_name" to display_brand_name, "display_uid" to display_uid, "quantityOfReturnedGoods" to quantityOfReturnedGoods, "returnInitiatedDate" to returnInitiatedDate, "completionDate" to completionDate)

    fun pushReview(context: Context?, product_id: Any? = null) =
        send(context, "review", "product_id" to product_id)

    /**
     * Works like pushCouponApplied: eventName or "screen_event", always with an empty map.
     */
    fun pushScreenEvent(context: Context?, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "screen_event")

    fun pushSearchFilter(context: Context?, title: Any? = null, search_type: Any? = null) =
        send(context, "search_filter", "title" to title, "search_type" to search_type)

    fun pushSearchQuery(context: Context?, query: Any? = null) =
        send(context, "search_query", "query" to query)

    /**
     * number_results_found is passed through as given, so a count supplied as a string stays a
     * string.
     */
    fun pushSearchResult(context: Context?, query: Any? = null, number_results_found: Any? = null, screen_name: Any? = null) =
        send(context, "search_result", "query" to query, "number_results_found" to number_results_found, "screen_name" to screen_name)

    /**
     * No attributes; the event name alone marks the occurrence.
     */
    fun pushSessionEnded(context: Context?) =
        send(context, "session_ended")

    fun pushSessionStarted(context: Context?) =
        send(context, "session_started")

    /**
     * A non-null eventName replaces "source_event"; source is the only attribute.
     */
    fun pushSourceEvent(context: Context?, source: Any? = null, eventName: Any? = null) =
        send(context, eventName?.toString() ?: "source_event", "source" to source)

    /**
     * The key keeps the parameter's leading capital, "Source_screen_name", so it differs from the
     * lower-case screen_name keys used elsewhere.
     */
    fun pushSourceScreen(context: Context?, Source_screen_name: Any? = null) =
        send(context, "source_screen", "Source_screen_name" to Source_screen_name)

    fun pushSubscribed(context: Context?, event_type: Any? = null) =
        send(context, "subscribed", "event_type" to event_type)

    /**
     * The key is sent exactly as the parameter is spelled, "isPorductTypePrepaid".
     */
    fun pushSubscriptionDetails(context: Context?, domain: Any? = null, sku: Any? = null, name: Any? = null, platform: Any? = null, isPorductTypePrepaid: Any? = null, currency_json: Any? = null) =
        send(context, "subscription_details", "domain" to domain, "sku" to sku, "name" to name, "platform" to platform, "isPorductTypePrepaid" to isPorductTypePrepaid, "currency_json" to currency_json)

    /**
     * user_email and email are separate keys, so both are sent when both are non-null.
     */
    fun pushToggleEvent(context: Context?, user_email: Any? = null, enabled: Any? = null, email: Any? = null) =
        send(context, "toggle_event", "user_email" to user_email, "enabled" to enabled, "email" to email)

    fun pushUnsubscribed(context: Context?, event_type: Any? = null) =
        send(context, "unsubscribed", "event_type" to event_type)

    fun pushVariantSelection(context: Context?, from_name: Any? = null, to_name: Any? = null, product: Any? = null) =
        send(context, "variant_selection", "from_name" to from_name, "to_name" to to_name, "product" to product)

    /**
     * Eight optional values, all sent under their parameter names in this order.
     */
    fun pushVariantView(context: Context?, url: Any? = null, description: Any? = null, currency_json: Any? = null, price_range: Any? = null, sale_price: Any? = null, pack_size: Any? = null, image_url: Any? = null, screen_name: Any? = null) =
        send(context, "variant_view", "url" to url, "description" to description, "currency_json" to currency_json, "price_range" to price_range, "sale_price" to sale_price, "pack_size" to pack_size, "image_url" to image_url, "screen_name" to screen_name)

    /**
     * The response object is sent as one attribute value, exactly as passed.
     */
    fun pushVerifyOtpResponse(context: Context?, verifyOtp_api_response: Any? = null) =
        send(context, "verify_otp_response", "verifyOtp_api_response" to verifyOtp_api_response)

    fun pushWalletEvent(context: Context?, expiryDate: Any? = null, walletId: Any? = null, user: Any? = null) =
        send(context, "wallet_event", "expiryDate" to expiryDate, "walletId" to walletId, "user" to user)

    fun pushWebViewEvent(context: Context?, url: Any? = null) =
        send(context, "web_view_event", "url" to url)

    fun pushWishlistAdd(context: Context?, addToWishlist: Any? = null) =
        send(context, "wishlist_add", "addToWishlist" to addToWishlist)

    /**
     * Five optional values; with none given, "wishlist_update" still goes out with an empty map.
     */
    fun pushWishlistUpdate(context: Context?, user_email: Any? = null, order_id: Any? = null, customer_id: Any? = null, item_name: Any? = null, description: Any? = null) =
        send(context, "wishlist_update", "user_email" to user_email, "order_id" to order_id, "customer_id" to customer_id, "item_name" to item_name, "description" to description)

    /**
     * The attribute key is the literal "it", matching the parameter name.
     */
    fun trackDiscountCode(context: Context?, it: Any? = null) =
        send(context, "discount_code", "it" to it)

}
