/*
 * Builds explicit intents for the app's screens and starts them from an activity or a fragment, so
 * callers don't assemble intents themselves. Most openers create an intent for one target class,
 * set a few fixed extras, then merge the caller's optional Bundle. Because the Bundle is merged
 * last, any of its keys replace extras of the same name set just before. The intent is then
 * started in one of three ways: plainly, for a result, or through startActivityFromFragment so the
 * result reaches the fragment. Some helpers also reset the back stack with flags, play a slide
 * animation right after starting, log analytics first, or save the user session before navigating.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity as StoreLocatorActivity
import com.app.sugarcosmetics.common.CommonWebViewActivity as SugarWebViewActivity
import com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity
import com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.addresscreen.AddressActivity
import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity
import com.app.sugarcosmetics.collections.FiltersActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.guest_checkout.GuestCheckoutActivity
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.RegistrationActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity
import com.app.sugarcosmetics.offers.OffersActivity
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity
import com.app.sugarcosmetics.productscreen.activity.EditShareYourFeedBackActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ShareYourFeedBackActivity
import com.app.sugarcosmetics.promotion.PromotionActivity
import com.app.sugarcosmetics.razorpay.NetBankingActivity
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity
import com.app.sugarcosmetics.razorpay.SavedPaymentModeActivity
import com.app.sugarcosmetics.referral.NewRewardsActivity
import com.app.sugarcosmetics.referral.ReferralActivity
import com.app.sugarcosmetics.referral.RewardsActivity
import com.app.sugarcosmetics.referral.UPIReferralActivity
import com.app.sugarcosmetics.review.activity.AllPhotosActivity
import com.app.sugarcosmetics.review.activity.AllReviewActivity
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity
import com.app.sugarcosmetics.searchscreen.SearchScreenActivity as UpdateSearchScreenActivity
import com.app.sugarcosmetics.wishlist.WishListActivity

import androidx.appcompat.app.AppCompatActivity as BaseActivity

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.DeepLinkRouter

import app.session.SecurityToken
import app.session.UserObject

import app.session2.UserSession

/**
 * A stateless singleton with no fields, so each call stands alone and calls can run in any order.
 */
object IntentNavigator {

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing home instance forward, finishes every activity
     * above it, and hands it this intent through onNewIntent instead of creating a new one. The
     * intent carries the caller's screen name and the fixed AddToCartMenu controller value.
     */
    fun startHomeWithActivityName(activity: BaseActivity, activityName: String) {
        val intent = Intent(activity, HomeScreenActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(Constants.Activity.ActivityName, activityName)
            putExtra(Constants.Controller.ControllerName, Constants.Controller.AddToCartMenu)
        }
        activity.startActivity(intent)
    }

    /**
     * Clears the activities above home and adds NEW_TASK. Unlike startHomeWithActivityName, it
     * adds no SINGLE_TOP flag and no extras.
     */
    fun openHomeClearTop(appCompatActivity: BaseActivity) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appCompatActivity.startActivity(intent)
        // overridePendingTransition must come right after startActivity, or the slide animation
        // does not apply to this transition.
        appCompatActivity.overridePendingTransition(R.anim.slide_exist_down_activity, R.anim.slide_down)
    }

    /**
     * Same flags and animation as openHomeClearTop, plus the caller's screen name under the
     * ActivityName key.
     */
    fun openHomeClearTopWithActivityName(appCompatActivity: BaseActivity, activityName: String) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Constants.Activity.ActivityName, activityName)
        appCompatActivity.startActivity(intent)
        appCompatActivity.overridePendingTransition(R.anim.slide_exist_down_activity, R.anim.slide_down)
    }

    /**
     * Assigning flags replaces any flags already set, and CLEAR_TASK only works together with
     * NEW_TASK. Together they finish every activity in the task, so home becomes its only
     * activity.
     */
    fun openHomeNewTask(appCompatActivity: BaseActivity) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        appCompatActivity.startActivity(intent)
    }

    /**
     * Finishing the caller after the start removes it from the back stack, so Back from home does
     * not return to it.
     */
    fun openHomeAndFinish(context: BaseActivity) {
        context.startActivity(Intent(context, HomeScreenActivity::class.java))
        context.finish()
    }

    /**
     * A null uri leaves the intent without data, so home starts as it would from a plain launch.
     * The caller is finished afterwards, as in openHomeAndFinish.
     */
    fun openHomeWithUri(context: BaseActivity, uri: Uri?) {
        println("Uri : $uri")
        val intent = Intent(context, HomeScreenActivity::class.java)
        if (uri != null) {
            intent.data = uri
        }
        context.startActivity(intent)
        context.finish()
    }

    /**
     * Any extras come only from the bundle. The slide-up animation is applied right after the
     * start.
     */
    fun openOtpScreen(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, OTPActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
        context.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * Always adds the ProceedToPreviousScreenAfterLogin marker, with the constant as both key and
     * value. A non-null requestCode starts the screen for a result; a null one starts it plainly,
     * so no result comes back to the caller.
     */
    fun openOtpScreenForResult(activity: BaseActivity?, requestCode: Int?, bundle: Bundle?) {
        val intent = Intent(activity, OTPActivity::class.java)
        intent.putExtra(
            Constants.Activity.ProceedToPreviousScreenAfterLogin,
            Constants.Activity.ProceedToPreviousScreenAfterLogin
        )
        // Merged after the marker, so a bundle holding the same key replaces the marker's value.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        if (requestCode != null) {
            activity?.startActivityForResult(intent, requestCode)
        } else {
            activity?.startActivity(intent)
        }
        activity?.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * startActivityFromFragment sends the OTP result to this fragment's onActivityResult rather
     * than only the host activity's. If the fragment is not attached, activity is null and both
     * the start and the animation are skipped.
     */
    fun openOtpScreenFromFragment(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(fragment.activity, OTPActivity::class.java)
        intent.putExtra(
            Constants.Activity.ProceedToPreviousScreenAfterLogin,
            Constants.Activity.ProceedToPreviousScreenAfterLogin
        )
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
        fragment.activity?.overridePendingTransition(
            R.anim.slide_up,
            R.anim.slide_exist_up_activity
        )
    }

    /**
     * Same effect as openOtpScreen. The null check is written with let instead of if.
     */
    fun openOtpScreenAlt(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, OTPActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivity(intent)
        context.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * Finishes the caller after starting OTP, so Back leaves the OTP screen without returning to
     * the caller. No animation is set.
     */
    fun openOtpScreenAndFinish(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, OTPActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivity(intent)
        context.finish()
    }

    fun openLoyaltyRewards(context: BaseActivity) {
        context.startActivity(Intent(context, LoyaltyRewardsActivity::class.java))
    }

    /**
     * imageJson is added only when non-null. The bundle is merged afterwards, so an IMAGE_JSON
     * entry inside it replaces the argument. Example: imageJson "A" with a bundle whose IMAGE_JSON
     * is "B" sends "B".
     */
    fun openNetBankingForResult(
        activity: BaseActivity,
        bundle: Bundle?,
        requestCode: Int,
        imageJson: String?
    ) {
        val intent = Intent(activity, NetBankingActivity::class.java).apply {
            imageJson?.let { putExtra(Constants.Bundle.IMAGE_JSON, it) }
            bundle?.let { putExtras(it) }
        }
        activity.startActivityForResult(intent, requestCode)
    }

    fun openNewRewards(appCompatActivity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(appCompatActivity, NewRewardsActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        appCompatActivity.startActivity(intent)
    }

    /**
     * Logs the offers view before building the intent, so the event is recorded even if the start
     * fails. Calling setClass after the extras does not change the result.
     */
    fun openOffers(context: BaseActivity, bundle: Bundle?) {
        AnalyticsTracker.trackOffersViewed(context)
        val intent = Intent().apply {
            bundle?.let { putExtras(it) }
            setClass(context, OffersActivity::class.java)
        }
        context.startActivity(intent)
    }

    /**
     * The analytics event is logged outside the try, so it is always recorded. A failed start is
     * printed and swallowed, and the caller then gets no result for requestCode.
     */
    fun openOrderDetailForResult(context: BaseActivity, bundle: Bundle?, requestCode: Int) {
        AnalyticsEvents.logViewOrderDetail(context)
        try {
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                bundle?.let { putExtras(it) }
            }
            context.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * bundleValue is required, and its entries are the only extras sent.
     */
    fun openOrderPlaced(context: BaseActivity, bundleValue: Bundle) {
        val intent = Intent().apply {
            putExtras(bundleValue)
            setClass(context, OrderPlacedActivity::class.java)
        }
        context.startActivity(intent)
    }

    /**
     * bundle defaults to null, so callers can omit it. Any exception from the start is printed and
     * ignored.
     */
    fun openOrderScreen(context: BaseActivity, bundle: Bundle? = null) {
        try {
            val intent = Intent(context, OrderScreenActivity::class.java).apply {
                bundle?.let { putExtras(it) }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openRazorPayForResult(context: BaseActivity, bundleValue: Bundle, requestCode: Int) {
        val intent = Intent().apply {
            putExtras(bundleValue)
            setClass(context, RazorPayActivityNew::class.java)
        }
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * The url travels twice: as the PRODUCT_SHARE_URL extra and as the intent data. A null url
     * makes Uri.parse throw; the catch swallows it and no screen opens. A bundle merged afterwards
     * can replace PRODUCT_SHARE_URL.
     */
    fun openProductScreenByUrl(appCompatActivity: BaseActivity, url: String?, bundle: Bundle?) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java).apply {
                putExtra(Constants.PRODUCT_SHARE_URL, url)
                data = Uri.parse(url)
                bundle?.let { putExtras(it) }
            }
            appCompatActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds the variant under Constants.Variant_ID. Here data is set after the bundle merge, but
     * data is not an extra, so the order does not change it. The bundle can still replace both
     * extras.
     */
    fun openProductScreenByUrlAndVariant(
        appCompatActivity: BaseActivity, url: String?, variantId: Long?, bundle: Bundle?
    ) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java).apply {
                putExtra(Constants.PRODUCT_SHARE_URL, url)
                putExtra(Constants.Variant_ID, variantId)
                bundle?.let { putExtras(it) }
                data = Uri.parse(url)
            }
            appCompatActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same intent as openProductScreenByUrlAndVariant, but started through the fragment so the
     * product screen's result reaches it. A null host activity skips the start silently.
     */
    fun openProductScreenFromFragment(
        fragment: Fragment, url: String?, variantId: Long?, requestCode: Int, bundle: Bundle?
    ) {
        try {
            val intent = Intent(fragment.activity, ProductScreenActivity::class.java).apply {
                putExtra(Constants.PRODUCT_SHARE_URL, url)
                putExtra(Constants.Variant_ID, variantId)
                data = Uri.parse(url)
                bundle?.let { putExtras(it) }
            }
            fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Identifies the product by id and sets no data URI, so the Uri.parse failure path of the
     * URL-based openers does not apply. The variant key is Constants.Bundle.Variant_ID, not the
     * Constants.Variant_ID used by the URL-based openers.
     */
    fun openProductScreenById(
        appCompatActivity: BaseActivity, productId: Long?, variantId: Long?, bundle: Bundle?
    ) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java).apply {
                putExtra(Constants.Bundle.Variant_ID, variantId)
                // toString on a null Long yields the text "null", so a missing id arrives as the
                // string "null", not as an absent extra.
                putExtra("id", productId.toString())
                bundle?.let { putExtras(it) }
            }
            appCompatActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * URL-based product open for a result. A null url throws in Uri.parse, is caught, and nothing
     * starts.
     */
    fun openProductScreenForResult(
        appCompatActivity: BaseActivity, url: String?, requestCode: Int, bundle: Bundle?
    ) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java).apply {
                putExtra(Constants.PRODUCT_SHARE_URL, url)
                bundle?.let { putExtras(it) }
                data = Uri.parse(url)
            }
            appCompatActivity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the saved payment modes screen with only the bundle's extras.
     */
    fun openSavedPaymentModes(activity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(activity, SavedPaymentModeActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        activity.startActivity(intent)
    }

    /**
     * Saves the session before openHomeAfterProductScreen clears the task, so the user is already
     * logged in when home launches.
     */
    fun loginAndReturnToProduct(
        activity: BaseActivity,
        userObject: UserObject,
        securityToken: SecurityToken
    ) {
        UserSession.saveUserSession(activity, userObject, securityToken)
        openHomeAfterProductScreen(activity)
    }

    /**
     * Starts the promotion screen through the fragment, so the fragment receives its result, then
     * plays the slide-up animation. Both steps are skipped if the fragment has no activity.
     */
    fun openPromotionFromFragment(bundle: Bundle?, fragment: Fragment, requestCode: Int) {
        val intent = Intent(fragment.activity, PromotionActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
        fragment.activity?.overridePendingTransition(
            R.anim.slide_up,
            R.anim.slide_exist_up_activity
        )
    }

    /**
     * Opens home on the cart page of its pager. RESULT_OK is set on the current activity before
     * the task is cleared.
     */
    fun returnToCartTab(activity: BaseActivity) {
        val intent = Intent(activity, HomeScreenActivity::class.java).apply {
            putExtra(Constants.Activity.ActivityName, Constants.Activity.HomeScreenActivity)
            putExtra(Constants.Viewpager.CurrentItem, Constants.Viewpager.CartFrag)
        }
        activity.setResult(Activity.RESULT_OK)
        // The assignment drops any earlier flags. CLEAR_TASK then needs NEW_TASK to clear the
        // whole task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /**
     * Writes method into the caller's own bundle, so the caller still sees it afterwards. Example:
     * a bundle holding only "amount" also holds "method" after the call. If bundle is null, method
     * is not sent at all.
     */
    fun openRazorPayWebViewForResult(
        activity: BaseActivity,
        bundle: Bundle?,
        method: String?,
        requestCode: Int
    ) {
        val intent = Intent(activity, RazorPayWebViewActivity::class.java).apply {
            bundle?.putString("method", method)
            bundle?.let { putExtras(it) }
        }
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Saves the session first, then does exactly what returnToCartTab does.
     */
    fun loginAndOpenCartTab(
        activity: BaseActivity,
        userObject: UserObject,
        securityToken: SecurityToken
    ) {
        UserSession.saveUserSession(activity, userObject, securityToken)
        val intent = Intent(activity, HomeScreenActivity::class.java).apply {
            putExtra(Constants.Activity.ActivityName, Constants.Activity.HomeScreenActivity)
            putExtra(Constants.Viewpager.CurrentItem, Constants.Viewpager.CartFrag)
        }
        activity.setResult(Activity.RESULT_OK)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /**
     * Same as openRazorPayWebViewForResult, plus the last payment. It is added after the bundle
     * merge, so it wins over any "lastPayment" key in the bundle.
     */
    fun openRazorPayWebViewWithPayment(
        activity: BaseActivity,
        bundle: Bundle?,
        method: String?,
        requestCode: Int,
        lastPaymentDetails: LastPaymentDetails
    ) {
        val intent = Intent(activity, RazorPayWebViewActivity::class.java).apply {
            bundle?.putString("method", method)
            bundle?.let { putExtras(it) }
            putExtra("lastPayment", lastPaymentDetails)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The result intent has no target, only the bundle's extras, or none if bundle is null. finish
     * then returns resultCode and these extras to the activity that called openFiltersForResult.
     */
    fun setFiltersResult(filtersActivity: FiltersActivity, bundle: Bundle?, resultCode: Int) {
        val intent = Intent().apply {
            bundle?.let { putExtras(it) }
        }
        filtersActivity.setResult(resultCode, intent)
        filtersActivity.finish()
    }

    /**
     * Same as returnToCartTab, but the pager item is the offers page.
     */
    fun returnToOffersTab(activity: BaseActivity) {
        val intent = Intent(activity, HomeScreenActivity::class.java).apply {
            putExtra(Constants.Activity.ActivityName, Constants.Activity.HomeScreenActivity)
            putExtra(Constants.Viewpager.CurrentItem, Constants.Viewpager.OffersFrag)
        }
        activity.setResult(Activity.RESULT_OK)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /**
     * Uses createChooser, so the app picker with the fixed "Invite Friends" title shows every
     * time, even if a default app is set.
     */
    fun shareTextByChooser(text: String?, context: BaseActivity, subject: String?) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(sharingIntent, "Invite Friends"))
    }

    fun openReferral(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, ReferralActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivity(intent)
    }

    /**
     * Saves the session, then finishes with RESULT_OK and no data, so control returns to whichever
     * activity started this one for a result.
     */
    fun loginAndFinishWithResult(
        activity: BaseActivity,
        userObject: UserObject,
        securityToken: SecurityToken
    ) {
        UserSession.saveUserSession(activity, userObject, securityToken)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Logs the create-account event before starting registration.
     */
    fun openRegistration(activity: BaseActivity, bundle: Bundle?) {
        AnalyticsEvents.logCreateAccount(activity)
        val intent = Intent(activity, RegistrationActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        activity.startActivity(intent)
    }

    /**
     * Only saves the session and does not navigate.
     */
    fun loginOnly(activity: BaseActivity, userObject: UserObject, securityToken: SecurityToken) {
        UserSession.saveUserSession(activity, userObject, securityToken)
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is detached. That happens
     * before the later activity?. check, so a detached fragment fails here instead of skipping the
     * start.
     */
    fun openRewardsFromFragment(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        val intent = Intent().apply {
            bundle?.let { putExtras(it) }
            setClass(fragment.requireActivity(), RewardsActivity::class.java)
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * Sends plain text with no chooser, so the system uses a default handler or shows its own
     * picker.
     */
    fun shareTextPlain(text: String?, context: BaseActivity, subject: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(intent)
    }

    /**
     * The screen name is read from the bundle before the bundle is merged into the intent.
     */
    fun openUpdateSearchScreen(appCompatActivity: BaseActivity, bundle: Bundle?) {
        val screenNameValue = bundle?.getString(Constants.Source_Screen_Name)
        // Login state ("yes"/"no") reported with the search analytics events
        var isLoggedIn: String? = null
        // Both analytics calls below read isLoggedIn as restoreSession left it. If neither
        // callback has run by the time restoreSession returns, they receive null instead of "yes"
        // or "no".
        UserSession.restoreSession(appCompatActivity, object : UserSession.SessionCallback {
            override fun onLoggedInSession(sessionId: String) {
                isLoggedIn = "yes"
            }

            override fun onGuestSession(sessionId: String) {
                isLoggedIn = "no"
            }
        })
        AnalyticsTracker2.logSearchInitiated(appCompatActivity, isLoggedIn, screenNameValue)
        AnalyticsTracker.trackSearchInitiated(appCompatActivity, isLoggedIn, screenNameValue)
        val intent = Intent(appCompatActivity, UpdateSearchScreenActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        appCompatActivity.startActivity(intent)
    }

    /**
     * Targets one fixed package. If that app is missing or the start fails for any reason, the
     * empty catch swallows the error and nothing happens.
     */
    fun shareToWhatsApp(text: String?, context: BaseActivity) {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                `package` = "com.whatsapp"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(sendIntent)
        } catch (e: Exception) {

        }
    }

    fun openPhotoSlider(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, PhotoSliderActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivity(intent)
    }

    /**
     * Sends plain text without a chooser, using the account email subject from string resources.
     */
    fun shareByEmail(text: String?, appCompatActivity: BaseActivity) {
        shareTextPlain(
            text, appCompatActivity, appCompatActivity.getString(R.string.title_subject_my_account_email)
        )
    }

    /**
     * StoreLocatorActivity and SugarWebViewActivity are import aliases of the same class. This
     * helper and openSugarWebView open the same activity and differ only in the bundles callers
     * pass.
     */
    fun openStoreLocator(activity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(activity, StoreLocatorActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        activity.startActivity(intent)
    }

    /**
     * Logs three analytics events first, then shares the text with the share-shade subject through
     * shareTextPlain.
     */
    fun shareProductShade(
        text: String?,
        productId: String,
        context: BaseActivity,
        shadeName: String?,
        shadeCode: String?,
        content_type: String,
        price: Double?,
        shadeType: String?
    ) {
        AnalyticsEvents.logShare(context, productId, shadeName, shadeCode)
        AnalyticsTracker2.logShadeShared(context, shadeName, shadeType)
        AnalyticsTracker.trackShadeShared(context, shadeName, shadeType)
        shareTextPlain(
            text, context, context.resources.getString(R.string.title_subject_share_shade)
        )
    }

    fun openSugarWebView(activity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(activity, SugarWebViewActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        activity.startActivity(intent)
    }

    /**
     * activity!! throws NullPointerException if the fragment is detached, before any intent is
     * built. The later safe calls only matter if the fragment detaches after that point.
     */
    fun openCurrentLocationFromFragment(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        AnalyticsEvents.logAddAddressInitiate(fragment.activity!!)
        val intent = Intent(fragment.activity, CurrentLocationActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    fun openVirtualTryOn(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, VirtualTryOnActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivity(intent)
    }

    /**
     * Logs the add-address start, then opens the address screen for a result with no extras.
     */
    fun openAddressForResult(context: BaseActivity, requestCode: Int) {
        AnalyticsEvents.logAddAddressInitiate(context)
        context.startActivityForResult(Intent(context, AddressActivity::class.java), requestCode)
    }

    /**
     * Starts the UPI referral screen through the fragment with no extras. requireActivity throws
     * if the fragment is detached.
     */
    fun openUpiReferralFromFragment(fragment: Fragment, requestCode: Int) {
        val intent = Intent().apply {
            setClass(fragment.requireActivity(), UPIReferralActivity::class.java)
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    fun openAddressForResultWithBundle(context: BaseActivity, requestCode: Int, bundle: Bundle?) {
        AnalyticsEvents.logAddAddressInitiate(context)
        val intent = Intent(context, AddressActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Changes the caller's intent in place. setClass replaces any component it had and keeps its
     * extras.
     */
    fun openUpdateAddressFromFragment(fragment: Fragment, intent: Intent, requestCode: Int) {
        intent.setClass(fragment.requireActivity(), UpdateAddrssActivity::class.java)
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    fun openCurrentLocation(appCompatActivity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(appCompatActivity, CurrentLocationActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        appCompatActivity.startActivity(intent)
    }

    /**
     * Same in-place retargeting as openUpdateAddressFromFragment, but the result returns to the
     * activity.
     */
    fun openUpdateAddressForResult(context: BaseActivity, intent: Intent, requestCode: Int) {
        intent.setClass(context, UpdateAddrssActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }

    fun openAddedAddress(context: BaseActivity) {
        context.startActivity(Intent(context, AddedAddreessActivity::class.java))
    }

    fun openVtoMain(context: BaseActivity) {
        context.startActivity(Intent(context, VtoMainActivity::class.java))
    }

    /**
     * Uses requireActivity for both the intent and the start. A detached fragment throws instead
     * of silently skipping the start.
     */
    fun openAllPhotosFromFragment(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(fragment.requireActivity(), AllPhotosActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        fragment.requireActivity().startActivityFromFragment(fragment, intent, requestCode)
    }

    fun openWishList(context: BaseActivity, bundle: Bundle?) {
        val intent = Intent(context, WishListActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * Same pattern as openAllPhotosFromFragment, but for the all-reviews screen.
     */
    fun openAllReviewsFromFragment(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(fragment.requireActivity(), AllReviewActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        fragment.requireActivity().startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * Opens the wishlist for a result with no extras.
     */
    fun openWishListForResult(context: BaseActivity, requestCode: Int) {
        context.startActivityForResult(Intent(context, WishListActivity::class.java), requestCode)
    }

    /**
     * DeepLinkRouter decides the target intent. A null url becomes the text "null" before parsing.
     * Any exception from parsing or starting is printed and swallowed.
     */
    fun openExternalLink(context: BaseActivity, url: String?, bundle: Bundle?) {
        try {
            context.startActivity(DeepLinkRouter.instance.parseDeepLink(
                url.toString(), context, bundle
            ))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openWishListForResultWithBundle(context: BaseActivity, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(context, WishListActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        context.startActivityForResult(intent, requestCode)
    }

    fun openEditFeedback(appCompatActivity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(appCompatActivity, EditShareYourFeedBackActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        appCompatActivity.startActivity(intent)
    }

    fun openShareFeedback(appCompatActivity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(appCompatActivity, ShareYourFeedBackActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        appCompatActivity.startActivity(intent)
    }

    /**
     * Pairs with setFiltersResult: FiltersActivity finishes through that helper, and its
     * resultCode and extras come back here under requestCode.
     */
    fun openFiltersForResult(context: BaseActivity, bundle: Bundle?, requestCode: Int) {
        val intent = Intent().apply {
            bundle?.let { putExtras(it) }
            setClass(context, FiltersActivity::class.java)
        }
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Finishes the caller after starting guest checkout, so Back skips it.
     */
    fun openGuestCheckoutAndFinish(activity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(activity, GuestCheckoutActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        activity.startActivity(intent)
        activity.finish()
    }

    fun openGuestCheckout(activity: BaseActivity, bundle: Bundle?) {
        val intent = Intent(activity, GuestCheckoutActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        activity.startActivity(intent)
    }

    /**
     * Reuses the existing home instance through CLEAR_TOP with SINGLE_TOP and tags the intent with
     * the order-placed screen name.
     */
    fun openHomeAfterOrderPlaced(appCompatActivity: BaseActivity) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra(Constants.Activity.ActivityName, Constants.Activity.OrderPlacedActivity)
        appCompatActivity.startActivity(intent)
    }

    /**
     * Sets RESULT_OK, then starts home in a fresh task tagged with the product screen name.
     * Assigning NEW_TASK with = drops earlier flags, and CLEAR_TASK then finishes the old task.
     */
    fun openHomeAfterProductScreen(activity: BaseActivity) {
        val intent = Intent(activity, HomeScreenActivity::class.java).apply {
            putExtra(Constants.Activity.ActivityName, Constants.Activity.ProductScreenActivity)
        }
        activity.setResult(Activity.RESULT_OK)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
