/*
 * Turns each app action into one named event with fixed parameter keys. Every public method pairs
 * its arguments with key strings and hands the event name and the pairs to send. Send passes the
 * same values first to FirebaseTracker and then to CleverTapTracker. The vararg entry point event
 * turns alternating names and values into pairs through FirebaseTracker.pairs and then takes the
 * same path. Arguments left at their null defaults are still sent as pairs with null values, and
 * methods without a context parameter pass null. The object keeps no state between calls, so calls
 * may come in any order.
 */
package app.analytics

import android.content.Context

/**
 * The app's screen and commerce events of the newer screens: each method sends one event, with the
 * values it is given, to Firebase Analytics and to the engagement service (see [CleverTapTracker]).
 */
object AnalyticsTracker2 {

    /** The same object, for the Java callers that read it as a field. */
    @JvmField
    val instance: AnalyticsTracker2 = this

    /** For Java callers: [keysAndValues] alternate parameter names and values. */
    @JvmStatic
    fun event(context: Context?, event: String, vararg keysAndValues: Any?) =
        send(context, event, *FirebaseTracker.pairs(keysAndValues))

    /**
     * Every event goes through here, so both trackers receive the same name and the same pairs in
     * the same order. Renaming a key in any method changes what both of them get. FirebaseTracker
     * is called before CleverTapTracker.
     */
    private fun send(context: Context?, event: String, vararg params: Pair<String, Any?>) {
        FirebaseTracker.send(context, event, *params)
        CleverTapTracker.send(context, event, *params)
    }

    /**
     * Takes no context, so send gets null. Each of the five values goes out under a key equal to
     * its parameter name, and a value left out is sent as null.
     */
    fun logCartValue(bag_quantity: Any? = null, total: Any? = null, discount_code: Any? = null, products: Any? = null, discount_price: Any? = null) =
        send(null, "cart_value", "bag_quantity" to bag_quantity, "total" to total, "discount_code" to discount_code, "products" to products, "discount_price" to discount_price)

    /**
     * Shares the event name category_click with trackCategoryClick, but uses the keys text and
     * position where that method uses mediaText and imgPosition. The same event therefore arrives
     * with either key set, depending on which method a screen calls. The context is null.
     */
    fun logCategoryClick(text: Any? = null, screen: Any? = null, position: Any? = null) =
        send(null, "category_click", "text" to text, "screen" to screen, "position" to position)

    /**
     * Values are typed Any? and pass through without conversion. What arrives is exactly what the
     * caller handed in, for example a Boolean for isLoggedIn stays a Boolean rather than becoming
     * text.
     */
    fun logSearchInitiated(context: Context?, isLoggedIn: Any? = null, screenNameValue: Any? = null) =
        send(context, "search_initiated", "isLoggedIn" to isLoggedIn, "screenNameValue" to screenNameValue)

    fun logShadeShared(context: Context?, shadeName: Any? = null, shadeType: Any? = null) =
        send(context, "shade_shared", "shadeName" to shadeName, "shadeType" to shadeType)

    /**
     * productTitle and variantTitle are sent under the keys p4 and p5, not under their parameter
     * names. Anything reading this event has to look for p4 and p5.
     */
    fun logSimilarProductClick(context: Context?, sourceId: Any? = null, sourceName: Any? = null, position: Any? = null, productTitle: Any? = null, variantTitle: Any? = null) =
        send(context, "similar_product_click", "sourceId" to sourceId, "sourceName" to sourceName, "position" to position, "p4" to productTitle, "p5" to variantTitle)

    /**
     * Sends exactly what trackOfferClicked sends: the same event name and the same four keys in
     * the same order. Reports cannot tell which of the two methods was called.
     */
    fun offerClicked(context: Context?, title: Any? = null, code: Any? = null, offers_img_url: Any? = null, position: Any? = null) =
        send(context, "offer_clicked", "title" to title, "code" to code, "offers_img_url" to offers_img_url, "position" to position)

    /**
     * The same event and keys as trackOfferCodeCopied.
     */
    fun offerCodeCopied(context: Context?, title: Any? = null, code: Any? = null) =
        send(context, "offer_code_copied", "title" to title, "code" to code)

    /**
     * Shares offers_viewed with trackOffersViewed. The personal count goes under p1 here and under
     * forYouCount there, while generalOffersCount has the same key in both.
     */
    fun offersViewed(context: Context?, personalOffersCount: Any? = null, generalOffersCount: Any? = null) =
        send(context, "offers_viewed", "p1" to personalOffersCount, "generalOffersCount" to generalOffersCount)

    /**
     * The shown product and variant titles go under p2 and p3, while title and variant_title keep
     * their names. One event can therefore carry two product and variant pairs.
     */
    fun recentlyViewedAddToCart(context: Context?, screen: Any? = null, shownProductTitle: Any? = null, shownVariantTitle: Any? = null, position: Any? = null, title: Any? = null, variant_title: Any? = null) =
        send(context, "recently_viewed_add_to_cart", "screen" to screen, "p2" to shownProductTitle, "p3" to shownVariantTitle, "position" to position, "title" to title, "variant_title" to variant_title)

    /**
     * Each bottom tab has its own event (account, cart, categories, home and offers). All five
     * carry the single key fromTab.
     */
    fun trackAccountTabClick(context: Context?, fromTab: Any? = null) =
        send(context, "account_tab_click", "fromTab" to fromTab)

    /**
     * Sends add_to_cart with a null context. A call whose first argument is typed String resolves
     * to the overload below it. That overload casts the String to Any?, so its forwarding call
     * lands on this method instead of on itself. Without the cast, the String overload would keep
     * calling itself.
     */
    fun trackAddToCart(screen: Any? = null, productName: Any? = null, variationName: Any? = null, productId: Any? = null, productType: Any? = null, productPrice: Any? = null, sugarType: Any? = null, compareAtPrice: Any? = null, imageSrcList: Any? = null, productRating: Any? = null, productReviewCount: Any? = null, productTags: Any? = null, isDispatchInfoShown: Any? = null, dispatchDate: Any? = null) =
        send(null, "add_to_cart", "screen" to screen, "productName" to productName, "variationName" to variationName, "productId" to productId, "productType" to productType, "productPrice" to productPrice, "sugarType" to sugarType, "compareAtPrice" to compareAtPrice, "imageSrcList" to imageSrcList, "productRating" to productRating, "productReviewCount" to productReviewCount, "productTags" to productTags, "isDispatchInfoShown" to isDispatchInfoShown, "dispatchDate" to dispatchDate)

    /** The same event, for the callers that name its values the other way. */
    fun trackAddToCart(categoryName: String, title: Any? = null, variantType: Any? = null, itemId: Any? = null, brand: Any? = null, price: Any? = null, typeOfProduct: Any? = null, mrp: Any? = null, image: Any? = null, ratings: Any? = null, no_of_reviews: Any? = null, tags: Any? = null, status: Any? = null, string: Any? = null) =
        trackAddToCart(categoryName as Any?, title, variantType, itemId, brand, price, typeOfProduct, mrp, image, ratings, no_of_reviews, tags, status, string)

    /**
     * Sends add_to_wish_list. This is a different event from add_to_wishlist (trackAddToWishlist),
     * wishlist_add and wishlist_add_with_dispatch, and each has its own keys. Moving a caller
     * between these methods changes which event its reports count.
     */
    fun trackAddToWishList(context: Context?, dispatchDate: Any? = null, productType2: Any? = null, productName: Any? = null, variationName: Any? = null, variationDescription: Any? = null, productType: Any? = null, screen: Any? = null, productImage: Any? = null, productMrp: Any? = null, productDiscount: Any? = null, productPrice: Any? = null, isDispatchInfoShown: Any? = null) =
        send(context, "add_to_wish_list", "dispatchDate" to dispatchDate, "productType2" to productType2, "productName" to productName, "variationName" to variationName, "variationDescription" to variationDescription, "productType" to productType, "screen" to screen, "productImage" to productImage, "productMrp" to productMrp, "productDiscount" to productDiscount, "productPrice" to productPrice, "isDispatchInfoShown" to isDispatchInfoShown)

    fun trackAddToWishlist(context: Context?, dispatch_label: Any? = null, product_type_v2: Any? = null, html_title: Any? = null, product_variant_name: Any? = null, variantKey: Any? = null, product_type: Any? = null, screen: Any? = null, src: Any? = null, product_mrp: Any? = null, product_cost: Any? = null, product_price: Any? = null, dispatch_date_valid: Any? = null) =
        send(context, "add_to_wishlist", "dispatch_label" to dispatch_label, "product_type_v2" to product_type_v2, "html_title" to html_title, "product_variant_name" to product_variant_name, "variantKey" to variantKey, "product_type" to product_type, "screen" to screen, "src" to src, "product_mrp" to product_mrp, "product_cost" to product_cost, "product_price" to product_price, "dispatch_date_valid" to dispatch_date_valid)

    /**
     * address_added and trackAddressCreated's address_created are separate events. This one sends
     * addressLine and state, where address_created sends address1, address2 and province.
     */
    fun trackAddressAdded(context: Context?, addressId: Any? = null, addressLine: Any? = null, city: Any? = null, state: Any? = null, country: Any? = null) =
        send(context, "address_added", "addressId" to addressId, "addressLine" to addressLine, "city" to city, "state" to state, "country" to country)

    fun trackAddressCount(context: Context?, value: Any? = null, size: Any? = null) =
        send(context, "address_count", "value" to value, "size" to size)

    fun trackAddressCreated(context: Context?, address1: Any? = null, address2: Any? = null, city: Any? = null, province: Any? = null, country: Any? = null) =
        send(context, "address_created", "address1" to address1, "address2" to address2, "city" to city, "province" to province, "country" to country)

    /**
     * Eight keys, each under its parameter's name. A banner with one image can leave mediaUrl2 at
     * null, and the pair is still sent.
     */
    fun trackBannerClick(context: Context?, layoutType: Any? = null, mediaUrl: Any? = null, mediaUrl2: Any? = null, imgPosition: Any? = null, mainImgPosition: Any? = null, title: Any? = null, contentKind: Any? = null, productTitle: Any? = null) =
        send(context, "banner_click", "layoutType" to layoutType, "mediaUrl" to mediaUrl, "mediaUrl2" to mediaUrl2, "imgPosition" to imgPosition, "mainImgPosition" to mainImgPosition, "title" to title, "contentKind" to contentKind, "productTitle" to productTitle)

    /**
     * The widest checkout event: twenty keys, all named as their parameters, with the context
     * passed through.
     */
    fun trackBeginCheckout(context: Context?, screenName: Any? = null, productName: Any? = null, productDetail: Any? = null, productId: Any? = null, productType: Any? = null, mrp: Any? = null, sellingPrice: Any? = null, discount: Any? = null, stockAvailability: Any? = null, sugarType: Any? = null, swatchSize: Any? = null, fromScreen: Any? = null, imageName: Any? = null, productUrl: Any? = null, rating: Any? = null, reviewCount: Any? = null, productImages: Any? = null, tags: Any? = null, productDispatchDays: Any? = null, isVtoProduct: Any? = null) =
        send(context, "begin_checkout", "screenName" to screenName, "productName" to productName, "productDetail" to productDetail, "productId" to productId, "productType" to productType, "mrp" to mrp, "sellingPrice" to sellingPrice, "discount" to discount, "stockAvailability" to stockAvailability, "sugarType" to sugarType, "swatchSize" to swatchSize, "fromScreen" to fromScreen, "imageName" to imageName, "productUrl" to productUrl, "rating" to rating, "reviewCount" to reviewCount, "productImages" to productImages, "tags" to tags, "productDispatchDays" to productDispatchDays, "isVtoProduct" to isVtoProduct)

    /**
     * Sends the event name with no pairs at all. trackLogout, trackVirtualTryOnClick,
     * logCheckoutClick and logProceedToCheckout do the same.
     */
    fun trackBlogOpened(context: Context?) =
        send(context, "blog_opened")

    /**
     * The four values go out under their own names, so the cart subtotal and coupon code travel
     * alongside the source that added the item.
     */
    fun trackCartAddSecondary(context: Context?, screen: Any? = null, source: Any? = null, cartSubtotal: Any? = null, cartCouponCode: Any? = null) =
        send(context, "cart_add_secondary", "screen" to screen, "source" to source, "cartSubtotal" to cartSubtotal, "cartCouponCode" to cartCouponCode)

    /**
     * Carries quantity and amount_saved alongside the product values, each passed unchanged.
     */
    fun trackCartAddWithDispatch(context: Context?, isDispatch: Any? = null, name: Any? = null, variant: Any? = null, id: Any? = null, price: Any? = null, quantity: Any? = null, color: Any? = null, amount_saved: Any? = null, imgUrl: Any? = null) =
        send(context, "cart_add_with_dispatch", "isDispatch" to isDispatch, "name" to name, "variant" to variant, "id" to id, "price" to price, "quantity" to quantity, "color" to color, "amount_saved" to amount_saved, "imgUrl" to imgUrl)

    /**
     * The second value goes out under the key p2.
     */
    fun trackCartItemUpdate(context: Context?, value: Any? = null, p2: Any? = null) =
        send(context, "cart_item_update", "value" to value, "p2" to p2)

    /**
     * The context is null. isDispatchToday is sent under the key p12, and the other thirteen
     * values under their parameter names.
     */
    fun trackCartProductView(screen: Any? = null, productName: Any? = null, variantName: Any? = null, productID: Any? = null, productType: Any? = null, productPrice: Any? = null, kitType: Any? = null, compareAtPriceParsed: Any? = null, productImageUrls: Any? = null, productRating: Any? = null, productReviewCount: Any? = null, productTags: Any? = null, isDispatchToday: Any? = null, deliveryTime: Any? = null) =
        send(null, "cart_product_view", "screen" to screen, "productName" to productName, "variantName" to variantName, "productID" to productID, "productType" to productType, "productPrice" to productPrice, "kitType" to kitType, "compareAtPriceParsed" to compareAtPriceParsed, "productImageUrls" to productImageUrls, "productRating" to productRating, "productReviewCount" to productReviewCount, "productTags" to productTags, "p12" to isDispatchToday, "deliveryTime" to deliveryTime)

    /**
     * array is a single value: the collection is passed whole as one pair, not as one pair per
     * item.
     */
    fun trackCartSnapshot(context: Context?, array: Any? = null) =
        send(context, "cart_snapshot", "array" to array)

    fun trackCartTabClick(context: Context?, fromTab: Any? = null) =
        send(context, "cart_tab_click", "fromTab" to fromTab)

    fun trackCategoriesTabClick(context: Context?, fromTab: Any? = null) =
        send(context, "categories_tab_click", "fromTab" to fromTab)

    /**
     * The other sender of category_click. See logCategoryClick for how the two key sets differ.
     */
    fun trackCategoryClick(mediaText: Any? = null, screen: Any? = null, imgPosition: Any? = null) =
        send(null, "category_click", "mediaText" to mediaText, "screen" to screen, "imgPosition" to imgPosition)

    fun trackChatOpened(context: Context?, myOrders: Any? = null) =
        send(context, "chat_opened", "myOrders" to myOrders)

    /**
     * The context comes in as baseActivity and is passed to send. The twenty values keep their
     * parameter names as keys.
     */
    fun trackCheckoutCompleted(baseActivity: Context?, screenName: Any? = null, productTitle: Any? = null, variantTitle: Any? = null, productId: Any? = null, productType: Any? = null, priceOriginal: Any? = null, priceSale: Any? = null, discount: Any? = null, stockStatus: Any? = null, sugarType: Any? = null, sugarCount: Any? = null, productCategory: Any? = null, productImageUrl: Any? = null, googleAdId: Any? = null, reviewRating: Any? = null, reviewCount: Any? = null, images: Any? = null, tags: Any? = null, dispatchDate: Any? = null, isVto: Any? = null) =
        send(baseActivity, "checkout_completed", "screenName" to screenName, "productTitle" to productTitle, "variantTitle" to variantTitle, "productId" to productId, "productType" to productType, "priceOriginal" to priceOriginal, "priceSale" to priceSale, "discount" to discount, "stockStatus" to stockStatus, "sugarType" to sugarType, "sugarCount" to sugarCount, "productCategory" to productCategory, "productImageUrl" to productImageUrl, "googleAdId" to googleAdId, "reviewRating" to reviewRating, "reviewCount" to reviewCount, "images" to images, "tags" to tags, "dispatchDate" to dispatchDate, "isVto" to isVto)

    /**
     * Each filter group (product type, feature, finish, availability, formulation, shade and
     * concern) travels under its own key. A group the caller leaves out is sent with a null value.
     */
    fun trackCollectionFilter(context: Context?, collectionResponse: Any? = null, productTypeNames: Any? = null, featureNames: Any? = null, finishNames: Any? = null, availabilityNames: Any? = null, formulationNames: Any? = null, shadeNames: Any? = null, concernNames: Any? = null, screen: Any? = null) =
        send(context, "collection_filter", "collectionResponse" to collectionResponse, "productTypeNames" to productTypeNames, "featureNames" to featureNames, "finishNames" to finishNames, "availabilityNames" to availabilityNames, "formulationNames" to formulationNames, "shadeNames" to shadeNames, "concernNames" to concernNames, "screen" to screen)

    /**
     * The third value goes under the key p3.
     */
    fun trackCollectionNotify(context: Context?, screen: Any? = null, title: Any? = null, p3: Any? = null) =
        send(context, "collection_notify", "screen" to screen, "title" to title, "p3" to p3)

    /**
     * There is no context parameter, so send receives null.
     */
    fun trackCollectionScreen(collectionName: Any? = null, productName: Any? = null, variantName: Any? = null, productId: Any? = null, type: Any? = null, price: Any? = null, filterType: Any? = null, discountPrice: Any? = null, imageList: Any? = null, productRatingAverage: Any? = null, productRatingCount: Any? = null, productTags: Any? = null, isDispatchPassed: Any? = null, dispatchLabel: Any? = null) =
        send(null, "collection_screen", "collectionName" to collectionName, "productName" to productName, "variantName" to variantName, "productId" to productId, "type" to type, "price" to price, "filterType" to filterType, "discountPrice" to discountPrice, "imageList" to imageList, "productRatingAverage" to productRatingAverage, "productRatingCount" to productRatingCount, "productTags" to productTags, "isDispatchPassed" to isDispatchPassed, "dispatchLabel" to dispatchLabel)

    /**
     * collection_sort, sort and sort_selection are three separate events. Each carries a value key
     * and a label key.
     */
    fun trackCollectionSort(context: Context?, value: Any? = null, collectionTitle: Any? = null, label: Any? = null) =
        send(context, "collection_sort", "value" to value, "collectionTitle" to collectionTitle, "label" to label)

    /**
     * sourceScreen and lastPathSegment are passed as given; no path is parsed here.
     */
    fun trackCollectionViewed(context: Context?, sourceScreen: Any? = null, lastPathSegment: Any? = null, data: Any? = null) =
        send(context, "collection_viewed", "sourceScreen" to sourceScreen, "lastPathSegment" to lastPathSegment, "data" to data)

    /**
     * The second value goes under p2, between source and code.
     */
    fun trackCouponApplied(context: Context?, source: Any? = null, p2: Any? = null, code: Any? = null) =
        send(context, "coupon_applied", "source" to source, "p2" to p2, "code" to code)

    /**
     * The event is named event. The context is null, and the values for p9, p10 and p12 are sent
     * under those keys.
     */
    fun trackEvent(screen: Any? = null, item_name: Any? = null, item_variant: Any? = null, item_id: Any? = null, product_type: Any? = null, price: Any? = null, item_brand: Any? = null, compareAtPrice: Any? = null, src: Any? = null, p9: Any? = null, p10: Any? = null, item_category4: Any? = null, p12: Any? = null, value: Any? = null) =
        send(null, "event", "screen" to screen, "item_name" to item_name, "item_variant" to item_variant, "item_id" to item_id, "product_type" to product_type, "price" to price, "item_brand" to item_brand, "compareAtPrice" to compareAtPrice, "src" to src, "p9" to p9, "p10" to p10, "item_category4" to item_category4, "p12" to p12, "value" to value)

    /**
     * Sends the shopper's name, email, phone and address fields as given to both trackers,
     * together with the product titles, the total and the bag quantity.
     */
    fun trackGuestCheckout(context: Context?, firstName: Any? = null, lastName: Any? = null, emailId: Any? = null, phone: Any? = null, fullAddress: Any? = null, city: Any? = null, province: Any? = null, country: Any? = null, zip: Any? = null, productTitles: Any? = null, variantTitles: Any? = null, total: Any? = null, bagQuantity: Any? = null) =
        send(context, "guest_checkout", "firstName" to firstName, "lastName" to lastName, "emailId" to emailId, "phone" to phone, "fullAddress" to fullAddress, "city" to city, "province" to province, "country" to country, "zip" to zip, "productTitles" to productTitles, "variantTitles" to variantTitles, "total" to total, "bagQuantity" to bagQuantity)

    fun trackHomeTabClick(context: Context?, fromTab: Any? = null) =
        send(context, "home_tab_click", "fromTab" to fromTab)

    /**
     * title is sent under the key p1.
     */
    fun trackHtmlToggle(context: Context?, title: Any? = null, screenName: Any? = null, section: Any? = null) =
        send(context, "html_toggle", "p1" to title, "screenName" to screenName, "section" to section)

    /**
     * login_source, login_success, login_type and login_viewed are four separate events, each with
     * a single key.
     */
    fun trackLoginSource(context: Context?, source: Any? = null) =
        send(context, "login_source", "source" to source)

    fun trackLoginSuccess(context: Context?, source: Any? = null) =
        send(context, "login_success", "source" to source)

    fun trackLoginType(context: Context?, type: Any? = null) =
        send(context, "login_type", "type" to type)

    fun trackLoginViewed(context: Context?, sourceScreen: Any? = null) =
        send(context, "login_viewed", "sourceScreen" to sourceScreen)

    fun trackLogout(context: Context?) =
        send(context, "logout")

    /**
     * loyalty_journey, loyalty_reward_progress and rewards_summary are separate events carrying
     * similar values. The second value is keyed remainingAmount here and in rewards_summary, but
     * amountToNextLevel in trackLoyaltyRewardProgress.
     */
    fun trackLoyaltyJourney(context: Context?, level: Any? = null, remainingAmount: Any? = null, upcomingTitle: Any? = null) =
        send(context, "loyalty_journey", "level" to level, "remainingAmount" to remainingAmount, "upcomingTitle" to upcomingTitle)

    fun trackLoyaltyRewardProgress(context: Context?, level: Any? = null, amountToNextLevel: Any? = null, upcomingTitle: Any? = null) =
        send(context, "loyalty_reward_progress", "level" to level, "amountToNextLevel" to amountToNextLevel, "upcomingTitle" to upcomingTitle)

    /**
     * notify_me carries the full product values. notify_me_tapped, sent by the next method,
     * carries only the screen and two titles.
     */
    fun trackNotifyMe(context: Context?, screen: Any? = null, name: Any? = null, kit: Any? = null, variantId: Any? = null, productId: Any? = null, image_url: Any? = null, price: Any? = null, handle: Any? = null) =
        send(context, "notify_me", "screen" to screen, "name" to name, "kit" to kit, "variantId" to variantId, "productId" to productId, "image_url" to image_url, "price" to price, "handle" to handle)

    fun trackNotifyMeTapped(context: Context?, screen: Any? = null, title: Any? = null, title2: Any? = null) =
        send(context, "notify_me_tapped", "screen" to screen, "title" to title, "title2" to title2)

    /**
     * couponCode keeps its name, while the next two values go under p2 and p3.
     */
    fun trackOfferApplied(context: Context?, couponCode: Any? = null, p2: Any? = null, p3: Any? = null) =
        send(context, "offer_applied", "couponCode" to couponCode, "p2" to p2, "p3" to p3)

    fun trackOfferClicked(context: Context?, title: Any? = null, code: Any? = null, offers_img_url: Any? = null, position: Any? = null) =
        send(context, "offer_clicked", "title" to title, "code" to code, "offers_img_url" to offers_img_url, "position" to position)

    fun trackOfferCodeCopied(context: Context?, title: Any? = null, code: Any? = null) =
        send(context, "offer_code_copied", "title" to title, "code" to code)

    fun trackOffersTabClick(context: Context?, fromTab: Any? = null) =
        send(context, "offers_tab_click", "fromTab" to fromTab)

    fun trackOffersViewed(context: Context?, forYouCount: Any? = null, generalOffersCount: Any? = null) =
        send(context, "offers_viewed", "forYouCount" to forYouCount, "generalOffersCount" to generalOffersCount)

    /**
     * There is no context, and only screenName is sent.
     */
    fun trackOnBoardingScreen(screenName: Any? = null) =
        send(null, "on_boarding_screen", "screenName" to screenName)

    /**
     * order_action, order_opened, order_list_viewed, order_status_opened and orders_clicked are
     * separate events. The first two share the order_number and order_status keys.
     */
    fun trackOrderAction(context: Context?, order_number: Any? = null, order_status: Any? = null, gateway: Any? = null) =
        send(context, "order_action", "order_number" to order_number, "order_status" to order_status, "gateway" to gateway)

    /**
     * sourceScreenName is sent as p1 and customerToken as p8. The other eight values keep their
     * names.
     */
    fun trackOrderInitiated(context: Context?, sourceScreenName: Any? = null, myLoginStatus: Any? = null, bag_quantity: Any? = null, subtotal: Any? = null, products: Any? = null, loyalty_discount: Any? = null, discount_price: Any? = null, customerToken: Any? = null, value: Any? = null, discount_code: Any? = null) =
        send(context, "order_initiated", "p1" to sourceScreenName, "myLoginStatus" to myLoginStatus, "bag_quantity" to bag_quantity, "subtotal" to subtotal, "products" to products, "loyalty_discount" to loyalty_discount, "discount_price" to discount_price, "p8" to customerToken, "value" to value, "discount_code" to discount_code)

    fun trackOrderListViewed(context: Context?, arrayList: Any? = null, order_number: Any? = null, value: Any? = null) =
        send(context, "order_list_viewed", "arrayList" to arrayList, "order_number" to order_number, "value" to value)

    fun trackOrderOpened(context: Context?, order_number: Any? = null, order_status: Any? = null) =
        send(context, "order_opened", "order_number" to order_number, "order_status" to order_status)

    fun trackOrderStatusOpened(context: Context?, orders: Any? = null, order_number: Any? = null, value: Any? = null) =
        send(context, "order_status_opened", "orders" to orders, "order_number" to order_number, "value" to value)

    fun trackOrdersClicked(context: Context?, screen_name: Any? = null) =
        send(context, "orders_clicked", "screen_name" to screen_name)

    /**
     * otp_sent, otp_verified, send_otp and verify_otp_result are four separate events with
     * different keys.
     */
    fun trackOtpSent(context: Context?, value: Any? = null, value2: Any? = null, total: Any? = null, discountPrice: Any? = null) =
        send(context, "otp_sent", "value" to value, "value2" to value2, "total" to total, "discountPrice" to discountPrice)

    fun trackOtpVerified(context: Context?, type: Any? = null) =
        send(context, "otp_verified", "type" to type)

    /**
     * Sends two titles and statusId. The pincode itself is not among the keys.
     */
    fun trackPincodeCheck(context: Context?, title: Any? = null, title2: Any? = null, statusId: Any? = null) =
        send(context, "pincode_check", "title" to title, "title2" to title2, "statusId" to statusId)

    /**
     * collectionName is sent under p12, and the other nineteen values under their own names.
     */
    fun trackProductDetails(context: Context?, screenName: Any? = null, title: Any? = null, variantName: Any? = null, productId: Any? = null, productType: Any? = null, mrp: Any? = null, sp: Any? = null, discount: Any? = null, availability: Any? = null, sugarType: Any? = null, position: Any? = null, collectionName: Any? = null, imageURL: Any? = null, source: Any? = null, rating: Any? = null, noOfRating: Any? = null, noOfImage: Any? = null, tags: Any? = null, dispatchLabel: Any? = null, offerAvailable: Any? = null) =
        send(context, "product_details", "screenName" to screenName, "title" to title, "variantName" to variantName, "productId" to productId, "productType" to productType, "mrp" to mrp, "sp" to sp, "discount" to discount, "availability" to availability, "sugarType" to sugarType, "position" to position, "p12" to collectionName, "imageURL" to imageURL, "source" to source, "rating" to rating, "noOfRating" to noOfRating, "noOfImage" to noOfImage, "tags" to tags, "dispatchLabel" to dispatchLabel, "offerAvailable" to offerAvailable)

    /**
     * IprodutName and variantstitle are used as keys exactly as spelled.
     */
    fun trackProductInteraction(context: Context?, screen: Any? = null, IprodutName: Any? = null, variantstitle: Any? = null, id: Any? = null, productType: Any? = null, image: Any? = null, price: Any? = null, handle: Any? = null) =
        send(context, "product_interaction", "screen" to screen, "IprodutName" to IprodutName, "variantstitle" to variantstitle, "id" to id, "productType" to productType, "image" to image, "price" to price, "handle" to handle)

    /**
     * product_review and rating_event (trackRatingEvent) carry the same four kinds of value. The
     * image flag is keyed hasImage here and isImagesInReview there.
     */
    fun trackProductReview(context: Context?, title: Any? = null, rating: Any? = null, hasImage: Any? = null, product_type: Any? = null) =
        send(context, "product_review", "title" to title, "rating" to rating, "hasImage" to hasImage, "product_type" to product_type)

    /**
     * The context is null. The fourteen keys are named as the parameters.
     */
    fun trackProductScreenStartCheckoutEvent(screen: Any? = null, title: Any? = null, variant: Any? = null, productId: Any? = null, productType: Any? = null, amount: Any? = null, sugarType: Any? = null, compareAtPrice: Any? = null, listOfImage: Any? = null, averageRating: Any? = null, totalReviewCount: Any? = null, metaTagsList: Any? = null, bfsDeliveryMetaData: Any? = null, shipmentLabel: Any? = null) =
        send(null, "product_screen_start_checkout_event", "screen" to screen, "title" to title, "variant" to variant, "productId" to productId, "productType" to productType, "amount" to amount, "sugarType" to sugarType, "compareAtPrice" to compareAtPrice, "listOfImage" to listOfImage, "averageRating" to averageRating, "totalReviewCount" to totalReviewCount, "metaTagsList" to metaTagsList, "bfsDeliveryMetaData" to bfsDeliveryMetaData, "shipmentLabel" to shipmentLabel)

    fun trackProductShare(context: Context?, title: Any? = null, product_type: Any? = null) =
        send(context, "product_share", "title" to title, "product_type" to product_type)

    /**
     * product_tapped and wishlist_notify send the same keys except the first, which is screen here
     * and sourceScreen there.
     */
    fun trackProductTapped(context: Context?, screen: Any? = null, title: Any? = null, title2: Any? = null, id: Any? = null, product_type: Any? = null, src: Any? = null, price: Any? = null, handle: Any? = null) =
        send(context, "product_tapped", "screen" to screen, "title" to title, "title2" to title2, "id" to id, "product_type" to product_type, "src" to src, "price" to price, "handle" to handle)

    /**
     * product_view (this method, no context) and product_viewed (the next method, with context)
     * are separate events with different key sets.
     */
    fun trackProductView(screen: Any? = null, fullName: Any? = null, category: Any? = null, id: Any? = null, name: Any? = null, price: Any? = null, productType: Any? = null, mrp: Any? = null, src: Any? = null, rate: Any? = null, totalPrice: Any? = null, reviews: Any? = null, p12: Any? = null, value: Any? = null) =
        send(null, "product_view", "screen" to screen, "fullName" to fullName, "category" to category, "id" to id, "name" to name, "price" to price, "productType" to productType, "mrp" to mrp, "src" to src, "rate" to rate, "totalPrice" to totalPrice, "reviews" to reviews, "p12" to p12, "value" to value)

    /**
     * isVtoAvailable goes under p20.
     */
    fun trackProductViewed(context: Context?, screenName: Any? = null, title: Any? = null, title2: Any? = null, id: Any? = null, product_type: Any? = null, fullprice: Any? = null, finalprice: Any? = null, discount: Any? = null, stockStatus: Any? = null, sugarType1: Any? = null, size: Any? = null, collectionName: Any? = null, src: Any? = null, sourceName: Any? = null, average: Any? = null, count: Any? = null, images: Any? = null, tags: Any? = null, dispatch_label: Any? = null, isVtoAvailable: Any? = null) =
        send(context, "product_viewed", "screenName" to screenName, "title" to title, "title2" to title2, "id" to id, "product_type" to product_type, "fullprice" to fullprice, "finalprice" to finalprice, "discount" to discount, "stockStatus" to stockStatus, "sugarType1" to sugarType1, "size" to size, "collectionName" to collectionName, "src" to src, "sourceName" to sourceName, "average" to average, "count" to count, "images" to images, "tags" to tags, "dispatch_label" to dispatch_label, "p20" to isVtoAvailable)

    fun trackRatingEvent(context: Context?, title: Any? = null, rating: Any? = null, isImagesInReview: Any? = null, product_type: Any? = null) =
        send(context, "rating_event", "title" to title, "rating" to rating, "isImagesInReview" to isImagesInReview, "product_type" to product_type)

    /**
     * recently_viewed and recently_viewed_count both carry only size, under different event names.
     */
    fun trackRecentlyViewed(context: Context?, size: Any? = null) =
        send(context, "recently_viewed", "size" to size)

    fun trackRecentlyViewedCount(context: Context?, size: Any? = null) =
        send(context, "recently_viewed_count", "size" to size)

    /**
     * screenName, productTitle and variantTitle are sent as p1, p5 and p6.
     */
    fun trackRecentlyViewedProductClick(context: Context?, screenName: Any? = null, screenId: Any? = null, sectionTitle: Any? = null, position: Any? = null, productTitle: Any? = null, variantTitle: Any? = null) =
        send(context, "recently_viewed_product_click", "p1" to screenName, "screenId" to screenId, "sectionTitle" to sectionTitle, "position" to position, "p5" to productTitle, "p6" to variantTitle)

    /**
     * referral_code_shared and share_tapped send the same two keys, value and referralCode.
     */
    fun trackReferralCodeShared(context: Context?, value: Any? = null, referralCode: Any? = null) =
        send(context, "referral_code_shared", "value" to value, "referralCode" to referralCode)

    fun trackReferralStatus(context: Context?, status: Any? = null, source_Screen_Name: Any? = null) =
        send(context, "referral_status", "status" to status, "source_Screen_Name" to source_Screen_Name)

    fun trackRemoveCoupon(context: Context?, couponCode: Any? = null, actualPrice: Any? = null) =
        send(context, "remove_coupon", "couponCode" to couponCode, "actualPrice" to actualPrice)

    /**
     * Nine values, sent under their parameter names in parameter order.
     */
    fun trackRemoveFromCart(context: Context?, isPreorderPromiseActive: Any? = null, title: Any? = null, variantTitle: Any? = null, id: Any? = null, price: Any? = null, quantity: Any? = null, variantText: Any? = null, discount: Any? = null, imgurl: Any? = null) =
        send(context, "remove_from_cart", "isPreorderPromiseActive" to isPreorderPromiseActive, "title" to title, "variantTitle" to variantTitle, "id" to id, "price" to price, "quantity" to quantity, "variantText" to variantText, "discount" to discount, "imgurl" to imgurl)

    /**
     * isDispatchDatePassed is sent under p10.
     */
    fun trackRemoveFromWishlist(context: Context?, dispatch_label: Any? = null, handle: Any? = null, title: Any? = null, variant_id: Any? = null, mrp: Any? = null, price: Any? = null, saving: Any? = null, screen: Any? = null, thumbnail: Any? = null, isDispatchDatePassed: Any? = null) =
        send(context, "remove_from_wishlist", "dispatch_label" to dispatch_label, "handle" to handle, "title" to title, "variant_id" to variant_id, "mrp" to mrp, "price" to price, "saving" to saving, "screen" to screen, "thumbnail" to thumbnail, "p10" to isDispatchDatePassed)

    fun trackRewardsSummary(context: Context?, level: Any? = null, remainingAmount: Any? = null, rewardTitle: Any? = null) =
        send(context, "rewards_summary", "level" to level, "remainingAmount" to remainingAmount, "rewardTitle" to rewardTitle)

    fun trackRewardsTapped(context: Context?, screen: Any? = null) =
        send(context, "rewards_tapped", "screen" to screen)

    /**
     * screen, screen_event and screen_open are three separate events, keyed value, screen and
     * screenName.
     */
    fun trackScreen(context: Context?, value: Any? = null) =
        send(context, "screen", "value" to value)

    fun trackScreenEvent(context: Context?, screen: Any? = null) =
        send(context, "screen_event", "screen" to screen)

    fun trackScreenOpen(context: Context?, screenName: Any? = null) =
        send(context, "screen_open", "screenName" to screenName)

    fun trackSearchScreenEvent(context: Context?, screen: Any? = null, producttitle: Any? = null, variantstitle: Any? = null) =
        send(context, "search_screen_event", "screen" to screen, "producttitle" to producttitle, "variantstitle" to variantstitle)

    fun trackSendOtp(context: Context?, sendWhatsappUpdates: Any? = null) =
        send(context, "send_otp", "sendWhatsappUpdates" to sendWhatsappUpdates)

    fun trackShareTapped(context: Context?, value: Any? = null, referralCode: Any? = null) =
        send(context, "share_tapped", "value" to value, "referralCode" to referralCode)

    fun trackSimilarProducts(context: Context?, size: Any? = null) =
        send(context, "similar_products", "size" to size)

    fun trackSort(context: Context?, value: Any? = null, value2: Any? = null, label: Any? = null) =
        send(context, "sort", "value" to value, "value2" to value2, "label" to label)

    fun trackSortSelection(context: Context?, value: Any? = null, value2: Any? = null, label: Any? = null) =
        send(context, "sort_selection", "value" to value, "value2" to value2, "label" to label)

    /**
     * value and value2 are separate keys. index and positionInCollection are both passed through
     * as given.
     */
    fun trackStoryEvent(context: Context?, value: Any? = null, title: Any? = null, id: Any? = null, index: Any? = null, positionInCollection: Any? = null, value2: Any? = null) =
        send(context, "story_event", "value" to value, "title" to title, "id" to id, "index" to index, "positionInCollection" to positionInCollection, "value2" to value2)

    fun trackVerifyOtpResult(context: Context?, type: Any? = null) =
        send(context, "verify_otp_result", "type" to type)

    /**
     * The context is null. videoId, caption and hasCta are sent as p2, p3 and p4, while value,
     * eventName and index keep their names.
     */
    fun trackVideoEvent(value: Any? = null, eventName: Any? = null, videoId: Any? = null, caption: Any? = null, hasCta: Any? = null, index: Any? = null) =
        send(null, "video_event", "value" to value, "eventName" to eventName, "p2" to videoId, "p3" to caption, "p4" to hasCta, "index" to index)

    /**
     * productTitle and productType are sent as p1 and p2.
     */
    fun trackVideoViewed(context: Context?, productTitle: Any? = null, productType: Any? = null) =
        send(context, "video_viewed", "p1" to productTitle, "p2" to productType)

    /**
     * Shares virtual_try_on with trackVtoEvent but uses other keys: title2, id, product_type, p5
     * (the sugarType argument), variant_id and p8. trackVtoEvent uses variantTitle, productId,
     * productType, sugarType, variantId and presetId instead.
     */
    fun trackVirtualTryOn(screen: Any? = null, title: Any? = null, title2: Any? = null, id: Any? = null, product_type: Any? = null, sugarType: Any? = null, variant_id: Any? = null, images: Any? = null, p8: Any? = null) =
        send(null, "virtual_try_on", "screen" to screen, "title" to title, "title2" to title2, "id" to id, "product_type" to product_type, "p5" to sugarType, "variant_id" to variant_id, "images" to images, "p8" to p8)

    fun trackVtoEvent(screen: Any? = null, title: Any? = null, variantTitle: Any? = null, productId: Any? = null, productType: Any? = null, sugarType: Any? = null, variantId: Any? = null, images: Any? = null, presetId: Any? = null) =
        send(null, "virtual_try_on", "screen" to screen, "title" to title, "variantTitle" to variantTitle, "productId" to productId, "productType" to productType, "sugarType" to sugarType, "variantId" to variantId, "images" to images, "presetId" to presetId)

    fun trackVirtualTryOnClick() =
        send(null, "virtual_try_on_click")

    /**
     * productImage is sent under p8.
     */
    fun trackWishListProduct(context: Context?, dispatchLabel: Any? = null, productType: Any? = null, productTitle: Any? = null, variantTitle: Any? = null, Availbility: Any? = null, FilterType: Any? = null, screen: Any? = null, productImage: Any? = null, compare_at_price: Any? = null, price: Any? = null, price2: Any? = null, isDispatchPassed: Any? = null) =
        send(context, "wish_list_product", "dispatchLabel" to dispatchLabel, "productType" to productType, "productTitle" to productTitle, "variantTitle" to variantTitle, "Availbility" to Availbility, "FilterType" to FilterType, "screen" to screen, "p8" to productImage, "compare_at_price" to compare_at_price, "price" to price, "price2" to price2, "isDispatchPassed" to isDispatchPassed)

    /**
     * The third value goes under p3.
     */
    fun trackWishlistAction(context: Context?, screen: Any? = null, title: Any? = null, p3: Any? = null) =
        send(context, "wishlist_action", "screen" to screen, "title" to title, "p3" to p3)

    /**
     * itemsList travels as one value, not as one pair per item.
     */
    fun trackWishlistAdd(context: Context?, itemsList: Any? = null) =
        send(context, "wishlist_add", "itemsList" to itemsList)

    fun trackWishlistAddWithDispatch(context: Context?, dispatch_label: Any? = null, variant_type: Any? = null, brand: Any? = null, category: Any? = null, product_variant: Any? = null, product_type: Any? = null, screen: Any? = null, src: Any? = null, compare_at_price: Any? = null, saves_on_product_price: Any? = null, price: Any? = null, express_dispatch_isavailable: Any? = null) =
        send(context, "wishlist_add_with_dispatch", "dispatch_label" to dispatch_label, "variant_type" to variant_type, "brand" to brand, "category" to category, "product_variant" to product_variant, "product_type" to product_type, "screen" to screen, "src" to src, "compare_at_price" to compare_at_price, "saves_on_product_price" to saves_on_product_price, "price" to price, "express_dispatch_isavailable" to express_dispatch_isavailable)

    /**
     * The last value goes under p12.
     */
    fun trackWishlistItem(context: Context?, value: Any? = null, category: Any? = null, productId2: Any? = null, variantTitle2: Any? = null, variantStateString: Any? = null, gender: Any? = null, screen: Any? = null, src: Any? = null, price3: Any? = null, mrp: Any? = null, price4: Any? = null, p12: Any? = null) =
        send(context, "wishlist_item", "value" to value, "category" to category, "productId2" to productId2, "variantTitle2" to variantTitle2, "variantStateString" to variantStateString, "gender" to gender, "screen" to screen, "src" to src, "price3" to price3, "mrp" to mrp, "price4" to price4, "p12" to p12)

    fun trackWishlistNotify(context: Context?, sourceScreen: Any? = null, title: Any? = null, title2: Any? = null, id: Any? = null, product_type: Any? = null, src: Any? = null, price: Any? = null, handle: Any? = null) =
        send(context, "wishlist_notify", "sourceScreen" to sourceScreen, "title" to title, "title2" to title2, "id" to id, "product_type" to product_type, "src" to src, "price" to price, "handle" to handle)

    /**
     * p10 is both the parameter and the key. The product name goes under IprodutName as written.
     */
    fun trackWishlistRemoval(context: Context?, value: Any? = null, IprodutName: Any? = null, Ivariantstitle: Any? = null, productid: Any? = null, tprice: Any? = null, Cprice: Any? = null, dis: Any? = null, screen: Any? = null, productImage: Any? = null, p10: Any? = null) =
        send(context, "wishlist_removal", "value" to value, "IprodutName" to IprodutName, "Ivariantstitle" to Ivariantstitle, "productid" to productid, "tprice" to tprice, "Cprice" to Cprice, "dis" to dis, "screen" to screen, "productImage" to productImage, "p10" to p10)

    /**
     * dispatch_label is the first parameter, but its pair is added last, after eligible.
     */
    fun trackWishlistRemove(context: Context?, dispatch_label: Any? = null, title: Any? = null, variant_title: Any? = null, product_id: Any? = null, mrp: Any? = null, product_price: Any? = null, discount: Any? = null, screens: Any? = null, imgUrl: Any? = null, eligible: Any? = null) =
        send(context, "wishlist_remove", "title" to title, "variant_title" to variant_title, "product_id" to product_id, "mrp" to mrp, "product_price" to product_price, "discount" to discount, "screens" to screens, "imgUrl" to imgUrl, "eligible" to eligible, "dispatch_label" to dispatch_label)

    fun trackWishlistSourceScreen(context: Context?, sourceScreen: Any? = null, isUser: Any? = null, variants: Any? = null) =
        send(context, "wishlist_source_screen", "sourceScreen" to sourceScreen, "isUser" to isUser, "variants" to variants)

    /**
     * Two overloads send full_order with different keys. A String second argument selects the next
     * overload, which uses keys such as categoryName, variantType, brand and itemId. Any other
     * call lands here and uses screen, productName, productId and the rest.
     */
    fun trackFullOrder(mActivity: Context?, screen: Any? = null, productName: Any? = null, variationName: Any? = null, productId: Any? = null, productType: Any? = null, productPrice: Any? = null, sugarType: Any? = null, compareAtPrice: Any? = null, imageSrcList: Any? = null, productRating: Any? = null, productReviewCount: Any? = null, productTags: Any? = null) =
        send(mActivity, "full_order", "screen" to screen, "productName" to productName, "variationName" to variationName, "productId" to productId, "productType" to productType, "productPrice" to productPrice, "sugarType" to sugarType, "compareAtPrice" to compareAtPrice, "imageSrcList" to imageSrcList, "productRating" to productRating, "productReviewCount" to productReviewCount, "productTags" to productTags)

    /**
     * The fourth and fifth values here are brand and itemId. In the other overload those positions
     * are productId and productType.
     */
    fun trackFullOrder(context: Context?, categoryName: String, title: Any? = null, variantType: Any? = null, brand: Any? = null, itemId: Any? = null, price: Any? = null, typeOfProduct: Any? = null, mrp: Any? = null, image: Any? = null, ratings: Any? = null, no_of_reviews: Any? = null, tags: Any? = null) =
        send(context, "full_order", "categoryName" to categoryName, "title" to title, "variantType" to variantType, "brand" to brand, "itemId" to itemId, "price" to price, "typeOfProduct" to typeOfProduct, "mrp" to mrp, "image" to image, "ratings" to ratings, "no_of_reviews" to no_of_reviews, "tags" to tags)


    /**
     * checkout_click and proceed_to_checkout send no pairs. cart_details and discount_applied send
     * their values as given.
     */
    fun logCheckoutClick(context: Context?) =
        send(context, "checkout_click")

    fun logCartDetails(context: Context?, bag_quantity: Any? = null, total: Any? = null) =
        send(context, "cart_details", "bag_quantity" to bag_quantity, "total" to total)

    fun logDiscountApplied(context: Context?, discount: Any? = null) =
        send(context, "discount_applied", "discount" to discount)

    fun logProceedToCheckout(context: Context?) =
        send(context, "proceed_to_checkout")
}
