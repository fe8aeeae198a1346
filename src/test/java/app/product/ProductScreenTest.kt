/*
 * Runs the product screen and the screens it leads to (reviews, photos, virtual try-on) end to end
 * under Robolectric, against the TestBackend each test instance starts. Most tests begin at the
 * home screen and wait for its feed. They open a product either by tapping its card, found by its
 * tag_handle, or through a product link, and build ProductScreenActivity from the intent the home
 * screen started. Every built activity controller is kept in screens, so the After hook can tear
 * them down in reverse order. Helpers walk the shown view tree to find views and texts, and
 * ShopPeek reads the cart and wishlist back from the backend to confirm what the UI did.
 */
package app.product

import android.content.Intent
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.android.synthetic.main.fragment_product.recyclerview_variants
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import testing.touch
import testing.Screens
import testing.ShopPeek
import testing.TestBackend
import testing.SignedIn
import com.app.sugarcosmetics.productscreen.activity.ShareYourFeedBackActivity
import com.app.sugarcosmetics.productscreen.activity.EditShareYourFeedBackActivity
import testing.awaitLive
import org.robolectric.shadows.ShadowToast
import app.navigation.IntentNavigator

/** The product screen, opened from the home feed (and once by a product deep link), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductScreenTest {
    /**
     * Started when the class is constructed; JUnit 4 makes a new instance for each test method, so
     * each test gets its own backend, which ShopPeek reads and some tests shape directly.
     */
    private val backend = TestBackend.start()
    /**
     * Every activity built through build() is added here in creation order, for close() to tear
     * down.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Screens leave with the test, so the next test's home screen loads afresh. */
    @org.junit.After
    fun close() {
        // Reversed, so the most recently opened screen is paused, stopped and destroyed first, as
        // a back stack unwinds; the idle afterwards runs whatever those callbacks posted.
        screens.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The controller is added to screens before setup() runs, so close() still tears it down if
     * setup or a later assertion fails.
     */
    private fun <T : android.app.Activity> build(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /** The home screen, the program's start, once its feed has loaded. */
    private fun home(): HomeScreenActivity {
        // Screens.firebase() is called before the home screen is built; the feed counts as loaded
        // once the home list's adapter reports at least 7 items, and a missing adapter counts as
        // 0.
        Screens.firebase()
        val home = build(HomeScreenActivity::class.java, null)
        Screens.idleUntil { (home.findViewById<RecyclerView>(R.id.recyclerview_home).adapter?.itemCount ?: 0) >= 7 }
        return home
    }

    /** The first shown view under [list] (its nested lists scrolled through) that [hit] accepts. */
    private fun find(list: RecyclerView, hit: (View) -> Boolean): View? {
        // Each adapter position is scrolled to in turn, because a RecyclerView only has child
        // views for the rows it has laid out; the looper is idled so the scroll is laid out before
        // the walk.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle()
            // A nested list's scrolling lays the outer lists out again: walk the children as they were.
            fun walk(v: View): View? = if (v.isShown && hit(v)) v else if (v is RecyclerView && v !== list) find(v, hit)
                else if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.firstNotNullOfOrNull { walk(it) } else null
            // Returns at the first position whose walk matches; null comes back only after every
            // position has been tried.
            walk(list)?.let { return it }
        }
        return null
    }

    /** The product screen the started intent opens, built with it. */
    private fun follow(from: android.app.Activity): ProductScreenActivity =
        build(ProductScreenActivity::class.java, shadowOf(from).nextStartedActivity)

    /** The product's card tapped on the home feed, as the user opens a product. */
    private fun open(handle: String): ProductScreenActivity {
        val home = home()
        var card: View? = null
        // The card may not exist until the feed has laid it out, so the search repeats inside
        // idleUntil; a card is matched by the handle stored under the tag_handle key, not by its
        // text.
        Screens.idleUntil { card = find(home.findViewById(R.id.recyclerview_home)) { it.getTag(R.string.tag_handle) == handle }; card != null }
        // The tap makes the home screen start the product screen; follow() then builds it from
        // that started intent.
        card!!.performClick()
        return follow(home)
    }

    /** A product deep link with its handle, opened from the home screen as the app opens links. */
    private fun linked(handle: String): ProductScreenActivity {
        val home = home()
        // The link goes through IntentNavigator.openExternalLink with an empty Bundle, and the
        // activity it starts from home is the one built.
        IntentNavigator.openExternalLink(home, "https://in.sugarcosmetics.com/products/$handle", android.os.Bundle())
        return follow(home)
    }

    /** The first shown view of the screen that [hit] accepts. */
    private fun shown(activity: android.app.Activity, hit: (View) -> Boolean): View? {
        // Unlike find, this walk does not scroll lists. A hidden view prunes its whole subtree, a
        // shown view that hit accepts is returned, and children are tried in order.
        fun walk(v: View): View? = if (!v.isShown) null else if (hit(v)) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) } else null
        return walk(activity.window.decorView)
    }

    private fun texts(activity: android.app.Activity): List<String> {
        // Collects the text of every shown TextView in depth-first order, including list rows, but
        // only the rows currently laid out.
        val out = ArrayList<String>()
        fun walk(v: android.view.View) {
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * currentFragment is forced non-null, so calling this before the product fragment exists
     * throws.
     */
    private fun fragment(screen: ProductScreenActivity) = screen.currentFragment!!

    /**
     * A screen counts as loaded once its product name is among the shown texts; deepLink chooses
     * the link route instead of tapping the card.
     */
    private fun loaded(handle: String, name: String, deepLink: Boolean = false): ProductScreenActivity {
        val screen = if (deepLink) linked(handle) else open(handle)
        Screens.idleUntil { name in texts(screen) }
        return screen
    }

    /** Taps the shade at [position] in the shade list. */
    private fun pick(screen: ProductScreenActivity, position: Int) {
        val list = fragment(screen).recyclerview_variants
        Screens.idleUntil { list.adapter != null }
        list.scrollToPosition(position)
        Screens.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Positions are adapter positions, so pick(screen, 2) touches the third shade's
        // container_variant view in list order.
        touch(screen, list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.container_variant))
        Screens.idleUntil { true }
    }

    @Test
    fun showsNamePriceDiscountImagesAndShades() {
        val screen = loaded("matte-as-hell-crayon-lipstick", "Matte As Hell Crayon Lipstick")
        Screens.idleUntil { "₹799" in texts(screen) }
        val shown = texts(screen)
        // Price and discount are separate text views: "₹799" and "(20% Off)" must each be a whole
        // shown text, and the list of texts is the failure message.
        assertTrue(shown.toString(), "₹799" in shown && "(20% Off)" in shown)
        // The test expects 4 shades for this product and 2 images in the product pager.
        assertEquals(4, fragment(screen).recyclerview_variants.adapter!!.itemCount)
        assertTrue(screen.findViewById<View>(R.id.button_add_to_cart).isShown && screen.findViewById<RecyclerView>(R.id.recycler_view_offers).childCount > 0)
        assertEquals(2, screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager_single_product).adapter!!.count)
        // With no customer photos, the first review image stays hidden; for a product that is not
        // a gift card, the gift-card recipient form stays hidden too.
        assertFalse(screen.findViewById<View>(R.id.review_image_view_1).isShown)
        assertFalse(fragment(screen).fragmentProductBinding.productDetailsLayout.contentGiftCardRecipient.root.isShown)
    }

    @Test
    fun aGiftCardValueGoesToTheCart() {
        val screen = loaded("sugar-e-gift-card", "SUGAR E-Gift Card")
        // The value row is found by its text "1000.0" inside the variant list, and the text's
        // parent view is what gets touched.
        touch(screen, find(fragment(screen).recyclerview_variants) { it is TextView && it.text.toString() == "1000.0" }!!.parent as View)
        val recipient = fragment(screen).fragmentProductBinding.productDetailsLayout.contentGiftCardRecipient
        // Choosing a value must reveal the recipient form, and touching the phone input must give
        // it focus.
        assertTrue(recipient.root.isShown)
        touch(screen, recipient.phoneInput)
        assertTrue(recipient.phoneInput.hasFocus())
        recipient.phoneInput.setText("Asha")
        recipient.nameInput.setText("asha@example.com")
        touch(screen, screen.findViewById(R.id.button_add_to_cart))
        // The add is confirmed on the backend, whose cart must come to hold variant 11002.
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(11002L) }
    }

    /** The view model adds the gift card it is given, whether or not the screen stored one in it before. */
    @Test
    fun aGiftCardGivenToTheViewModelGoesToTheCart() {
        // Calls the view model directly, with no screen, so the gift card arrives only as the
        // argument.
        SignedIn.newCustomer("Lata")
        var answer: com.app.sugarcosmetics.sugar_customs.SugarResponse? = null
        val gift = com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard(110, 11001, 1)
        // The loading state comes as a plain SugarResponse.
        @Suppress("UNCHECKED_CAST")
        val added = com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel().addGiftCardToCart(gift)
            as androidx.lifecycle.LiveData<com.app.sugarcosmetics.sugar_customs.SugarResponse>
        // LOADING values are skipped, so answer holds the first non-loading response; awaitLive
        // keeps observing until answer is set.
        awaitLive(added, androidx.lifecycle.Observer { if (it.statusId != Constants.ResponseStatus.LOADING) answer = it }) { answer != null }
        assertEquals(Constants.ResponseStatus.SUCCESS, answer!!.statusId)
        // 11001, the second constructor argument, must then be a key in the cart.
        assertTrue(ShopPeek.cartVariants(backend).containsKey(11001L))
    }

    @Test
    fun pickingAShadeShowsIt() {
        val screen = loaded("smudge-me-not-liquid-lipstick", "Smudge Me Not Liquid Lipstick")
        pick(screen, 2)
        // Position 2 is expected to be variant 10203, and its shade name must then appear in some
        // shown text.
        Screens.idleUntil { fragment(screen).fragmentProductBinding.variants?.id == 10203L }
        assertTrue(texts(screen).toString(), texts(screen).any { "Rust Lust" in it })
    }

    @Test
    fun addToCartOfASingleProduct() {
        val screen = loaded("kohl-of-honour-intense-kajal", "Kohl Of Honour Intense Kajal")
        touch(screen, screen.findViewById(R.id.button_add_to_cart))
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10301L) }
    }

    @Test
    fun addToCartOfAProductWithSwatchesPutsThePickedShadeInTheCart() {
        val screen = loaded("ace-of-face-foundation-stick", "Ace Of Face Foundation Stick")
        pick(screen, 1)
        // Picking position 1 must put variant 10402 into the fragment's binding before the
        // add-to-cart tap, which must add that same variant.
        assertEquals(10402L, fragment(screen).fragmentProductBinding.variants!!.id!!)
        screen.findViewById<View>(R.id.button_add_to_cart).performClick()
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10402L) }
    }

    @Test
    fun addToCartOfAKitWithAPickedLipstick() {
        val screen = loaded("lip-and-eye-kit", "Lip And Eye Kit")
        var swatch: View? = null
        // The combo box is searched among shown views only, so the wait ends once it is laid out
        // and visible; touching it reveals the choose-product add button.
        Screens.idleUntil { swatch = shown(screen) { it.id == R.id.constraintlayout_swatch_selection_combo_box }; swatch != null }
        touch(screen, swatch!!)
        val add = screen.findViewById<View>(R.id.button_choose_product_add_to_cart)
        Screens.idleUntil { add.isShown }
        touch(screen, add)
        // The kit's add is confirmed by variant 10901 reaching the cart.
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10901L) }
    }

    @Test
    fun addToAndRemoveFromTheWishlist() {
        SignedIn.newCustomer("Tara")
        val screen = loaded("blend-the-rules-eyeshadow-palette", "Blend The Rules Eyeshadow Palette")
        val heart = screen.findViewById<android.widget.ImageView>(R.id.button_wish_list)
        // The heart's state is read from the resource its drawable was created from:
        // ic_wish_list_vone_red means wishlisted, and a null shadow counts as not red.
        fun red() = shadowOf(heart.drawable)?.createdFromResId == R.drawable.ic_wish_list_vone_red
        // Waits for a loaded heart that is not red, so the first tap is an add, not a remove.
        Screens.idleUntil { heart.isShown && heart.drawable != null && !red() }
        touch(screen, heart)
        // The add is confirmed both in the UI and on the backend, with product 106 in the
        // wishlist.
        Screens.idleUntil { red() && 106L in ShopPeek.wishlisted(backend) }
        val events = com.webengage.sdk.android.WebEngage.get().analytics().events
        // Clearing the recorded analytics events isolates the second tap: it must log
        // remove_from_wishlist and must not log variant_view.
        events.clear()
        touch(screen, heart)
        Screens.idleUntil { !red() }
        val names = events.map { it.name }
        assertTrue(names.toString(), "remove_from_wishlist" in names && "variant_view" !in names)
    }

    @Test
    fun notifyMeForAnOutOfStockShade() {
        SignedIn.newCustomer("Noor")
        val screen = loaded("tip-tac-toe-nail-colour", "Tip Tac Toe Nail Colour")
        // The shade at position 3 is out of stock, so notify me replaces add to cart.
        pick(screen, 3)
        val notify = screen.findViewById<View>(R.id.button_notify_me)
        Screens.idleUntil { notify.isShown }
        val add = screen.findViewById<View>(R.id.button_add_to_cart)
        assertFalse(add.isShown)
        notify.performClick()
        // Either message is accepted, since the backend may already hold this customer on the
        // list.
        Screens.idleUntil { texts(screen).any { it.startsWith("We will email noor@example.com") || it.startsWith("You are already on the list") } }
        // the message's snackbar covers the bottom bar until it times out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // With the snackbar gone, picking the first shade, which is in stock, must bring add to
        // cart back and hide notify me; its variant 10701 then reaches the cart.
        pick(screen, 0)
        Screens.idleUntil { add.isShown && !notify.isShown }
        touch(screen, add)
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10701L) }
    }

    @Test
    fun aPreOrderShadeIsAddedByItsPreOrderLabel() {
        val screen = loaded("matte-as-hell-crayon-lipstick", "Matte As Hell Crayon Lipstick")
        // Shade 3 of this product is a pre-order: its prepaid button's label starts with
        // "PRE-ORDER", and touching it adds variant 10104.
        pick(screen, 3)
        val preOrder = screen.findViewById<TextView>(R.id.button_choose_product_prepaid)
        Screens.idleUntil { preOrder.isShown }
        assertTrue(preOrder.text.toString(), preOrder.text.startsWith("PRE-ORDER"))
        touch(screen, preOrder)
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10104L) }
    }

    @Test
    fun aPreOrderShadeStaysPreOrderWhereTheDeviceWritesOtherDigits() {
        val before = java.util.Locale.getDefault()
        // Locale mr-IN writes numbers with other digits; Locale.setDefault is JVM-wide, which is
        // why the finally below restores the previous default for later tests.
        java.util.Locale.setDefault(java.util.Locale("mr", "IN"))
        try {
            val screen = loaded("matte-as-hell-crayon-lipstick", "Matte As Hell Crayon Lipstick")
            pick(screen, 3)
            val preOrder = screen.findViewById<TextView>(R.id.button_choose_product_prepaid)
            // Waits for either button, so a shade shown as notify me fails on the assertion below,
            // with the shown texts as its message, rather than by timing out.
            Screens.idleUntil { preOrder.isShown || screen.findViewById<View>(R.id.button_notify_me).isShown }
            assertTrue(texts(screen).toString(), preOrder.isShown && preOrder.text.startsWith("PRE-ORDER"))
            // The soldOut text must never appear among the shown texts.
            assertFalse(texts(screen).toString(), Constants.StockStatus.soldOut in texts(screen))
        } finally {
            java.util.Locale.setDefault(before)
        }
    }

    /**
     * Types the pincode, taps submit and waits until the pincode WebView has been loaded through
     * loadDataWithBaseURL; the WebView must be VISIBLE, and the loaded data is returned as the
     * shown message.
     */
    private fun checkPincode(screen: ProductScreenActivity, pincode: String): String? {
        val web = screen.findViewById<android.webkit.WebView>(R.id.textview_pincode_message)
        screen.findViewById<TextView>(R.id.editext_pincode).text = pincode
        touch(screen, fragment(screen).fragmentProductBinding.productDetailsLayout.buttonSubmit)
        Screens.idleUntil { org.robolectric.Shadows.shadowOf(web).lastLoadDataWithBaseURL != null }
        assertEquals(android.view.View.VISIBLE, web.visibility)
        return org.robolectric.Shadows.shadowOf(web).lastLoadDataWithBaseURL.data
    }

    @Test
    fun deliveryCheckForAPincodeAndAWrongOne() {
        val screen = loaded("tip-tac-toe-nail-colour", "Tip Tac Toe Nail Colour", deepLink = true)
        // The screen opened by link gets a non-empty message for 400001; a four-digit pincode on a
        // freshly opened screen gets the title_pincode_should_valid_error_pdp text.
        val known = checkPincode(screen, "400001")
        assertTrue(known, known!!.isNotEmpty())
        val short = checkPincode(loaded("tip-tac-toe-nail-colour", "Tip Tac Toe Nail Colour"), "4000")
        assertEquals(screen.getString(R.string.title_pincode_should_valid_error_pdp), short)
    }

    @Test
    fun similarAndRecentlyViewedProductsShown() {
        // Opening the kajal first puts it in recently viewed for the product screen opened next.
        loaded("kohl-of-honour-intense-kajal", "Kohl Of Honour Intense Kajal")
        val screen = loaded("smudge-me-not-liquid-lipstick", "Smudge Me Not Liquid Lipstick")
        fun shows(list: Int, title: String) = find(screen.findViewById(list)) { it is TextView && it.text.toString() == title } != null
        Screens.idleUntil { shows(R.id.recyclerview_similar_products, "Matte As Hell Crayon Lipstick") }
        Screens.idleUntil { shows(R.id.recyclerview_recently_viewed_products, "Kohl Of Honour Intense Kajal") }
        // The recently viewed add button is matched through its parent row's title, so the kajal's
        // own button is pressed; its variant 10301 must reach the cart.
        find(screen.findViewById(R.id.recyclerview_recently_viewed_products)) { it.id == R.id.button_recently_viewed_add_to_cart &&
            (it.parent as View).findViewById<TextView>(R.id.textview_product_title).text.toString() == "Kohl Of Honour Intense Kajal" }!!.performClick()
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(10301L) }
        find(screen.findViewById(R.id.recyclerview_similar_products)) { it.id == R.id.button_similar_product_add_to_cart }!!.performClick()
        // A similar product's add button must start another screen whose intent data is that
        // product's handle.
        assertEquals("matte-as-hell-crayon-lipstick", shadowOf(screen).nextStartedActivity.data.toString())
    }

    /**
     * Text of the latest toast's textview_msg, or null when there is no toast or no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textview_msg)?.text?.toString()

    /** The write-review screen the product screen opens for a signed-in customer. */
    private fun writeReview(handle: String, name: String): ShareYourFeedBackActivity {
        SignedIn.newCustomer("Isha")
        val screen = loaded(handle, name)
        touch(screen, screen.findViewById(R.id.textview_write_review))
        // Tapping write review must start an activity, and the form is built from that intent so
        // it gets what the product screen passed.
        Screens.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        return build(ShareYourFeedBackActivity::class.java, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aReviewWithoutARatingIsRefused() {
        val form = writeReview("mattifying-primer", "Mattifying Primer")
        touch(form, form.findViewById(R.id.submitButton))
        // Submitting with no rating set is refused with the title_rate_our_product toast.
        assertEquals(form.getString(R.string.title_rate_our_product), toast())
    }

    @Test
    fun writeAReviewWithARatingAndAPhoto() {
        val form = writeReview("mattifying-primer", "Mattifying Primer")
        touch(form, form.findViewById(R.id.camera))
        // Camera permission is granted after the camera tap and before the add-photo button is
        // pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val photos = form.findViewById<RecyclerView>(R.id.recycler_view_image)
        find(photos) { it.id == R.id.image_button_add_photo }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The photo source picker is an AlertDialog list; item 0 must lead to an
        // ACTION_IMAGE_CAPTURE request for a result.
        shadowOf(picker.listView).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        val capture = shadowOf(form).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The result carries a 4 by 4 bitmap in the data extra, as a camera capture without an
        // output file returns its thumbnail.
        shadowOf(form).receiveResult(capture.intent, android.app.Activity.RESULT_OK,
            Intent().putExtra("data", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)))
        form.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 4f
        form.findViewById<TextView>(R.id.editext_review_title).text = "Stays matte all day"
        form.findViewById<View>(R.id.submitButton).performClick()
        Screens.idleUntil { toast() == "Submitted Successfully" }
        // Success is shown by the toast text, and the form's empty state is shown afterwards.
        assertTrue(form.findViewById<View>(R.id.layout_empty_state).isShown)
    }

    @Test
    fun theVirtualTryOnOpensWithTheProductsShade() {
        val home = home()
        IntentNavigator.openExternalLink(home, "https://in.sugarcosmetics.com/collections/lips", android.os.Bundle())
        // The lips collection is opened through the link router, and its first shown try-on button
        // opens the try-on screen.
        val lips = build(com.app.sugarcosmetics.collections.CollectionActivityV2::class.java, shadowOf(home).nextStartedActivity)
        var tryOn: View? = null
        Screens.idleUntil { tryOn = find(lips.findViewById(R.id.recycler_view_collections)) { it.id == R.id.btn_vto_try_on && it.isShown }; tryOn != null }
        tryOn!!.performClick()
        val vto = build(com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity::class.java, shadowOf(lips).nextStartedActivity)
        val url = shadowOf(vto.findViewById<android.webkit.WebView>(R.id.mWebView)).lastLoadedUrl
        // The WebView URL must end with the product id 102 and the variant id 10201.
        assertTrue(url, url.endsWith("&productId=102&variantId=10201"))
    }

    @Test
    fun tryOnFromTheProductScreenOpensTheShownShade() {
        val screen = loaded("smudge-me-not-liquid-lipstick", "Smudge Me Not Liquid Lipstick")
        touch(screen, screen.findViewById(R.id.btn_try_on))
        val vto = build(com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity::class.java, shadowOf(screen).nextStartedActivity)
        val url = shadowOf(vto.findViewById<android.webkit.WebView>(R.id.mWebView)).lastLoadedUrl
        // From the product screen, the try-on must carry the shade currently shown, the same 102
        // and 10201 as in the collection test.
        assertTrue(url, url.endsWith("&productId=102&variantId=10201"))
    }

    @Test
    fun virtualTryOnFromTheAccountTabShowsLooksAndProducts() {
        SignedIn.newCustomer("Rhea")
        // testing.AccountTab.open gives the intent for the account tab's Virtual Try On row.
        val main = build(com.app.sugarcosmetics.VirtualTryOn.VtoMainActivity::class.java, testing.AccountTab.open("Virtual Try On"))
        // Waits until the product name appears as exactly 2 shown texts.
        Screens.idleUntil { texts(main).count { it == "Smudge Me Not Liquid Lipstick" } == 2 }
        find(main.findViewById(R.id.recyclerview_buy_look)) { it.id == R.id.card_view_buy_look }!!.performClick()
        // A look card passes its preset link in VTO_LINK.
        assertEquals("https://vto.store.example/?presetid=101", shadowOf(main).nextStartedActivity.getStringExtra(Constants.Bundle.VTO_LINK))
        main.findViewById<View>(R.id.button_lets_try).performClick()
        // The lets-try button passes a link that starts with the vto_iframe_link_customer_id
        // string.
        assertTrue(shadowOf(main).nextStartedActivity.getStringExtra(Constants.Bundle.VTO_LINK)!!.startsWith(main.getString(R.string.vto_iframe_link_customer_id)))
    }

    /** A review with a photo, posted for the signed-in customer through the app's own review request. */
    private fun reviewed(productId: Long, title: String) {
        // ByteArray(16) encoded as Base64 gives one photo to attach to the review.
        val photo = android.util.Base64.encodeToString(ByteArray(16), android.util.Base64.DEFAULT)
        var posted = false
        @Suppress("UNCHECKED_CAST") val answer = app.review.ReviewViewModel().submitReview(com.app.sugarcosmetics.entity.review.ReviewRequest(
            productId, null, 5, "Blends right in", title, arrayListOf(photo))) as androidx.lifecycle.LiveData<com.app.sugarcosmetics.sugar_customs.SugarResponse?>
        // posted latches true once any SUCCESS arrives, so a later value cannot clear it.
        awaitLive(answer, androidx.lifecycle.Observer { posted = posted || it?.statusId == Constants.ResponseStatus.SUCCESS }) { posted }
    }

    /** The all-reviews screen, opened from the product screen's review name ("See all reviews"). */
    private fun allReviews(screen: ProductScreenActivity): com.app.sugarcosmetics.review.activity.AllReviewActivity {
        // The review name view opens all reviews, and that screen is built from the started
        // intent.
        touch(screen, screen.findViewById(R.id.tv_review_name))
        return build(com.app.sugarcosmetics.review.activity.AllReviewActivity::class.java, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun allReviewsAndAllPhotos() {
        SignedIn.newCustomer("Zoya")
        reviewed(109, "Zoya's everyday base")
        val screen = loaded("lip-and-eye-kit", "Lip And Eye Kit")
        // imageUrls filling means the customer photos have loaded, so the photo views used below
        // exist.
        Screens.idleUntil { fragment(screen).imageUrls.isNotEmpty() }
        val reviews = allReviews(screen)
        // Waits for the posted review's title and a non-empty average-rating text.
        Screens.idleUntil { "Zoya's everyday base" in texts(reviews) && reviews.findViewById<TextView>(R.id.textview_avg_rating_count).text.isNotEmpty() }
        assertEquals("Share", reviews.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.navigation_share).title)
        // The other-customer image is searched inside text_view_inst_ruction on the product
        // screen; the slider it opens must hold one item, the single posted photo.
        find(screen.findViewById(R.id.text_view_inst_ruction)) { it.id == R.id.other_customer_image_product }!!.performClick()
        val slider = build(com.app.sugarcosmetics.review.activity.PhotoSliderActivity::class.java, shadowOf(screen).nextStartedActivity)
        assertEquals(1, slider.findViewById<RecyclerView>(R.id.recycler_view_review).adapter!!.itemCount)
        touch(screen, screen.findViewById(R.id.tv_photo_view_all))
        val all = build(com.app.sugarcosmetics.review.activity.AllPhotosActivity::class.java, shadowOf(screen).nextStartedActivity)
        var photo: View? = null
        Screens.idleUntil { photo = find(all.findViewById(R.id.recycler_view_reviews)) { it.id == R.id.imageView_all_photo }; photo != null }
        photo!!.performClick()
        val photos = build(com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity::class.java, shadowOf(all).nextStartedActivity)
        // The all-photos slider must hold as many items as the fragment's imageUrls.
        assertEquals(fragment(screen).imageUrls.size, photos.findViewById<RecyclerView>(R.id.recycler_view_photo_slider).adapter!!.itemCount)
    }

    @Test
    fun fourCustomerPhotosAreAllShown() {
        SignedIn.newCustomer("Leela")
        // Four reviews with one photo each, titled 1 to 4.
        repeat(4) { reviewed(108, "Leela's take ${it + 1}") }
        val screen = loaded("citrus-got-real-moisturiser", "Citrus Got Real Moisturiser", deepLink = true)
        Screens.idleUntil { fragment(screen).imageUrls.size == 4 }
        // With exactly 4 photos, the fourth image view shows and the more-count label stays
        // hidden.
        assertTrue(screen.findViewById<View>(R.id.image_view_4).isShown)
        assertFalse(screen.findViewById<View>(R.id.textview_image_more_count).isShown)
    }

    @Test
    fun editAReview() {
        SignedIn.newCustomer("Mira")
        reviewed(109, "Mira's first take")
        val reviews = allReviews(loaded("lip-and-eye-kit", "Lip And Eye Kit"))
        Screens.idleUntil { "Mira's first take" in texts(reviews) }
        // The edit icon opens the edit form, which must be prefilled with the existing title.
        reviews.findViewById<View>(R.id.image_view_edit_review).performClick()
        val edit = build(EditShareYourFeedBackActivity::class.java, shadowOf(reviews).nextStartedActivity)
        assertEquals("Mira's first take", edit.findViewById<TextView>(R.id.editext_review_title).text.toString())
        edit.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 3f
        edit.findViewById<TextView>(R.id.editext_review_title).text = "Mira's second take"
        edit.findViewById<View>(R.id.submitFeedback).performClick()
        Screens.idleUntil { toast() == "Submitted Successfully" }
        // The breakdown puts each count on its own row: the 3-star review on the 3 ★ row only.
        val product = loaded("lip-and-eye-kit", "Lip And Eye Kit")
        fun row(id: Int) = product.findViewById<TextView>(id).text.toString()
        Screens.idleUntil { row(R.id.textview_rating_three) == "1" }
        // The rows for 4, 2 and 1 stars must read 0; the 5-star row is not checked.
        assertEquals(listOf("0", "0", "0"), listOf(R.id.textview_rating_four, R.id.textview_rating_two, R.id.text_view_rating_one).map(::row))
        val again = allReviews(product)
        // A second all-reviews screen must list the new title.
        Screens.idleUntil { "Mira's second take" in texts(again) }
    }

    @Test
    fun aReviewThatNamesNoShadeIsListedWithoutOne() {
        SignedIn.newCustomer("Noor")
        reviewed(109, "Noor's pick")
        // The backend strips the shade from this customer's review of product 109.
        backend.reviewWithoutShade(109)
        val reviews = allReviews(loaded("lip-and-eye-kit", "Lip And Eye Kit"))
        val list = reviews.findViewById<RecyclerView>(R.id.recycler_view_reviews)
        var row: View? = null
        Screens.idleUntil { row = find(list) { it is TextView && it.text.toString() == "Noor's pick" }; row != null }
        // The review's variant title must be hidden in its row, and the edit form must still open
        // with the review's title.
        assertFalse((row!!.parent as View).findViewById<View>(R.id.textview_variant_title).isShown)
        reviews.findViewById<View>(R.id.image_view_edit_review).performClick()
        val edit = build(EditShareYourFeedBackActivity::class.java, shadowOf(reviews).nextStartedActivity)
        assertEquals("Noor's pick", edit.findViewById<TextView>(R.id.editext_review_title).text.toString())
    }

    @Test
    fun aReloadedReviewListShowsEachReviewsOwnPhotos() {
        SignedIn.newCustomer("Tara")
        reviewed(109, "Tara's first take")
        val reviews = allReviews(loaded("lip-and-eye-kit", "Lip And Eye Kit"))
        // the list's rows, not only the own-review card, so the first page has finished loading
        Screens.idleUntil { reviews.findViewById<RecyclerView>(R.id.recycler_view_reviews).adapter!!.itemCount > 0 }
        // Posted after the first page loaded, so it can appear only if the screen fetches again.
        reviewed(109, "Tara's second take")
        // back from the wishlist, which the screen opens for a result, the reviews load again
        shadowOf(reviews).clickMenuItem(R.id.navigation_wishList)
        // The intent started by the wishlist menu item is answered with RESULT_OK and null data,
        // which delivers the result to the reviews screen.
        shadowOf(reviews).receiveResult(shadowOf(reviews).nextStartedActivity, android.app.Activity.RESULT_OK, null)
        Screens.idleUntil { "Tara's second take" in texts(reviews) }
        // The newest review is expected at position 0, with its own title.
        val row = reviews.findViewById<RecyclerView>(R.id.recycler_view_reviews).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tara's second take", row.findViewById<TextView>(R.id.textview_review_title).text.toString())
        row.findViewById<RecyclerView>(R.id.recycler_view_review_images).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking its first photo must pass an ImageWithReview whose title is that review's, not
        // the earlier one's.
        val photo = shadowOf(reviews).nextStartedActivity.getParcelableExtra<com.app.sugarcosmetics.entity.review.ImageWithReview>(Constants.Bundle.SelectedImageReview)
        assertEquals("Tara's second take", photo?.title)
    }

    @Test
    fun aPhotoOfAllPhotosOpensTheSliderUnderTheProductsName() {
        SignedIn.newCustomer("Lena")
        reviewed(109, "Lena's glow")
        // as the product screen opens it: the product's id and name
        val all = build(com.app.sugarcosmetics.review.activity.AllPhotosActivity::class.java,
            Intent().putExtra(Constants.Bundle.Product_Id, 109L).putExtra(Constants.Bundle.Title, "Lip And Eye Kit"))
        var photo: View? = null
        Screens.idleUntil { photo = find(all.findViewById(R.id.recycler_view_reviews)) { it.id == R.id.imageView_all_photo }; photo != null }
        photo!!.performClick()
        val slider = build(com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity::class.java, shadowOf(all).nextStartedActivity)
        // The slider's toolbar must show the Title extra that all photos was given, carried
        // through the photo's click.
        assertEquals("Lip And Eye Kit", slider.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
