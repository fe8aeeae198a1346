/*
 * Fans each analytics call out to up to three recorders: AnalyticsEvents.Companion,
 * FirebaseTracker.INSTANCE and CleverTapTracker.INSTANCE. A later group of methods instead hands
 * an event name and key, value arguments to AnalyticsTracker2.event. Every method is static and
 * keeps no state of its own: it checks some parameters with Kotlin's Intrinsics, then forwards the
 * values, sometimes choosing a call by a Boolean flag or adding a fixed event name. Recorders are
 * called in the order written. Where several share one try block, an exception in an earlier call
 * skips the later ones and is only printed.
 */
package app.analytics;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist;
import com.app.sugarcosmetics.entity.WebEngage.remove_product;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.orders.OrderX;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.entity.wishlist_v2.Variants;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final, with a private constructor, so INSTANCE is the only object of this type; no method reads
 * or writes instance state.
 */
public final class AnalyticsTracker {
    /**
     * Created eagerly when the class loads. Every method is static, so this reference is needed
     * only by code that wants an object rather than the class.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Private so that no instance other than INSTANCE can be built.
     */
    private AnalyticsTracker() {
    }

    /**
     * Sends the action type to AnalyticsEvents first and FirebaseTracker second; CleverTap is not
     * told about app events here.
     */
    public static void trackAppEvent(Context context, String actionType) {
        // This check runs before the try, so a null context throws to the caller instead of being
        // printed and swallowed. actionType is not checked and may be null.
        Intrinsics.checkNotNullParameter(context, "context");

        try {

            // If this call throws, the Firebase call below is skipped and only the stack trace is
            // printed.
            AnalyticsEvents.Companion.logAppEvent(context, actionType);
            FirebaseTracker.INSTANCE.logAppEvent(context, actionType);

        } catch (Exception e) {
            // Exceptions are printed, not rethrown, so a failing recorder does not interrupt the
            // screen that reported the event.
            e.printStackTrace();
        }


    }

    /**
     * Passes the wishlist entries to CleverTap only; neither AnalyticsEvents nor Firebase is told.
     */
    public static void trackWishlistAdd(Context context, ArrayList<add_to_wishlist> addToWishlist) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty list passes this check and is forwarded as it is; only null is rejected.
        Intrinsics.checkNotNullParameter(addToWishlist, "addToWishlist");
        CleverTapTracker.INSTANCE.pushWishlistAdd(context, addToWishlist);
    }

    /**
     * Sends the same ten order values, in the same order, to CleverTap and then Firebase. Only the
     * context is checked, so any of the other arguments may be null.
     */
    public static void trackOrderDetails(Context context, String domain, String orderId, String status, String paymentMethod, String city, String currency, String orderType, Double codRemittance, Double shippingRate, Double orderAmount) {
        Intrinsics.checkNotNullParameter(context, "context");

        // There is no try block here, so an exception from CleverTap reaches the caller and the
        // Firebase call is never made.
        CleverTapTracker.INSTANCE.pushOrderDetails(context, domain, orderId, status, paymentMethod, city, currency,orderType,codRemittance,shippingRate,orderAmount);
        FirebaseTracker.INSTANCE.logOrderDetails(context, domain, orderId, status, paymentMethod, city, currency,orderType,codRemittance,shippingRate,orderAmount);

    }

    /**
     * Unlike most methods here, this one calls Firebase before CleverTap, so a failure in Firebase
     * keeps CleverTap from seeing the viewed orders.
     */
    public static void trackOrdersViewed(Context context,List<OrderX> lineItems,  String status,String createdAt) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            FirebaseTracker.INSTANCE.logOrdersViewed(context, lineItems, status, createdAt);
            CleverTapTracker.INSTANCE.pushOrdersViewed(context, lineItems, status, createdAt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one screen event name to CleverTap, AnalyticsEvents and Firebase, in that order;
     * trackScreenView below makes exactly the same three calls.
     */
    public static void trackScreenExit(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {

            CleverTapTracker.INSTANCE.pushScreenEvent(context, eventName);
            AnalyticsEvents.Companion.logScreenEvent(context, eventName);
            FirebaseTracker.INSTANCE.logScreenEvent(context, eventName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both page numbers are boxed Integers and may be null. They go only to CleverTap, without any
     * check.
     */
    public static void trackPageCount(Context context, Integer totalPages, Integer page) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPageCount(context, totalPages, page);

    }

    /**
     * Logs the fixed name "address_selected" through AnalyticsEvents; the caller supplies no
     * details of the address.
     */
    public static void trackAddressSelection(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logAddressSelected(context, "address_selected");

    }

    /**
     * Logs the fixed name "Offers". The overload near the end that takes two counts calls this
     * first and then adds an "offers_viewed" event.
     */
    public static void trackOffersViewed(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logOffers(context, "Offers");

    }

    /**
     * This and the next six menu methods each log one fixed name through AnalyticsEvents. Unlike
     * most of the class, they forward context without a null check.
     */
    public static void trackAboutUsViewed(Context context) {
        AnalyticsEvents.Companion.logAboutUs(context, "more_about_us");
    }

    public static void trackTncViewed(Context context) {
        AnalyticsEvents.Companion.logTnc(context, "more_tnc");
    }

    public static void trackFaqViewed(Context context) {
        AnalyticsEvents.Companion.logFaq(context, "more_faq");
    }

    public static void trackReturnPolicyViewed(Context context) {
        AnalyticsEvents.Companion.logReturnPolicy(context, "more_return_policy");
    }

    public static void trackStoreLocatorViewed(Context context) {
        AnalyticsEvents.Companion.logStoreLocator(context, "more_store_locator");
    }

    /**
     * The only menu method that also tells CleverTap, which it does after AnalyticsEvents has
     * logged "more_blog".
     */
    public static void trackBlogViewed(Context context) {
        AnalyticsEvents.Companion.logBlog(context, "more_blog");
        CleverTapTracker.INSTANCE.pushBlogViewed(context);
    }

    /**
     * Logs the fixed name "support"; trackSupportTapped instead passes a type chosen by the
     * caller.
     */
    public static void trackSupportViewed(Context context) {
        AnalyticsEvents.Companion.logSupport(context, "support");
    }

    /**
     * The url is forwarded to CleverTap without being checked here.
     */
    public static void trackWebViewEvent(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushWebViewEvent(context, url);
    }

    /**
     * Logs the fixed name "signup_view" through AnalyticsEvents only.
     */
    public static void trackSignupViewed(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logSignupView(context, "signup_view");
    }

    /**
     * The caller's source is itself the logged value, so it must be non-null.
     */
    public static void trackDeepLink(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        AnalyticsEvents.Companion.logDeepLink(context, source);
    }

    /**
     * Forwards the page's image, title and description to CleverTap only; none of them is checked.
     */
    public static void trackPageEvent(Context context, String image, String title, String description) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushPageEvent(context, image, title, description);
    }

    /**
     * All four strings are required. The event then goes to AnalyticsEvents, Firebase and
     * CleverTap, in that order, and an exception in one skips the calls after it.
     */
    public static void trackPageView(Context context, String action, String source, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {
            AnalyticsEvents.Companion.logPageView(context, action, source, eventName);
            FirebaseTracker.INSTANCE.logPageView(context, action, source, eventName);
            CleverTapTracker.INSTANCE.pushPageView(context, action, source, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses success or failure logging from the flag. Intrinsics.areEqual compares the boxed
     * Boolean without unboxing it, so a null flag counts as failure. For example, success = null
     * gives areEqual(null, true) = false, which logs logSignInFailure with method_name.
     */
    public static void trackSignInState(final AppCompatActivity appCompatActivity, String method_name, Boolean success) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");

        if (Intrinsics.areEqual(success, true)) {
            AnalyticsEvents.Companion.logSignInSuccess(appCompatActivity, method_name);
        } else {
            AnalyticsEvents.Companion.logSignInFailure(appCompatActivity, method_name);
        }

    }

    /**
     * Each branch tells all three recorders: AnalyticsEvents, then CleverTap, then Firebase. A
     * null success takes the failure branch, just as false does.
     */
    public static void trackLoginState(final Context context, Boolean success) {
        // The check names the parameter "appCompatActivity", so a null context throws with that
        // name in its message.
        Intrinsics.checkNotNullParameter(context, "appCompatActivity");

        if (Intrinsics.areEqual(success, true)) {
            AnalyticsEvents.Companion.logLoginSuccess(context);
            CleverTapTracker.INSTANCE.pushLoginSuccess(context);
            FirebaseTracker.INSTANCE.logLoginSuccess(context);
        } else {
            AnalyticsEvents.Companion.logLoginFailure(context);
            CleverTapTracker.INSTANCE.pushLoginFailure(context);
            FirebaseTracker.INSTANCE.logLoginFailure(context);
        }

    }

    /**
     * Sends method_name to AnalyticsEvents, CleverTap and Firebase, in that order, with no branch
     * on the outcome.
     */
    public static void trackLoginStatus(final AppCompatActivity appCompatActivity, String method_name, Boolean login) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");

        AnalyticsEvents.Companion.logLoginStatus(appCompatActivity, method_name);
        CleverTapTracker.INSTANCE.pushLoginStatus(appCompatActivity, method_name);
        FirebaseTracker.INSTANCE.logLoginStatus(appCompatActivity, method_name);

    }

    /**
     * A true flag marks a session start, and anything else, null included, marks a session end.
     * Each branch tells AnalyticsEvents before CleverTap; Firebase is not involved.
     */
    public static void trackAccountSessionChange(final AppCompatActivity appCompatActivity, Boolean success) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");

        if (Intrinsics.areEqual(success, true)) {
            AnalyticsEvents.Companion.logSessionStarted(appCompatActivity);
            CleverTapTracker.INSTANCE.pushSessionStarted(appCompatActivity);
        } else {
            AnalyticsEvents.Companion.logSessionEnded(appCompatActivity);
            CleverTapTracker.INSTANCE.pushSessionEnded(appCompatActivity);
        }

    }

    /**
     * Unlike the other flag methods, this one tests true and false separately. True logs
     * "opt_create_account" and false logs "create_account"; null matches neither branch and logs
     * nothing.
     */
    public static void trackAccountCreation(final Context context, Boolean success) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The try covers both branches and its catch is empty, so an exception from Firebase is
        // dropped without even a printed trace.
        try {
            if (Intrinsics.areEqual(success, true)) {
                FirebaseTracker.INSTANCE.logOptCreateAccount("opt_create_account", context);
            } else if (Intrinsics.areEqual(success, false)) {
                FirebaseTracker.INSTANCE.logCreateAccount("create_account", context);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Follows the same pattern as the session change: true subscribes and anything else
     * unsubscribes. Either way the event type goes to AnalyticsEvents, CleverTap and Firebase, in
     * that order.
     */
    public static void trackSubscriptionChange(final AppCompatActivity appCompatActivity, String event_type, Boolean success) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");

        if (Intrinsics.areEqual(success, true)) {
            AnalyticsEvents.Companion.logSubscribed(appCompatActivity, event_type);
            CleverTapTracker.INSTANCE.pushSubscribed(appCompatActivity, event_type);
            FirebaseTracker.INSTANCE.logSubscribed(appCompatActivity, event_type);
        } else {
            AnalyticsEvents.Companion.logUnsubscribed(appCompatActivity, event_type);
            CleverTapTracker.INSTANCE.pushUnsubscribed(appCompatActivity, event_type);
            FirebaseTracker.INSTANCE.logUnsubscribed(appCompatActivity, event_type);
        }

    }

    /**
     * The product id goes only to CleverTap and is not checked for null.
     */
    public static void trackProductShare(Context context, String productId) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushProductShare(context, productId);
    }

    /**
     * position is a boxed Integer and may be null; it is forwarded unchanged to CleverTap along
     * with the ids and the name.
     */
    public static void trackProductClick(Context context, String product_id, String variant_id, String product_name, Integer position) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushProductClick(context, product_id, variant_id, product_name, position);
    }

    /**
     * Rating, enabled flag and source go to CleverTap only; the Float and the Boolean stay boxed
     * and may be null.
     */
    public static void trackRatingEvent(Context context, String page, Float rating, Boolean enabled, String source) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushRating(context, page, rating, enabled, source);
    }

    /**
     * AnalyticsEvents receives the description as well as the product id, while CleverTap receives
     * only the id.
     */
    public static void trackReviewEvent(Context context, String product_id, String description) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logReview(context, product_id, description);
        CleverTapTracker.INSTANCE.pushReview(context, product_id);
    }

    /**
     * CleverTap is told before Firebase, with no try block, so an exception from CleverTap keeps
     * Firebase from logging the coupon.
     */
    public static void trackCouponApplied(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCouponApplied(context, eventName);

        FirebaseTracker.INSTANCE.logCouponApplied(context, eventName);

    }

    /**
     * The coupon event, with its type, codes and description, reaches CleverTap alone.
     */
    public static void trackCouponEvent(Context context, String event_type, String coupons, String description) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCouponEvent(context, event_type, coupons, description);


    }

    /**
     * quantity may be null; all three values after context go to CleverTap unchecked.
     */
    public static void trackReferralEvent(Context context, String event_type, String email, Integer quantity) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushReferralEvent(context, event_type, email, quantity);
    }

    /**
     * The payment method goes to AnalyticsEvents and then CleverTap, not to Firebase.
     */
    public static void trackPaymentMethod(Context context, String payment_method) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logPaymentMethod(context, payment_method);
        CleverTapTracker.INSTANCE.pushPaymentMethod(context, payment_method);

    }

    /**
     * Forwards eight variant fields to CleverTap in the order they are declared; the Doubles stay
     * boxed and may be null.
     */
    public static void trackVariantView(Context context, String url, String description, String currency_json, Double price_range,
                                       Double sale_price, Double pack_size, String image_url, String screen_name) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushVariantView(context, url, description, currency_json, price_range, sale_price, pack_size, image_url, screen_name);
    }

    /**
     * product is a list of lists of Variants. Only the outer list is checked for null; its inner
     * lists reach CleverTap as they are, whether empty or not.
     */
    public static void trackVariantSelection(Context context, String from_name, String to_name, List<? extends ArrayList<Variants>> product) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");

        CleverTapTracker.INSTANCE.pushVariantSelection(context, from_name, to_name, product);
    }

    /**
     * Forwards eight impression fields to CleverTap in their declared order; price_range and
     * pack_size are boxed Doubles and quantity a boxed Integer.
     */
    public static void trackProductImpression(Context context, String product_name, String search_query, String campaign, Double price_range, Integer quantity, String campaign_id, Double pack_size, String screen_name) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushProductImpression(context, product_name, search_query, campaign, price_range, quantity, campaign_id, pack_size, screen_name);
    }

    /**
     * Forwards six subscription fields to CleverTap. isPorductTypePrepaid is a boxed Boolean and
     * currency_json an Integer here, and either may be null.
     */
    public static void trackSubscriptionDetails(Context context, String domain, String sku, String name, String platform, Boolean isPorductTypePrepaid, Integer currency_json) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushSubscriptionDetails(context, domain, sku, name, platform, isPorductTypePrepaid, currency_json);
    }

    /**
     * The sale price stays a boxed Double and may be null when it reaches CleverTap.
     */
    public static void trackPriceEvent(Context context, String currency_json, Double sale_price) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPriceEvent(context, currency_json, sale_price);
    }

    /**
     * price_range is an Integer in this method; title and price_range go to CleverTap without
     * checks.
     */
    public static void trackQuantityUpdate(Context context, String title, Integer price_range) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushQuantityUpdate(context, title, price_range);
    }

    /**
     * The link type and destination url go to CleverTap only.
     */
    public static void trackAppLinkEvent(Context context, String type, String destinationUrl) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushAppLinkEvent(context, type, destinationUrl);
    }

    /**
     * trackPincodeEntered and trackPincodeCheck both send only the code to CleverTap, but through
     * different calls: pushPincodeEntered and pushPincodeCheck.
     */
    public static void trackPincodeEntered(Context context, String code) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPincodeEntered(context, code);
    }

    /**
     * currency_json and title go to CleverTap only, unchecked.
     */
    public static void trackPaymentEvent(Context context, String currency_json, String title) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPaymentEvent(context, currency_json, title);
    }

    public static void trackPincodeCheck(Context context, String code) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPincodeCheck(context, code);
    }

    /**
     * CleverTap is called before Firebase, with no try, so the three strings reach Firebase only
     * if CleverTap returns normally.
     */
    public static void trackRefundEvent(Context context, String eventName, String identifier, String value) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushRefundEvent(context, eventName, identifier, value);
        FirebaseTracker.INSTANCE.logRefundEvent(context, eventName, identifier, value);
    }

    /**
     * The source screen name must be non-null; AnalyticsEvents logs it before CleverTap does.
     */
    public static void trackSourceScreen(Context context, String Source_screen_name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(Source_screen_name, "Source_screen_name");
        AnalyticsEvents.Companion.logSourceScreen(context, Source_screen_name);
        CleverTapTracker.INSTANCE.pushSourceScreen(context, Source_screen_name);
    }

    /**
     * The count arrives as an Integer named title and goes to CleverTap unchanged; null is
     * allowed.
     */
    public static void trackCartCount(Context context, Integer title) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCartCount(context, title);
    }

    /**
     * Only selected_facet is checked, not context; AnalyticsEvents then logs the fixed name
     * "collection_sort".
     */
    public static void trackCollectionSort(Context context, String selected_facet) {
        Intrinsics.checkNotNullParameter(selected_facet, "selected_facet");
        AnalyticsEvents.Companion.logCollectionSort(context, "collection_sort");
    }

    /**
     * number_results_found is a String here, so the caller must format any count before it reaches
     * CleverTap.
     */
    public static void trackSearchResult(Context context, String query, String number_results_found, String screen_name) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushSearchResult(context, query, number_results_found, screen_name);
    }

    /**
     * facet_label and value are Integers; all six fields go to CleverTap in their declared order.
     */
    public static void trackProductFilter(Context context, String title, String source, String symbol, Integer facet_label, Integer value, String refinement_name) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushProductFilter(context, title, source, symbol, facet_label, value, refinement_name);
    }

    /**
     * value is a boxed Long; the seven fields after context go to CleverTap only.
     */
    public static void trackPurchase(Context context, String title, String eventName, String identifier, Long value, String imageUrl, String category, Double price_range) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPurchase(context, title, eventName, identifier, value, imageUrl, category, price_range);

    }

    /**
     * The same kind of call with five fields after context: value, title, screen name, event name
     * and type.
     */
    public static void trackPurchaseItem(Context context, Long value, String title, String screen_name, String eventName, String type) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushPurchaseItem(context, value, title, screen_name, eventName, type);

    }

    /**
     * The raw query goes to AnalyticsEvents and then CleverTap. Neither receives a result count;
     * trackSearchResult sends that separately.
     */
    public static void trackSearchQuery(Context context, String query) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logSearchQuery(context, query);
        CleverTapTracker.INSTANCE.pushSearchQuery(context, query);
    }

    /**
     * CleverTap is called before Firebase, with no try; the title and search type are passed
     * unchanged to both.
     */
    public static void trackSearchFilter(Context context, String title, String search_type) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushSearchFilter(context, title, search_type);

        FirebaseTracker.INSTANCE.logSearchFilter(context, title, search_type);
    }

    /**
     * Five wishlist fields, with customer_id as an Integer, go to CleverTap only.
     */
    public static void trackWishlistUpdate(Context context, String user_email, String order_id, Integer customer_id, String item_name, String description) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushWishlistUpdate(context, user_email, order_id, customer_id, item_name, description);
    }

    /**
     * AnalyticsEvents receives the fixed name "Initiated Checkout" with the amount, item count and
     * user id, while CleverTap receives only the amount and user id.
     */
    public static void trackCheckoutStarted(Context context, Double amount, Integer itemCount, String userId) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logCheckoutStarted(context, "Initiated Checkout", amount, itemCount, userId);
        CleverTapTracker.INSTANCE.pushCheckoutStarted(context, amount, userId);
    }

    /**
     * Passes the same eighteen values after context, in declared order, to CleverTap and then
     * Firebase. The two argument lists must stay in step, because a reordering in one would send
     * values in the wrong positions.
     */
    public static void trackCheckoutCompleted(Context context, String type, String eventName, String title, Long identifier, String source, Double update_type, Double customer_id, Double calories, String screen_name, String name, Integer close_address_bottom_sheet_on_success, String content_category, String currency, String user_segment, Double price_range, Integer quantity, ArrayList<Image> imageurl, String product_category) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCheckoutCompleted(context, type, eventName, title, identifier, source, update_type, customer_id, calories, screen_name, name, close_address_bottom_sheet_on_success, content_category, currency, user_segment, price_range, quantity, imageurl, product_category);

        FirebaseTracker.INSTANCE.logCheckoutCompleted(context, type, eventName, title, identifier, source, update_type, customer_id, calories, screen_name, name, close_address_bottom_sheet_on_success, content_category, currency, user_segment, price_range, quantity, imageurl, product_category);


    }

    /**
     * Event name, screen name and referrer go to CleverTap only.
     */
    public static void trackCheckoutStep(Context context, String event_name, String screenName, String referrer) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCheckoutStep(context, event_name, screenName, referrer);

    }

    /**
     * Logs the fixed name "Submit_OTP" through logSubmitOtp. Any exception it throws is printed
     * and kept from the caller.
     */
    public static void trackSubmitOtp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {

            AnalyticsEvents.Companion.logSubmitOtp(context, "Submit_OTP");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resend and request both use logOtpEvent and are told apart only by the fixed names
     * "Resend_OTP" and "Request_OTP".
     */
    public static void trackResendOtp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {

            AnalyticsEvents.Companion.logOtpEvent(context, "Resend_OTP");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports "Request_OTP" to AnalyticsEvents, Firebase and CleverTap, in that order.
     * trackOtpRequest below is a separate event, with the lowercase name "request_otp" and a flag.
     */
    public static void trackOtpRequested(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {

            AnalyticsEvents.Companion.logOtpEvent(context, "Request_OTP");
            FirebaseTracker.INSTANCE.logOtpEvent(context, "Request_OTP");
            CleverTapTracker.INSTANCE.pushOtpEvent(context, "Request_OTP");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try block, so an exception from logEventDelegate stops the CleverTap and
     * Firebase calls and reaches the caller. The primitive enabled flag cannot be null.
     */
    public static void trackOtpRequest(Context context, boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logEventDelegate(context, "request_otp");
        CleverTapTracker.INSTANCE.pushOtpRequested(context, enabled);
        FirebaseTracker.INSTANCE.logOtpRequested(context, enabled);
    }

    /**
     * Logs the fixed name "available_offers", which is separate from the "Offers" name used by
     * trackOffersViewed.
     */
    public static void trackAvailableOffers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logAvailableOffers(context, "available_offers");
    }

    /**
     * type is a boxed Boolean, passed with the event name to AnalyticsEvents only.
     */
    public static void trackMarketingOptIn(Context context, Boolean type, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logMarketingOptIn(context, type, eventName);

    }

    /**
     * The return dates are Strings, so their format is whatever the caller gives; all six fields
     * go to CleverTap.
     */
    public static void trackReturnRequest(Context context, String scenario_name, String display_brand_name, String display_uid, Integer quantityOfReturnedGoods, String returnInitiatedDate, String completionDate) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushReturnRequest(context, scenario_name, display_brand_name, display_uid, quantityOfReturnedGoods, returnInitiatedDate, completionDate);
    }

    /**
     * Passes ten order values after context, including the products list, to CleverTap and then
     * Firebase in the same order.
     */
    public static void trackOrderConfirmed(Context context, String type, String reference, Double walletAmt, Double discountAmt,
                                          ArrayList<Product> products, Double orderTotalAmt, Double friendsInvited,
                                          String referenceId, String id, String campaign) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushOrderConfirmed(context, type, reference, walletAmt, discountAmt, products, orderTotalAmt, friendsInvited, referenceId, id, campaign);
        FirebaseTracker.INSTANCE.logOrderConfirmed(context, type, reference, walletAmt, discountAmt, products, orderTotalAmt, friendsInvited, referenceId, id, campaign);

    }

    /**
     * Tags the source with the fixed name "check_EDD" and reports it to AnalyticsEvents, Firebase
     * and CleverTap, in that order, stopping at the first exception.
     */
    public static void trackDeliveryCheck(Context context,String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");

        try {
            AnalyticsEvents.Companion.logDeliveryCheck(context, "check_EDD",source);
            FirebaseTracker.INSTANCE.logDeliveryCheck(context, "check_EDD",source);
            CleverTapTracker.INSTANCE.pushDeliveryCheck(context, "check_EDD",source);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Action, source and event name must be non-null, but the token is forwarded unchecked. Only
     * AnalyticsEvents receives the product action.
     */
    public static void logActionEvent(Context context, String action, String source, String eventName, String token) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {

            AnalyticsEvents.Companion.logProductAction(context, action, source, eventName, token);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list of removed products must be non-null but may be empty; it goes to CleverTap only.
     */
    public static void trackProductRemoval(Context context, ArrayList<remove_product> product) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(product, "product");
        CleverTapTracker.INSTANCE.pushProductRemoval(context, product);
    }

    /**
     * The caller's type is itself the logged value, with no fixed name added.
     */
    public static void trackSupportTapped(Context context, String type) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logSupportTapped(context, type);
    }

    /**
     * eventName is an Integer here. The eight values after context go to CleverTap and then
     * Firebase in declared order, with no try.
     */
    public static void trackOrderPlaced(Context context, Integer eventName, String product_id, String product_name, Integer price_range, Integer walletAmt, String coupon, String event_type, String reference_id) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushOrderPlaced(context, eventName, product_id, product_name, price_range, walletAmt, coupon, event_type, reference_id);
        FirebaseTracker.INSTANCE.logOrderPlaced(context, eventName, product_id, product_name, price_range, walletAmt, coupon, event_type, reference_id);

    }

    /**
     * This method and the referral methods below each wrap one AnalyticsEvents call with a fixed
     * name in a try that prints and swallows any exception.
     */
    public static void trackVpaInput(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logVpaInput(context, "vpa_input_tapped");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the fixed name "referral_vpa_added"; a failure is printed rather than thrown.
     */
    public static void trackReferralVpaAdded(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logReferralVpaAdded(context, "referral_vpa_added");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the fixed name "referral_share"; the WhatsApp share further down uses its own name,
     * "referral_share_whatsapp".
     */
    public static void trackReferralShare(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logReferralShare(context, "referral_share");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackReferralHelpTapped(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logReferralHelpTapped(context, "referral_help_button_tapped");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the referral methods around it, this call has no try, so an exception from
     * logCartLoginInitiated reaches the caller.
     */
    public static void trackCartLoginStarted(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        AnalyticsEvents.Companion.logCartLoginInitiated(context, "cart_login_initiated");
    }

    public static void trackReferralShareWhatsapp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logReferralShareWhatsapp(context, "referral_share_whatsapp");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the fixed name "referral_viewed"; a failure is printed rather than thrown.
     */
    public static void trackReferralViewed(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logReferralViewed(context, "referral_viewed");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the fixed name "referral_tnc_viewed", separate from the menu's "more_tnc" event.
     */
    public static void trackReferralTncViewed(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            AnalyticsEvents.Companion.logReferralTncViewed(context, "referral_tnc_viewed");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * login_status is required and is itself the logged value; only AnalyticsEvents receives it.
     */
    public static void trackLoginStatusChange(Context context, String login_status) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(login_status, "login_status");
        AnalyticsEvents.Companion.logLoginStatusChange(context, login_status);
    }


    /**
     * Four cart fields go to CleverTap; productValue is a boxed Double and may be null.
     */
    public static void trackCartAdd(Context context, String add_cart, String product_url, Double productValue, String product_name) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushCartAdd(context,add_cart, product_url, productValue, product_name);
    }

    /**
     * Logs the fixed name "collection_filter_cleared"; unlike trackCollectionSort, it checks the
     * context.
     */
    public static void trackCollectionFilterCleared(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logCollectionFilterCleared(context,"collection_filter_cleared");
    }

    /**
     * Makes the same calls as trackScreenExit: CleverTap, then AnalyticsEvents, then Firebase,
     * each given the same event name.
     */
    public static void trackScreenView(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {

            CleverTapTracker.INSTANCE.pushScreenEvent(context, eventName);
            AnalyticsEvents.Companion.logScreenEvent(context, eventName);
            FirebaseTracker.INSTANCE.logScreenEvent(context, eventName);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The order differs from the screen view: AnalyticsEvents, then Firebase, then CleverTap. Each
     * receives both source and event name, and both are required.
     */
    public static void trackScreenEvent(Context context, String source, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        try {

            AnalyticsEvents.Companion.logSourceEvent(context, source, eventName);
            FirebaseTracker.INSTANCE.logSourceEvent(context, source, eventName);
            CleverTapTracker.INSTANCE.pushSourceEvent(context, source, eventName);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This overload forwards the image url and link. The Object overload near the end also calls
     * pushBannerClick, with its two media values.
     */
    public static void trackBannerClick(Context context, String imageurl, String bannerLink) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushBannerClick(context, imageurl, bannerLink);
    }

    /**
     * deviceToken is a primitive boolean and cannot be null, while the products list and the boxed
     * Doubles may be; all seven values go to CleverTap unchanged.
     */
    public static void trackCartCheckout(Context context,
                                        String ecommerceJson,
                                        Double subtotal,
                                        Double calories,
                                        String currency,
                                        Double price,
                                        ArrayList<Product> products,
                                        boolean deviceToken) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCartCheckout(context, ecommerceJson, subtotal, calories, currency, price, products, deviceToken);

    }

    /**
     * Event type and description go to CleverTap only.
     */
    public static void trackCartUpdate(Context context, String event_type, String description) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCartUpdate(context, event_type, description);

    }

    /**
     * CleverTap is called before Firebase, with no try; both receive the status and the cart JSON
     * string unchanged.
     */
    public static void trackCartSync(Context context, String purchase_status, String ecommerceJson) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushCartSync(context, purchase_status, ecommerceJson);
        FirebaseTracker.INSTANCE.logCartSync(context, purchase_status, ecommerceJson);

    }

    /**
     * Both user_email and email are forwarded, in that order, with the enabled flag between them.
     */
    public static void trackToggleEvent(Context context, String user_email,
                                       Boolean enabled,
                                       String email) {
        Intrinsics.checkNotNullParameter(context, "context");

        CleverTapTracker.INSTANCE.pushToggleEvent(context, user_email, enabled, email);

    }

    /**
     * A true flag logs opt-in to Firebase alone; false or null logs opt-out.
     */
    public static void trackNotificationOptIn(final AppCompatActivity appCompatActivity, Boolean success) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");

        if (Intrinsics.areEqual(success, true)) {
            FirebaseTracker.INSTANCE.logNotificationOptIn(appCompatActivity);
        } else {
            FirebaseTracker.INSTANCE.logNotificationOptOut(appCompatActivity);
        }


    }

    /**
     * The removed items arrive as a single JSON string; CleverTap is told before Firebase.
     */
    public static void trackCartRemoval(Context context, String cartItemsJson) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushCartRemoval(context, cartItemsJson);
        FirebaseTracker.INSTANCE.logCartRemoval(context, cartItemsJson);

    }

    /**
     * rawMobile, email and currency go to CleverTap unchecked.
     */
    public static void trackLoginAttempt(Context context, String rawMobile, String email, String currency) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushLoginAttempt(context, rawMobile, email, currency);

    }

    public static void trackAppSetting(Context context, String event_type, String email) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushAppSetting(context, event_type, email);
    }

    /**
     * Nine address fields follow context. Only source is checked, and all nine go to CleverTap in
     * declared order.
     */
    public static void trackAddressDetails(Context context,
                                          String rawMobile,
                                          String line2,
                                          String email,
                                          String event_type,
                                          String address,
                                          String line1,
                                          String city,
                                          String updated_address,
                                          String source
            )   {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        CleverTapTracker.INSTANCE.pushAddressDetails(context, rawMobile, line2, email, event_type, address, line1, city, updated_address, source);
    }

    /**
     * count is a boxed Integer; page, count, country and redirect type go to CleverTap.
     */
    public static void trackFilterApplied(Context context, String page, Integer count, String country, String redirect_type) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushFilterApplied(context, page, count, country, redirect_type);

    }

    /**
     * Order number, phone and coupon go to CleverTap only, unchecked.
     */
    public static void trackCheckoutEvent(Context context, String orderNumber, String phone, String coupon) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushCheckoutEvent(context, orderNumber, phone, coupon);

    }

    /**
     * The Integer named orderNumber is forwarded unchanged to pushNotificationCount.
     */
    public static void trackNotificationCount(Context context, Integer orderNumber) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushNotificationCount(context, orderNumber);
    }

    /**
     * Shares logCancelOrder with trackCancelOrderChat. The fixed names "cancel_order_tapped" and
     * "cancel_order_chat_initiated" are all that set the two events apart.
     */
    public static void trackCancelOrderTapped(Context context, String orderId, String source, String reason, Boolean canceledVia) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logCancelOrder(context, "cancel_order_tapped", orderId, source, reason, canceledVia);
    }

    /**
     * payload, couponDiscount and totalValue are boxed Doubles; together with the coupon code and
     * products they go to CleverTap.
     */
    public static void trackCartValue(Context context, Double payload, Double couponDiscount, String couponCode, ArrayList<Product> products, Double totalValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushCartValue(context, payload, couponDiscount, couponCode, products, totalValue);
    }

    /**
     * Logs the fixed name "dont_cancel_order_tapped" with the name and phone number through
     * AnalyticsEvents.
     */
    public static void trackDontCancelOrder(Context context, String name, String phoneNumber) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logDontCancelOrder(context, "dont_cancel_order_tapped", name, phoneNumber);
    }

    /**
     * Turns the flag into the text that AnalyticsEvents and Firebase receive. Only a non-null true
     * gives "on"; false and null both give "off".
     */
    public static void trackReferralToggle(Context context, Boolean success) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            String isEnabled = "off";
            // The null test comes first so that unboxing success cannot throw. For success = null,
            // the default "off" stays.
            if (success!=null && success) {
                isEnabled = "on";
            }

            // Both recorders get the fixed name "refer_a_friend" with the on or off text;
            // CleverTap is not told.
            AnalyticsEvents.Companion.logReferralToggle(context, "refer_a_friend", isEnabled);
            FirebaseTracker.INSTANCE.logReferralToggle(context, "refer_a_friend", isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Description, image url and campaign go to CleverTap only.
     */
    public static void trackInviteEvent(Context context, String description, String imageUrl, String campaign) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushInviteEvent(context, description, imageUrl, campaign);
    }

    /**
     * The response text is required. CleverTap logs it before Firebase, with no try.
     */
    public static void trackVerifyOtpResponse(Context context, String verifyOtp_api_response) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(verifyOtp_api_response, "verifyOtp_api_response");
        CleverTapTracker.INSTANCE.pushVerifyOtpResponse(context, verifyOtp_api_response);

        FirebaseTracker.INSTANCE.logVerifyOtpResponse(context, verifyOtp_api_response);

    }

    /**
     * campaign is an Integer here and goes to CleverTap with the event type.
     */
    public static void trackQuantityChange(Context context, String event_type, Integer campaign) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushQuantityChange(context, event_type, campaign);
    }

    /**
     * Name, price and source go to CleverTap and then Firebase, with no try.
     */
    public static void trackPriceChange(Context context, String name, Double price, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushPriceChange(context, name, price, source);
        FirebaseTracker.INSTANCE.logPriceChange(context, name, price, source);
    }

    /**
     * Every address part must be non-null, so a missing second line has to be passed as some
     * string rather than null; only CleverTap receives the parts.
     */
    public static void trackAddressSaved(Context context, String address_1, String address_2,
                                        String city,
                                        String state,
                                        String country) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(address_1, "address_1");
        Intrinsics.checkNotNullParameter(address_2, "address_2");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(country, "country");

        CleverTapTracker.INSTANCE.pushAddressSaved(context, address_1, address_2, city, state, country);
    }


    /**
     * Firebase is called before CleverTap here, so a Firebase failure keeps CleverTap from seeing
     * the order. Both receive the twelve values after context in declared order.
     */
    public static void trackFullOrder(Context context,
                                     String currency,
                                     String orderId,
                                     String coupon,
                                     Long quantity,
                                     String market,
                                     Double price,
                                     String productId,
                                     Double discount,
                                     List<String> productNames,
                                     Double category,
                                     Integer itemCount,
                                     String payment_method) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            FirebaseTracker.INSTANCE.logFullOrder(context,currency,orderId,coupon,quantity,market,price,productId,discount,productNames,category,itemCount,payment_method);
            CleverTapTracker.INSTANCE.pushFullOrder(context,currency,orderId,coupon,quantity,market,price,productId,discount,productNames,category,itemCount,payment_method);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The three wallet values go to CleverTap; expiryDate is a boxed Double.
     */
    public static void trackWalletEvent(Context context,
                                       Double expiryDate,
                                       String walletId,
                                       String user) {
        Intrinsics.checkNotNullParameter(context, "context");
        CleverTapTracker.INSTANCE.pushWalletEvent(context, expiryDate,walletId,user);

    }

    /**
     * Sends the same four details as the tapped event, under the name
     * "cancel_order_chat_initiated".
     */
    public static void trackCancelOrderChat(Context context,
                                           String orderId,
                                           String source,
                                           String reason,
                                           Boolean canceledVia) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logCancelOrder(context,"cancel_order_chat_initiated",orderId,source,reason,canceledVia);
    }

    /**
     * Only Firebase records the start, and the catch is empty, so a failure leaves no printed
     * trace.
     */
    public static void trackSessionStart(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {

            FirebaseTracker.INSTANCE.logSessionStart(context);
        } catch (Exception e) {
        }

    }

    /**
     * Logs the fixed name "login_support" through AnalyticsEvents, with no try.
     */
    public static void trackLoginSupport(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsEvents.Companion.logLoginSupport(context, "login_support");
    }

    /**
     * source must be non-null, while the other seven item fields may be null. CleverTap is told
     * before Firebase, and the empty catch drops any exception silently.
     */
    public static void trackItemEvent(Context context,
                                     String productId,
                                     String productName,
                                     Double price,
                                     String source,
                                     Long quantity,
                                     String category,
                                     String variant,
                                     Double discount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        try {

            CleverTapTracker.INSTANCE.pushItemEvent(context, productId, productName, price, source, quantity, category, variant, discount);
            FirebaseTracker.INSTANCE.logItemEvent(context, productId, productName, price, source, quantity, category, variant, discount);
        } catch (Exception e) {
        }

    }

    // Events the screens send that had no method here: each goes to AnalyticsTracker2's services.

    public static void logRecentlyViewedProductClick(Context context, Object screenName, Object screenId, Object sectionTitle, Object position, Object productTitle, Object variantTitle) {
        // The event name comes first, then each value follows the key string it is sent under. The
        // keys "p1", "p5" and "p6" are used as given, so editing a key string changes the key that
        // is sent.
        AnalyticsTracker2.event(context, "recently_viewed_product_click", "p1", screenName, "screenId", screenId, "sectionTitle", sectionTitle, "position", position, "p5", productTitle, "p6", variantTitle);
    }

    public static void logVideoViewed(Context context, Object productTitle, Object productType) {
        // Sends two values, under the keys "p1" and "p2", after the name "video_viewed".
        AnalyticsTracker2.event(context, "video_viewed", "p1", productTitle, "p2", productType);
    }

    public static void logVtoOpened(Object value, Object cartId, Object title, Object product_id, Object product_type, Object sugarType, Object variant_id, Object images, Object p8) {
        // Takes no context and passes null in its place to AnalyticsTracker2.event. Nine values
        // follow; the sixth and ninth go under "p5" and "p8".
        AnalyticsTracker2.event(null, "vto_opened", "value", value, "cartId", cartId, "title", title, "product_id", product_id, "product_type", product_type, "p5", sugarType, "variant_id", variant_id, "images", images, "p8", p8);
    }

    public static void notify_me_click(Context context, Object screen, Object title, Object title2, Object id, Object product_type, Object src, Object price, Object handle) {
        // Eight values follow the name, each under the key string written just before it.
        AnalyticsTracker2.event(context, "notify_me_click", "screen", screen, "title", title, "title2", title2, "id", id, "product_type", product_type, "src", src, "price", price, "handle", handle);
    }

    public static void offerClicked(Context context, Object title, Object code, Object offers_img_url, Object position) {
        // Sends the same event name and keys as trackOfferClicked, so callers can use either
        // method.
        AnalyticsTracker2.event(context, "offer_clicked", "title", title, "code", code, "offers_img_url", offers_img_url, "position", position);
    }

    public static void offerCodeCopied(Context context, Object title, Object code) {
        // Sends the same event name and keys as trackOfferCodeCopied.
        AnalyticsTracker2.event(context, "offer_code_copied", "title", title, "code", code);
    }

    public static void offersToggled(Context context, Object sectionTitle, Object title, Object product_type) {
        // sectionTitle goes under "p1"; the other two values go under their own names.
        AnalyticsTracker2.event(context, "offers_toggled", "p1", sectionTitle, "title", title, "product_type", product_type);
    }

    public static void offersViewed(Context context, Object personalOffersCount, Object generalOffersCount) {
        // Sends "offers_viewed" with the personal count under "p1". The trackOffersViewed overload
        // near the end sends the same event name with its first count under "forYouCount", and
        // logs "Offers" first.
        AnalyticsTracker2.event(context, "offers_viewed", "p1", personalOffersCount, "generalOffersCount", generalOffersCount);
    }

    public static void orderFreshChatButtonTapped(Context context, Object screen) {
        // Only the screen is sent, under the key "screen".
        AnalyticsTracker2.event(context, "order_fresh_chat_button_tapped", "screen", screen);
    }

    public static void recentlyViewedAddToCart(Context context, Object screen, Object shownProductTitle, Object shownVariantTitle, Object position, Object title, Object variant_title) {
        // The shown product and variant titles go under "p2" and "p3"; the added item's titles go
        // under "title" and "variant_title".
        AnalyticsTracker2.event(context, "recently_viewed_add_to_cart", "screen", screen, "p2", shownProductTitle, "p3", shownVariantTitle, "position", position, "title", title, "variant_title", variant_title);
    }

    public static void similarProductAddToCart(Context context, Object shownProductTitle, Object shownVariantTitle, Object position, Object addedProductTitle, Object variant_title) {
        // The shown product's titles go under "title" and "title2", and the added product's title
        // under "title22".
        AnalyticsTracker2.event(context, "similar_product_add_to_cart", "title", shownProductTitle, "title2", shownVariantTitle, "position", position, "title22", addedProductTitle, "variant_title", variant_title);
    }

    public static void trackAccountTabClick(Context context, Object value, Object loginState) {
        AnalyticsTracker2.event(context, "account_tab_click", "value", value, "loginState", loginState);
    }

    public static void trackButtonTap(Context context, Object value, Object screen, Object value2) {
        AnalyticsTracker2.event(context, "button_tap", "value", value, "screen", screen, "value2", value2);
    }

    /**
     * Eleven values follow, one per key. Lists and totals are passed as whatever Objects the
     * caller gives, with no conversion here.
     */
    public static void trackCartEvent(Context context, Object screen, Object value, Object productTypes, Object productTitles, Object variantTitles, Object bagQuantity, Object total, Object discountCode, Object discountPrice, Object outOfStockCount, Object products) {
        AnalyticsTracker2.event(context, "cart_event", "screen", screen, "value", value, "productTypes", productTypes, "productTitles", productTitles, "variantTitles", variantTitles, "bagQuantity", bagQuantity, "total", total, "discountCode", discountCode, "discountPrice", discountPrice, "outOfStockCount", outOfStockCount, "products", products);
    }

    /**
     * Each tab method sends a single value under the key "value"; only the event name tells them
     * apart.
     */
    public static void trackCartTabClick(Context context, Object value) {
        AnalyticsTracker2.event(context, "cart_tab_click", "value", value);
    }

    public static void trackCategoriesTabClick(Context context, Object value) {
        AnalyticsTracker2.event(context, "categories_tab_click", "value", value);
    }

    public static void trackCategoryClick(Context context, Object mediaText, Object imgPosition) {
        AnalyticsTracker2.event(context, "category_click", "mediaText", mediaText, "imgPosition", imgPosition);
    }

    /**
     * Sends five cart summary values under the same key names that cart_event uses for them.
     */
    public static void trackChangeAddress(Context context, Object productTypes, Object productTitles, Object variantTitles, Object bagQuantity, Object total) {
        AnalyticsTracker2.event(context, "change_address", "productTypes", productTypes, "productTitles", productTitles, "variantTitles", variantTitles, "bagQuantity", bagQuantity, "total", total);
    }

    public static void trackCollectionScreenOpened(Context context, Object sourceScreen, Object lastPathSegment, Object data) {
        AnalyticsTracker2.event(context, "collection_screen_opened", "sourceScreen", sourceScreen, "lastPathSegment", lastPathSegment, "data", data);
    }

    public static void trackConfirmAddress(Context context, Object productName, Object lon, Object qty) {
        AnalyticsTracker2.event(context, "confirm_address", "productName", productName, "lon", lon, "qty", qty);
    }

    /**
     * The two contact methods send a name with no key, value pairs; "contact_us" and
     * "contact_us_tapped" are separate events.
     */
    public static void trackContactUs(Context context) {
        AnalyticsTracker2.event(context, "contact_us");
    }

    public static void trackContactUsTapped(Context context) {
        AnalyticsTracker2.event(context, "contact_us_tapped");
    }

    public static void trackHomeTabClick(Context context, Object value) {
        AnalyticsTracker2.event(context, "home_tab_click", "value", value);
    }

    public static void trackLocationPermission(Context context, Object value) {
        AnalyticsTracker2.event(context, "location_permission", "value", value);
    }

    public static void trackLoyaltyRewardProgress(Context context, Object level, Object amountToNextLevel, Object upcomingTitle) {
        AnalyticsTracker2.event(context, "loyalty_reward_progress", "level", level, "amountToNextLevel", amountToNextLevel, "upcomingTitle", upcomingTitle);
    }

    public static void trackNavigationClick(Context context, Object screen, Object value) {
        AnalyticsTracker2.event(context, "navigation_click", "screen", screen, "value", value);
    }

    public static void trackNavigationTap(Context context, Object screen, Object value) {
        AnalyticsTracker2.event(context, "navigation_tap", "screen", screen, "value", value);
    }

    /**
     * Like notify_me_click, but sent as "notify_me", with the image url under "p6" and no handle.
     */
    public static void trackNotifyMe(Context context, Object screen, Object title, Object title2, Object product_id, Object product_type, Object imageUrl, Object price) {
        AnalyticsTracker2.event(context, "notify_me", "screen", screen, "title", title, "title2", title2, "product_id", product_id, "product_type", product_type, "p6", imageUrl, "price", price);
    }

    public static void trackOfferClicked(Context context, Object title, Object code, Object offers_img_url, Object position) {
        AnalyticsTracker2.event(context, "offer_clicked", "title", title, "code", code, "offers_img_url", offers_img_url, "position", position);
    }

    public static void trackOfferCodeCopied(Context context, Object title, Object code) {
        AnalyticsTracker2.event(context, "offer_code_copied", "title", title, "code", code);
    }

    public static void trackOffersTabClick(Context context, Object value) {
        AnalyticsTracker2.event(context, "offers_tab_click", "value", value);
    }

    /**
     * success is taken as an Object, so whatever the caller passes, Boolean or otherwise, goes
     * through unchanged.
     */
    public static void trackPincodeCheckEvent(Context context, Object productName, Object variantName, Object success) {
        AnalyticsTracker2.event(context, "pincode_check_event", "productName", productName, "variantName", variantName, "success", success);
    }

    /**
     * Eight wishlist values go under their own names, from handle to thumbnail.
     */
    public static void trackRemoveFromWishlist(Context context, Object handle, Object title, Object variant_id, Object mrp, Object price, Object saving, Object screen, Object thumbnail) {
        AnalyticsTracker2.event(context, "remove_from_wishlist", "handle", handle, "title", title, "variant_id", variant_id, "mrp", mrp, "price", price, "saving", saving, "screen", screen, "thumbnail", thumbnail);
    }

    public static void trackRewardsSummary(Context context, Object level, Object remainingAmount, Object rewardTitle) {
        AnalyticsTracker2.event(context, "rewards_summary", "level", level, "remainingAmount", remainingAmount, "rewardTitle", rewardTitle);
    }

    public static void trackSearch(Context context, Object query, Object succeeded) {
        // The query goes under "query" and the outcome under "p2".
        AnalyticsTracker2.event(context, "search", "query", query, "p2", succeeded);
    }

    public static void trackSearchInitiated(Context context, Object isLoggedIn, Object screenNameValue) {
        AnalyticsTracker2.event(context, "search_initiated", "isLoggedIn", isLoggedIn, "screenNameValue", screenNameValue);
    }

    public static void trackShadeShared(Context context, Object shadeName, Object shadeType) {
        AnalyticsTracker2.event(context, "shade_shared", "shadeName", shadeName, "shadeType", shadeType);
    }

    public static void trackShareEvent(Context context, Object productName, Object productId, Object minPrice, Object value, Object pId, Object pType, Object productAvailability, Object actualPrice) {
        AnalyticsTracker2.event(context, "share_event", "productName", productName, "productId", productId, "minPrice", minPrice, "value", value, "pId", pId, "pType", pType, "productAvailability", productAvailability, "actualPrice", actualPrice);
    }

    public static void trackSimilarProductClick(Context context, Object sourceId, Object sourceName, Object position, Object productTitle, Object variantTitle) {
        // The product and variant titles go under "p4" and "p5".
        AnalyticsTracker2.event(context, "similar_product_click", "sourceId", sourceId, "sourceName", sourceName, "position", position, "p4", productTitle, "p5", variantTitle);
    }

    /** The home banner tap, with its layout and position: the image and the link it opens. */
    public static void trackBannerClick(Context context, Object layoutType, Object mediaUrl, Object mediaUrl2, Object imgPosition, Object mainImgPosition, Object title, Object contentKind, Object productTitle) {
        CleverTapTracker.INSTANCE.pushBannerClick(context, mediaUrl, mediaUrl2);
    }

    /**
     * Runs the context-only overload first, which logs "Offers" through AnalyticsEvents, then
     * sends the two counts as "offers_viewed". A call with two counts therefore records both
     * events.
     */
    public static void trackOffersViewed(Context context, Object forYouCount, Object generalOffersCount) {
        // With a single argument, overload resolution picks the context-only trackOffersViewed,
        // not this method, so there is no recursion.
        trackOffersViewed(context);
        AnalyticsTracker2.event(context, "offers_viewed", "forYouCount", forYouCount, "generalOffersCount", generalOffersCount);
    }
}
