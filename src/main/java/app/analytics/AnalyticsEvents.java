/*
 * Turns app interactions into named analytics events through static helper methods, none of which
 * read or change mutable state. Most helpers fetch an AnalyticsLogger for the given Context, copy
 * their arguments into an android Bundle under fixed keys, and pass it with an event name, and
 * sometimes a numeric value, to one of its logEvent overloads. The later group instead hands an
 * event name followed by alternating key and value arguments to FirebaseTracker.event. Nullable
 * arguments are usually added only when non-null. A null required argument makes an Intrinsics
 * check throw before anything is logged, while a few helpers simply do nothing when the Context is
 * null. No call order between the helpers is required.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import logging.AnalyticsLogger;

public final class AnalyticsEvents {
    /**
     * Shared instance of the class. Every method and field here is static, so the instance holds
     * no state of its own and gives callers nothing beyond a reference.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    /** The same instance, for the callers that name it as a companion. */
    public static final AnalyticsEvents Companion = INSTANCE;

    // Currency attached to value-carrying events.
    public static final String currency = "INR";

    public static final String appName = " App-android";

    public static final String platform = "platform";

    /**
     * Logs eventName with a one-key bundle holding source. The context and both strings must be
     * non-null, because the Intrinsics checks run before any logger is fetched and throw on null,
     * naming the parameter.
     */
    public static void logSourcedEvent(Context context, String source, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        instance.logEvent(eventName, bundle);
    }

    /**
     * Sends the same event and bundle as logSourcedEvent but takes eventName before source.
     * Swapping the two string arguments at a call site would log the source text as the event
     * name, and no check catches that.
     */
    public static void logSourcedEventNamed(Context context, String eventName, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(source, "source");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        instance.logEvent(eventName, bundle);
    }

    /**
     * Logs nav_home. A null source leaves the bundle empty rather than storing a null value, and
     * the event is still sent with that empty bundle.
     */
    public static void logNavHome(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString("source", source);
        }
        instance.logEvent("nav_home", bundle);
    }

    public static void logReadMore(Context context) {
        // A null context yields no logger, so the method returns without logging and without
        // throwing. The helpers that check context with Intrinsics throw in that case instead.
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent("read_more");
        }
    }

    /**
     * isForceUpdate is a boxed Boolean, so it has three states: true or false is written under
     * is_force_update, and null leaves the key out. clickButton is likewise omitted when null, so
     * a call with both null sends force_update with an empty bundle.
     */
    public static void logForceUpdate(Context context, Boolean isForceUpdate, String clickButton) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (isForceUpdate != null) {
            bundle.putBoolean("is_force_update", isForceUpdate.booleanValue());
        }
        if (clickButton != null) {
            bundle.putString("click_button", clickButton);
        }
        instance.logEvent("force_update", bundle);
    }

    /**
     * Follows the logNavHome pattern for nav_cart: source is optional, and the event goes out even
     * when the bundle is empty.
     */
    public static void logNavCart(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString("source", source);
        }
        instance.logEvent("nav_cart", bundle);
    }

    /**
     * Same optional-source pattern for nav_categories. A null source sends the event without a
     * source key.
     */
    public static void logNavCategories(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString("source", source);
        }
        instance.logEvent("nav_categories", bundle);
    }

    /**
     * Unlike the navigation helpers, referralState is required here. A null value throws from the
     * check before the bundle is built, so no partial event is sent.
     */
    public static void logReferralEvent(Context context, String eventName, String referralState) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(referralState, "referralState");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("referral_state", referralState);
        instance.logEvent(eventName, bundle);
    }

    /**
     * searchString must be non-null and is stored unchanged under fb_search_string.
     */
    public static void logSearch(Context context, String searchString, boolean success) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(searchString, "searchString");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("fb_search_string", searchString);
        // fb_success is written with putInt, so the flag becomes a number: true stores 1 and false
        // stores 0, never a boolean.
        bundle.putInt("fb_success", success ? 1 : 0);
        instance.logEvent("fb_mobile_search", bundle);
    }

    /**
     * contentData, contentId and contentType are required. The currency key is always filled from
     * the currency constant rather than from a caller argument.
     */
    public static void logAddToCartValue(Context context, String contentData, String contentId, double value, String contentType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentData, "contentData");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", contentData);
        bundle.putString("fb_content_id", contentId);
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_currency", currency);
        // value goes through the three-argument logEvent overload as a separate number, so it
        // never appears as a bundle key. For example, 499.0 travels beside the four string keys
        // rather than inside them.
        instance.logEvent("fb_mobile_add_to_cart", value, bundle);
    }

    /**
     * Sends home_cart_checkout with no parameters.
     */
    public static void logHomeCartCheckout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("home_cart_checkout");
    }

    /**
     * Sends the same event name as logHomeCartCheckout with no parameters, so calls to the two
     * methods cannot be told apart in the logged data.
     */
    public static void logHomeCheckout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("home_cart_checkout");
    }

    public static void logNavUserProfile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("nav_user_profile");
    }

    public static void logAddAddressInitiate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("add_address_initiate");
    }

    /**
     * login_type is added only when loginType is non-null. logSignupStarted sends the same event
     * name with the same bundle shape.
     */
    public static void logSignupInitiated(Context context, String loginType) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (loginType != null) {
            bundle.putString("login_type", loginType);
        }
        instance.logEvent("signup_initiated", bundle);
    }

    public static void logAddressSelected(Context context) {
        // The context may be null here. In that case the bundle is still built but never sent, and
        // no exception is thrown.
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        Bundle bundle = new Bundle();
        // Both the key and the value are the literal address_selected. The two-argument overload
        // below sends the same event name with a value the caller chooses.
        bundle.putString("address_selected", "address_selected");
        if (instance != null) {
            instance.logEvent("sign_singup_", bundle);
        }
    }

    /**
     * action, source and eventName must be non-null. productTitle has no check, so a null is
     * stored under product_title as a null string rather than being left out.
     */
    public static void logProductAction(Context context, String action, String source, String eventName, String productTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        // Keys are written in a fixed set of three, so every event sent through this method
        // carries product_title, source and action, even when the title is null.
        bundle.putString("product_title", productTitle);
        bundle.putString("source", source);
        bundle.putString("action", action);
        instance.logEvent(eventName, bundle);
    }

    public static void logOptSubmitEmail(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("opt_submit_email");
    }

    public static void logLoginPageView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("login_page_view");
    }

    public static void logSearchHotpicks(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("search_hotpicks");
    }

    /**
     * contentData, contentId, contentType and variantTitle must all be non-null. The second string
     * passed to each check is only the name reported in the exception message and does not affect
     * the bundle.
     */
    public static void logContentView(Context context, String contentData, String contentId, double value, String contentType, String variantTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentData, "contentData");
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(variantTitle, "varaint_title");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_content", contentData);
        bundle.putString("fb_content_id", contentId);
        bundle.putString("fb_currency", currency);
        // As in logAddToCartValue, value is passed as the numeric argument of logEvent rather than
        // stored in the bundle, and the currency comes from the constant.
        instance.logEvent("fb_mobile_content_view", value, bundle);
    }

    /**
     * The event name comes from the caller. Each status is added only when non-null, so a call
     * with both statuses null sends the caller's event with an empty bundle.
     */
    public static void logOrderStatus(Context context, String eventName, String orderStatus, String shippingStatus) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (orderStatus != null) {
            bundle.putString("order_status", orderStatus);
        }
        if (shippingStatus != null) {
            bundle.putString("shipping_status", shippingStatus);
        }
        instance.logEvent(eventName, bundle);
    }

    /**
     * Extends logOrderStatus with payment_type and a boxed contains_gift_card flag. Each of the
     * four values is omitted when null, while a Boolean false is still written as false.
     */
    public static void logOrderDetails(Context context, String eventName, String orderStatus, String shippingStatus,
            String paymentType, Boolean containsGiftCard) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (orderStatus != null) {
            bundle.putString("order_status", orderStatus);
        }
        if (shippingStatus != null) {
            bundle.putString("shipping_status", shippingStatus);
        }
        if (paymentType != null) {
            bundle.putString("payment_type", paymentType);
        }
        if (containsGiftCard != null) {
            bundle.putBoolean("contains_gift_card", containsGiftCard.booleanValue());
        }
        instance.logEvent(eventName, bundle);
    }

    /**
     * source is required here, unlike logNavHome and logNavCart where a null source is allowed and
     * simply left out.
     */
    public static void logNavMore(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        instance.logEvent("nav_more", bundle);
    }

    /**
     * Produces the same output as logSignupInitiated: the signup_initiated event with login_type
     * present only when loginType is non-null.
     */
    public static void logSignupStarted(Context context, String loginType) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (loginType != null) {
            bundle.putString("login_type", loginType);
        }
        instance.logEvent("signup_initiated", bundle);
    }

    public static void logCreateAccount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("create_account");
    }

    public static void logNavMoreOption(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("nav_more_option");
    }

    public static void logEditAddress(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("edit_address");
    }

    public static void logDeleteAddress(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("delete_address");
    }

    /**
     * Logs wishlist with a required source. A null source throws before the logger is fetched.
     */
    public static void logWishlist(Context context, String source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        instance.logEvent("wishlist", bundle);
    }

    /**
     * The whole body is skipped when amount is null. No logger is fetched and nothing is logged,
     * though context and eventName are still checked first.
     */
    public static void logCheckoutWithAmount(Context context, String eventName, Double itemCount, Integer paymentInfoAvailable, String amount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        if (amount != null) {
            AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
            Bundle bundle = new Bundle();
            if (itemCount != null) {
                // The cast drops the fraction toward zero, so 3.9 items becomes 3. Values beyond
                // the int range are clamped by Java's narrowing rules, and NaN becomes 0.
                bundle.putInt("fb_num_items", (int) itemCount.doubleValue());
            }
            if (paymentInfoAvailable != null) {
                // fb_payment_info_available is written only when the boxed Integer is non-null,
                // and its value is copied as given.
                bundle.putInt("fb_payment_info_available", paymentInfoAvailable.intValue());
            }
            // This literal has the same text as the currency constant but is not read from it, so
            // the two must be kept in step by hand.
            bundle.putString("fb_currency", "INR");
            // amount must be a decimal string: "1299.50" parses to 1299.5. Text such as "Rs 100"
            // makes parseDouble throw NumberFormatException before logEvent runs, so no event is
            // sent and the exception reaches the caller.
            instance.logEvent("fb_mobile_initiated_checkout", Double.parseDouble(amount), bundle);
        }
    }

    /**
     * This overload always sends signup_view. The two-argument overload below sends whatever name
     * the caller supplies, also with no parameters.
     */
    public static void logSignupView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("signup_view");
    }

    /**
     * Only context is checked, so the event name is passed to the logger exactly as received.
     */
    public static void logSignupView(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEditAddressSuccess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("edit_address_success");
    }

    public static void logAddToCart(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("add_to_cart");
    }

    public static void logBackPressed(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("back_pressed");
    }

    /**
     * fb_currency is always present. fb_registration_method is added only when registrationMethod
     * is non-null, so a null call still sends the currency key.
     */
    public static void logCompleteRegistration(Context context, String registrationMethod) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (registrationMethod != null) {
            bundle.putString("fb_registration_method", registrationMethod);
        }
        bundle.putString("fb_currency", currency);
        instance.logEvent("fb_mobile_complete_registration", bundle);
    }

    /**
     * loginType is not checked, so a null is written as a null value under login_type rather than
     * omitted as in logSignupInitiated.
     */
    public static void logOptLoginInitiated(Context context, String loginType) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("login_type", loginType);
        instance.logEvent("opt_login_initiated", bundle);
    }

    /**
     * The caller's string replaces the fixed value the one-argument overload writes, under the
     * same key and event name. Here the context must be non-null, whereas the other overload
     * tolerates null.
     */
    public static void logAddressSelected(Context context, String addedAddressSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(addedAddressSelected, "addedAddressSelected");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("address_selected", addedAddressSelected);
        instance.logEvent("sign_singup_", bundle);
    }

    public static void logLoginSuccess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("login_success");
    }

    public static void logSubmitEmail(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("submit_email");
    }

    public static void logImageSwiped(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("image_swiped");
    }

    /**
     * Sends eventName with no parameters. logEventRaw, logEventDispatch, logEventChecked and the
     * other logEvent-prefixed helpers that check context with Intrinsics have this same body, so
     * choosing between them changes nothing in the output.
     */
    public static void logEventDelegate(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logPurchaseCompleted(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("purchase_completed");
    }

    /**
     * This variant tolerates a null context: eventName must be non-null, but a null context simply
     * logs nothing. logEventIfAvailable, logEventLoose, logEventOptional, logEventSafely,
     * logEventConditional, logEventNullSafe and logEventGuarded have the same body.
     */
    public static void logEventIfContext(Context context, String eventName) {
        // The eventName check runs before the context test, so a null eventName throws even when
        // the context is null and nothing would have been logged anyway.
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    /**
     * Throws on a null context, unlike logEventIfContext, although the event it sends is the same.
     */
    public static void logEventRaw(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventIfAvailable(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    /**
     * Same null-context behaviour as logEventIfContext: a missing context skips the event
     * silently.
     */
    public static void logEventLoose(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    public static void logOptLoginSuccess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("opt_login_success");
    }

    public static void logEventDispatch(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventChecked(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * Sends begin_checkout with no parameters. The numeric checkout events go through
     * logInitiatedCheckout and logCheckoutWithAmount instead.
     */
    public static void logBeginCheckout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("begin_checkout");
    }

    /**
     * The event name string is sent exactly as written here, so any report filtering on it must
     * use this exact text.
     */
    public static void logCartLoginPrompt(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("cart_login_promt");
    }

    public static void logEventPlain(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * loginStatus is required and stored under login_status. A null argument throws before the
     * event is built.
     */
    public static void logCartRemoveProduct(Context context, String loginStatus) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loginStatus, "login_status");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("login_status", loginStatus);
        instance.logEvent("cart_remove_product", bundle);
    }

    public static void logEventSend(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventPush(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * Logs pn_opened with no parameters. The context must be non-null.
     */
    public static void logPushOpened(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("pn_opened");
    }

    public static void logEventDeliver(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * Both values are required strings. index is stored as text rather than as a number, and the
     * second key contains a space exactly as written.
     */
    public static void logBannerImage(Context context, String index, String imageName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(index, "index");
        Intrinsics.checkNotNullParameter(imageName, "imageName");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        bundle.putString("image name", imageName);
        instance.logEvent("banner", bundle);
    }

    public static void logEventOptional(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    public static void logEventNotify(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * Same body as logEventIfContext: a null context returns quietly and a null eventName throws.
     */
    public static void logEventSafely(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    public static void logChooseProduct(Context context) {
        // A null context skips logging. The event name contains a space and is sent as written.
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent("choose product");
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
    }

    public static void logEventConditional(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    public static void logEventNullSafe(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    /**
     * The same position string is written under both index and select_shade, so the two keys
     * always hold equal values for this event.
     */
    public static void logViewAllShades(Context context, String position) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(position, "position");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("index", position);
        bundle.putString("select_shade", position);
        instance.logEvent("view_all_shades", bundle);
    }

    /**
     * categoryText is stored under category_name. It must be non-null even when the context is
     * null, because the check runs first, and the bundle is built before the logger is tested.
     */
    public static void logSelectItem(Context context, String categoryText) {
        Intrinsics.checkNotNullParameter(categoryText, "category_text");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        Bundle bundle = new Bundle();
        bundle.putString("category_name", categoryText);
        if (instance != null) {
            instance.logEvent("select_item", bundle);
        }
    }

    /**
     * Shares the view_all_shades event name with logViewAllShades but writes shade_changed instead
     * of select_shade. The two events can be told apart only by which key is present.
     */
    public static void logShadeChanged(Context context, String position, String shadeName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(shadeName, "shade_name");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("index", position);
        bundle.putString("shade_changed", shadeName);
        instance.logEvent("view_all_shades", bundle);
    }

    /**
     * All three values are optional and each key is added only when its value is non-null. A call
     * with all three null sends share with an empty bundle.
     */
    public static void logShare(Context context, String itemId, String productTitle, String variantTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (itemId != null) {
            bundle.putString("item_id", itemId);
        }
        if (productTitle != null) {
            bundle.putString("product_title", productTitle);
        }
        if (variantTitle != null) {
            bundle.putString("variant_title", variantTitle);
        }
        instance.logEvent("share", bundle);
    }

    public static void logGwpPopup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("gwp_popup");
    }

    public static void logGwpSelected(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("gwp_selected");
    }

    /**
     * paymentGateway is required and stored under payment_gateway for the begin_payment event.
     */
    public static void logBeginPayment(Context context, String paymentGateway) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(paymentGateway, "payment_gateway");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("payment_gateway", paymentGateway);
        instance.logEvent("begin_payment", bundle);
    }

    /**
     * Sends the same nav_home event as logNavHome, adding login_state when it is non-null. With
     * both values null the bundle is empty, just as in logNavHome.
     */
    public static void logNavHomeWithLogin(Context context, String source, String loginState) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString("source", source);
        }
        if (loginState != null) {
            bundle.putString("login_state", loginState);
        }
        instance.logEvent("nav_home", bundle);
    }

    public static void logViewOrderDetail(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("view_order_detail");
    }

    /**
     * All three strings are required. The variant goes under the key varaint_title, while logShare
     * writes variant_title, so the two events carry the variant under different keys.
     */
    public static void logViewItem(Context context, String itemId, String productTitle, String variantTitle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemId, "item_id");
        Intrinsics.checkNotNullParameter(productTitle, "product_title");
        Intrinsics.checkNotNullParameter(variantTitle, "varaint_title");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("product_title", productTitle);
        bundle.putString("varaint_title", variantTitle);
        instance.logEvent("view_item", bundle);
    }

    public static void logEventTransmit(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventSubmit(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * Logs an event named cart with no parameters.
     */
    public static void logCartOpened(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("cart");
    }

    /**
     * The registration method goes under the key registrationMethod, which differs from the
     * fb_registration_method key used by logCompleteRegistration.
     */
    public static void logSignupSuccess(Context context, String registrationMethod) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        if (registrationMethod != null) {
            bundle.putString("registrationMethod", registrationMethod);
        }
        instance.logEvent("signup_success", bundle);
    }

    public static void logEvent(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * Primitive counterpart of logCheckoutWithAmount: itemCount is always written and value is
     * already numeric, so there is no parsing and no null skip. For example, (2, 499.0) logs
     * fb_mobile_initiated_checkout with value 499.0, fb_num_items 2 and fb_currency from the
     * constant.
     */
    public static void logInitiatedCheckout(Context context, int itemCount, double value) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt("fb_num_items", itemCount);
        bundle.putString("fb_currency", currency);
        instance.logEvent("fb_mobile_initiated_checkout", value, bundle);
    }

    public static void logSearchWishlisted(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("search_wishlisted");
    }

    public static void logSearchHistory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger.Companion.getInstance(context).logEvent("search_history");
    }

    /**
     * Works like logProductAction without product_title. All four strings are required, and the
     * caller chooses the event name.
     */
    public static void logActionSourced(Context context, String action, String source, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("source", source);
        instance.logEvent(eventName, bundle);
    }

    public static void logEventFire(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventEmit(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    /**
     * loginType is not checked, so a null is stored as a null value under login_type for the
     * login_initiated event.
     */
    public static void logLoginInitiated(Context context, String loginType) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnalyticsLogger instance = AnalyticsLogger.Companion.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("login_type", loginType);
        instance.logEvent("login_initiated", bundle);
    }

    public static void logEventFwd(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventDirect(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventPipe(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventRecord(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventTrack(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger.Companion.getInstance(context).logEvent(eventName);
    }

    public static void logEventGuarded(Context context, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        AnalyticsLogger instance = context != null ? AnalyticsLogger.Companion.getInstance(context) : null;
        if (instance != null) {
            instance.logEvent(eventName);
        }
    }

    // Events the trackers send that had no method here: each logs one Firebase event with the values given.

    public static void logAboutUs(Context context, Object value) {
        // A non-null value replaces the default event name through toString(): logAboutUs(ctx,
        // "about_us_footer") logs about_us_footer, while null logs about_us. The later helpers
        // that take a value argument choose their event name the same way.
        FirebaseTracker.event(context, value != null ? value.toString() : "about_us");
    }

    public static void logAppEvent(Context context, Object actionType) {
        // The event name is fixed as app_event. actionType is passed after its key name and is not
        // null-checked here.
        FirebaseTracker.event(context, "app_event", "actionType", actionType);
    }

    public static void logAvailableOffers(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "available_offers");
    }

    public static void logBlog(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "blog");
    }

    public static void logCancelOrder(Context context, Object value, Object orderId, Object source, Object reason, Object canceledVia) {
        // After the event name, four key and value pairs follow in the order orderId, source,
        // reason, canceledVia. Each value must stay directly after its key, or every later pair
        // shifts.
        FirebaseTracker.event(context, value != null ? value.toString() : "cancel_order", "orderId", orderId, "source", source, "reason", reason, "canceledVia", canceledVia);
    }

    public static void logCartLoginInitiated(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "cart_login_initiated");
    }

    public static void logCheckoutStarted(Context context, Object value, Object amount, Object itemCount, Object userId) {
        // amount, itemCount and userId are passed as plain objects, so nothing here parses or
        // converts them, unlike logCheckoutWithAmount.
        FirebaseTracker.event(context, value != null ? value.toString() : "checkout_started", "amount", amount, "itemCount", itemCount, "userId", userId);
    }

    public static void logCollectionFilterCleared(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "collection_filter_cleared");
    }

    public static void logCollectionSort(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "collection_sort");
    }

    public static void logDeepLink(Context context, Object source) {
        // The event name stays deep_link whatever source is. Only the parameter value changes.
        FirebaseTracker.event(context, "deep_link", "source", source);
    }

    public static void logDeliveryCheck(Context context, Object value, Object source) {
        // value may replace the default delivery_check name, while source is always passed under
        // the source key.
        FirebaseTracker.event(context, value != null ? value.toString() : "delivery_check", "source", source);
    }

    public static void logDontCancelOrder(Context context, Object value, Object name, Object phoneNumber) {
        // name and phoneNumber are forwarded under keys of the same names. Neither is checked
        // here.
        FirebaseTracker.event(context, value != null ? value.toString() : "dont_cancel_order", "name", name, "phoneNumber", phoneNumber);
    }

    public static void logFaq(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "faq");
    }

    public static void logLoginFailure(Context context) {
        // Takes no value argument, so the event is always login_failure with no parameters.
        FirebaseTracker.event(context, "login_failure");
    }

    public static void logLoginStatus(Context context, Object method_name) {
        // method_name is forwarded under a key with the same spelling, and the event name is
        // fixed.
        FirebaseTracker.event(context, "login_status", "method_name", method_name);
    }

    public static void logLoginStatusChange(Context context, Object login_status) {
        FirebaseTracker.event(context, "login_status_change", "login_status", login_status);
    }

    public static void logLoginSupport(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "login_support");
    }

    public static void logMarketingOptIn(Context context, Object type, Object eventName) {
        // eventName here is a parameter value under the key eventName, not the event name. The
        // logged event stays marketing_opt_in.
        FirebaseTracker.event(context, "marketing_opt_in", "type", type, "eventName", eventName);
    }

    public static void logOffers(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "offers");
    }

    public static void logOtpEvent(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "otp_event");
    }

    public static void logPageView(Context context, Object action, Object source, Object eventName) {
        // As in logMarketingOptIn, eventName is sent as a parameter while the event itself is
        // always page_view.
        FirebaseTracker.event(context, "page_view", "action", action, "source", source, "eventName", eventName);
    }

    public static void logPaymentMethod(Context context, Object payment_method) {
        // The event name and its single key are both payment_method.
        FirebaseTracker.event(context, "payment_method", "payment_method", payment_method);
    }

    public static void logReferralHelpTapped(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_help_tapped");
    }

    public static void logReferralShare(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_share");
    }

    public static void logReferralShareWhatsapp(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_share_whatsapp");
    }

    public static void logReferralTncViewed(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_tnc_viewed");
    }

    public static void logReferralToggle(Context context, Object value, Object isEnabled) {
        // isEnabled is forwarded as an object under the isEnabled key, so a Boolean is not
        // converted to a string here.
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_toggle", "isEnabled", isEnabled);
    }

    public static void logReferralViewed(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_viewed");
    }

    public static void logReferralVpaAdded(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "referral_vpa_added");
    }

    public static void logReturnPolicy(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "return_policy");
    }

    public static void logReview(Context context, Object product_id, Object description) {
        // product_id and description are passed in that order after the fixed review name.
        FirebaseTracker.event(context, "review", "product_id", product_id, "description", description);
    }

    public static void logScreenEvent(Context context, Object eventName) {
        // eventName replaces the default screen_event when non-null, following the same rule as
        // the value arguments above.
        FirebaseTracker.event(context, eventName != null ? eventName.toString() : "screen_event");
    }

    public static void logSearchQuery(Context context, Object query) {
        // query goes under the query key of a fixed search_query event, separate from logSearch,
        // which uses the AnalyticsLogger path.
        FirebaseTracker.event(context, "search_query", "query", query);
    }

    public static void logSessionEnded(Context context) {
        // Sends session_ended with no parameters. The matching start event is session_started.
        FirebaseTracker.event(context, "session_ended");
    }

    public static void logSessionStarted(Context context) {
        FirebaseTracker.event(context, "session_started");
    }

    public static void logSignInFailure(Context context, Object method_name) {
        // Failure and success below share the method_name key, so the event name alone tells them
        // apart.
        FirebaseTracker.event(context, "sign_in_failure", "method_name", method_name);
    }

    public static void logSignInSuccess(Context context, Object method_name) {
        FirebaseTracker.event(context, "sign_in_success", "method_name", method_name);
    }

    public static void logSignupAddressSelected(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "signup_address_selected");
    }

    public static void logSourceEvent(Context context, Object source, Object eventName) {
        // eventName is sent as a parameter value beside source. The logged event is always
        // source_event.
        FirebaseTracker.event(context, "source_event", "source", source, "eventName", eventName);
    }

    public static void logSourceScreen(Context context, Object Source_screen_name) {
        // The key is written with a capital S as Source_screen_name, so reports must match that
        // exact casing.
        FirebaseTracker.event(context, "source_screen", "Source_screen_name", Source_screen_name);
    }

    public static void logStoreLocator(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "store_locator");
    }

    public static void logSubmitOtp(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "submit_otp");
    }

    public static void logSubscribed(Context context, Object event_type) {
        // subscribed and unsubscribed below both carry the event_type key.
        FirebaseTracker.event(context, "subscribed", "event_type", event_type);
    }

    public static void logSupport(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "support");
    }

    public static void logSupportTapped(Context context, Object type) {
        // type goes under the type key of a fixed support_tapped event.
        FirebaseTracker.event(context, "support_tapped", "type", type);
    }

    public static void logTnc(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "tnc");
    }

    public static void logUnsubscribed(Context context, Object event_type) {
        FirebaseTracker.event(context, "unsubscribed", "event_type", event_type);
    }

    public static void logVpaInput(Context context, Object value) {
        FirebaseTracker.event(context, value != null ? value.toString() : "vpa_input");
    }

    public static void onActivityCreated(Context context) {
        // Fixed event name on_activity_created with no parameters. The context is passed straight
        // through.
        FirebaseTracker.event(context, "on_activity_created");
    }

    public static void sendAnalyticsForFreeOrder(Context context) {
        // Fixed event name with no parameters, sent through the tracker rather than the
        // AnalyticsLogger path.
        FirebaseTracker.event(context, "send_analytics_for_free_order");
    }

    public static void trackCategoryClick(Context context, Object mediaText) {
        // mediaText is forwarded under the mediaText key of a category_click event.
        FirebaseTracker.event(context, "category_click", "mediaText", mediaText);
    }

    public static void trackGoToBag(Context context) {
        // Sends go_to_bag with no parameters.
        FirebaseTracker.event(context, "go_to_bag");
    }

    public static void trackMyAccountViewed(Context context) {
        // Sends my_account_viewed with no parameters.
        FirebaseTracker.event(context, "my_account_viewed");
    }
}
