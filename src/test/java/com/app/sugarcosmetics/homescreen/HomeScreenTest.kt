/*
 * Starts HomeScreenActivity under Robolectric against TestBackend and checks the home feed, its
 * sections and cards, the five bottom tabs and their pages, signing in from the account tab, a
 * push action that opens offers, and that a signed-in start neither logs the session token nor
 * turns on WebView debugging. Every start writes the device's ANDROID_ID, logs out and may sign in
 * before the activity is built, so session state is fixed before onCreate. Feed rows only get
 * views once scrolled into range, so the helpers scroll row by row, idle the main looper and walk
 * the view tree for text or ids.
 */
package com.app.sugarcosmetics.homescreen

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import app.session.SecurityToken
import app.session.UserObject
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.homeV2.Section
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView
import testing.Screens
import testing.ShopPeek
import testing.SignedIn
import testing.TestBackend

/** The program's start: the home screen, its feed and its five tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val backend = TestBackend.start()

    /** Robolectric's WebView drops the remote-debugging switch; this keeps what the app asks for. */
    @Implements(android.webkit.WebView::class)
    class WebViewDebugging : ShadowWebView() {
        companion object {
            /**
             * Static state that nothing here resets: it holds the last value passed while this
             * shadow is active, or false when no call was made.
             */
            var enabled = false
            @Implementation(methodName = "setWebContentsDebuggingEnabled") @JvmStatic fun debugging(on: Boolean) { enabled = on }
        }
    }

    /**
     * Collects the non-empty text of each shown TextView under v, depth first; a view that is not
     * shown is skipped together with all of its children.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (!v.isShown) return out
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * ANDROID_ID is written first so a guest session is tied to this device; logout then clears
     * any earlier session, and signIn, when given, saves a new one before onCreate reads it.
     */
    private fun start(intent: Intent? = null, device: String = "a1b2c3d4e5f60789", signIn: (() -> Unit)? = null): HomeScreenActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, device)
        UserSession.logout(app)
        signIn?.invoke()
        return Robolectric.buildActivity(HomeScreenActivity::class.java, intent).setup().get()
    }

    /** The sections as a feed would page them, loaded at once on this thread. */
    private fun paged(sections: List<Section>) = androidx.paging.PagedList.Builder(object : androidx.paging.PageKeyedDataSource<Int, Section>() {
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Section>) = callback.onResult(sections, null, null)
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Section>) {}
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Section>) {}
    }, 20).setNotifyExecutor { it.run() }.setFetchExecutor { it.run() }.build()

    private fun pager(activity: HomeScreenActivity) = activity.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
    /**
     * list holds the pager's fragments by tab index; requireView throws if that page's view has
     * not been created yet.
     */
    private fun page(activity: HomeScreenActivity, i: Int) = activity.list[i].requireView()

    /**
     * Collects v and all of its descendants, shown or not, in depth-first order.
     */
    private fun all(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), out)
        return out
    }

    /** The first view of the home feed, scrolled section by section, with the id that [match] accepts. */
    private fun inFeed(activity: HomeScreenActivity, id: Int, match: (View) -> Boolean = { true }): View {
        val feed = activity.findViewById<RecyclerView>(R.id.recyclerview_home)
        // Seven or more rows are taken as the sign that the homepage has loaded.
        Screens.idleUntil { (feed.adapter?.itemCount ?: 0) >= 7 }
        for (i in 0 until feed.adapter!!.itemCount) {
            // Only rows near the visible range have views, so each row is scrolled to and laid out
            // before the whole tree is searched.
            feed.scrollToPosition(i); shadowOf(android.os.Looper.getMainLooper()).idle()
            all(feed).firstOrNull { it.id == id && match(it) }?.let { return it }
        }
        // Fails with the id's resource name when no row yields a matching view.
        throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} in the feed")
    }

    @Test
    fun opensOnTheHomeFeedBuiltFromTheHomepage() {
        val activity = start()
        val feed = activity.findViewById<RecyclerView>(R.id.recyclerview_home)
        Screens.idleUntil { (feed.adapter?.itemCount ?: 0) >= 7 }
        val seen = mutableSetOf<String>()
        for (i in 0 until feed.adapter!!.itemCount) {
            feed.scrollToPosition(i); shadowOf(android.os.Looper.getMainLooper()).idle()
            seen += texts(feed)
        }
        assertTrue(seen.toString(), "Top Offers" in seen)
        assertTrue(seen.toString(), seen.any { it.contains("BESTSELLERS", true) })
        assertTrue(seen.toString(), seen.any { it.contains("Matte As Hell") })
    }

    @Test
    fun theFeedKeepsItsSectionsWhenRecentlyViewedAnswersAfterThem() {
        val activity = start()
        val feed = activity.findViewById<RecyclerView>(R.id.recyclerview_home)
        Screens.idleUntil { (feed.adapter?.itemCount ?: 0) >= 7 }
        (activity.list[0] as com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2).showRecentlyViewed(emptyList())
        // showRecentlyViewed was called with an empty list after the feed loaded, as if that
        // answer came last, and the feed must still keep its seven or more rows.
        assertTrue((feed.adapter?.itemCount ?: 0) >= 7)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    fun theSectionsAfterOneThatARefreshedFeedDropsMoveUpInPlace() {
        // The 2000dp tall screen lays out many rows at once, so row 4 gets a view holder without
        // any scrolling.
        val feed = start().findViewById<RecyclerView>(R.id.recyclerview_home)
        Screens.idleUntil { feed.findViewHolderForAdapterPosition(4) != null }
        val adapter = feed.adapter as app.adapters.HomeSectionAdapter
        // The list is submitted again without the BESTSELLERS section; the rows after it shift up
        // by one, so rows 1 and 3 must show the titles that came after it.
        val refreshed = adapter.currentList!!.filter { it.title != "BESTSELLERS" }
        adapter.submitList(paged(refreshed))
        Screens.idleUntil { adapter.itemCount == refreshed.size }
        // The first shown text of a row is taken as its title.
        val titles = listOf(1, 3).map { texts(feed.findViewHolderForAdapterPosition(it)!!.itemView).firstOrNull() }
        assertEquals(listOf("Shop By Category", "JUST-IN"), titles)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    fun aCollectionListCardOfAProductWithNoVariantsIsShown() {
        val feed = start().findViewById<RecyclerView>(R.id.recyclerview_home)
        Screens.idleUntil { feed.findViewHolderForAdapterPosition(4) != null }
        val adapter = feed.adapter as app.adapters.HomeSectionAdapter
        // Takes the first single-product card anywhere in the feed and prepends a section holding
        // a copy with an empty variants list, so row 0 is the case under test.
        val card = adapter.currentList!!.flatMap { it.contentData.orEmpty() }.first { it?.product_json?.tags?.contains(Constants.Tags.SINGLE_PRODUCT) == true }!!
        val list = listOf(Section(arrayListOf(card.copy(product_json = card.product_json!!.copy(variants = arrayListOf()))), 99, 5, 1, "More")) + adapter.currentList!!
        adapter.submitList(paged(list))
        Screens.idleUntil { adapter.itemCount == list.size }
        // Row 0 is scrolled back into view, and the test waits until the collection-list card
        // layout is bound there.
        feed.scrollToPosition(0)
        Screens.idleUntil { all(feed).any { it.id == R.id.adapter_layout_nine } }
        // The bound card tags its view with the product title, which shows that binding got past
        // the empty variants.
        assertEquals(card.product_json!!.title, all(feed).first { it.id == R.id.adapter_layout_nine }.getTag(R.string.tag_product_name))
    }

    @Test
    fun eachBottomTabOpensItsPage() {
        val activity = start()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        // Each tab id maps to its pager index; the account tab at index 3 is covered by its own
        // tests below.
        val tabs = listOf(R.id.navigation_categories to 1, R.id.navigation_cart to 2, R.id.navigation_offers to 4, R.id.navigation_home to 0)
        for ((tab, index) in tabs) {
            nav.selectedItemId = tab
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(index, pager(activity).currentItem)
        }
        // Waits for the categories page to list its categories before checking that all five pages
        // are shown.
        Screens.idleUntil { "Lips" in texts(page(activity, 1)) }
        for (i in 0..4) assertTrue(page(activity, i).isShown)
    }

    @Test
    fun aTopOffersBannerOpensItsCollection() {
        val activity = start()
        // The click starts the collection screen without any posted work, so nextStartedActivity
        // is read without idling.
        inFeed(activity, R.id.adapter_layout_two).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CollectionActivityV2::class.java.name, opened.component?.className)
        assertEquals("https://in.sugarcosmetics.com/collections/lips", opened.getStringExtra(Constants.PRODUCT_SHARE_URL))
    }

    @Test
    fun theTopOffersTimerSlideCountsTheOffersTwoDaysInHours() {
        val banners = inFeed(start(), R.id.viewpager_layout_two) as androidx.viewpager.widget.ViewPager
        val timer = { all(banners).firstOrNull { it.id == R.id.hours && (it as TextView).text.isNotEmpty() } as TextView? }
        // Advances the banner pager one page at a time, at most once per page, until some page
        // shows a non-empty hours field; a two-day countdown read within its first minute starts
        // with 47:59.
        repeat((banners.adapter as app.adapters.TimerBannerAdapter).itemCount) { if (timer() == null) { banners.currentItem += 1; shadowOf(android.os.Looper.getMainLooper()).idle() } }
        assertTrue(timer()!!.text.toString(), timer()!!.text.startsWith("47:59:"))
    }

    @Test
    fun theAddButtonOfAHomeProductCardPutsItInTheBag() {
        // a device of its own: the guest bag it fills is not the one the other tests open
        val activity = start(device = "a1b2c3d4e5f6a0d1")
        val single = { v: View -> v.getTag(R.string.tag_product_type) == Constants.Tags.SINGLE_PRODUCT }
        val plus = inFeed(activity, R.id.button_add_to_cart_with_plus_button, single)
        // The button carries its card's ContentData as a tag, and that card's first variant id is
        // what the bag must contain after the click.
        val variant = (plus.getTag(R.string.tag_adapter_layout_three) as ContentData).product_json!!.variants!![0].id!!
        plus.performClick()
        // The click adds to the bag asynchronously, so the test waits until ShopPeek finds the
        // variant in the backend's bag.
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(variant) }
        // A card with swatches does not add to the bag; its button starts an activity whose data
        // string is the product handle.
        inFeed(activity, R.id.button_add_to_cart_with_plus_button) { it.getTag(R.string.tag_product_type) == Constants.Tags.PRODUCT_WITH_SWATCHES }.performClick()
        assertEquals("matte-as-hell-crayon-lipstick", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aCategoryOfTheTabAndAShopByCategoryTileOpenTheirCollections() {
        val activity = start()
        activity.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_categories
        Screens.idleUntil { "Eyes" in texts(page(activity, 1)) }
        // The clickable row is the parent of the category's TextView, not the text view itself.
        val row = all(page(activity, 1)).first { it is TextView && it.text == "Eyes" }.parent as View
        row.performClick()
        assertEquals("https://in.sugarcosmetics.com/collections/eyes", shadowOf(activity).nextStartedActivity.getStringExtra(Constants.PRODUCT_SHARE_URL))

        activity.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_home
        // Picks the shop-by-category tile whose ContentData tag has a redirect URL ending in
        // /face.
        val tile = inFeed(activity, R.id.adapter_layout_six) { (it.getTag(R.string.tag_adapter_layout_six) as ContentData).redirectUrl!!.endsWith("/face") }
        tile.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CollectionActivityV2::class.java.name, opened.component?.className)
        assertEquals("https://in.sugarcosmetics.com/collections/face", opened.getStringExtra(Constants.PRODUCT_SHARE_URL))
    }

    @Test
    fun theCategoriesPagerShowsEachCategorysSubcategories() {
        val activity = start()
        val categories = com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragmentV2()
        // The fragment is added on its own over the content root, outside the pager; commitNow
        // creates its view at once so requireView works.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, categories).commitNow()
        Screens.idleUntil { texts(categories.requireView()).containsAll(listOf("Lipsticks", "Bestsellers")) }
        // The category name is compared ignoring case, unlike the subcategory names above.
        assertTrue(texts(categories.requireView()).any { it.equals("Lips", true) })
    }

    @Test
    fun theAccountTabShowsNoCustomerToAGuest() {
        val activity = start()
        activity.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // For a guest, selecting the account tab still moves the pager to page 3, and that page
        // must show no Orders entry.
        assertEquals(3, pager(activity).currentItem)
        assertTrue("Orders" !in texts(page(activity, 3)))
    }

    @Test
    fun theAccountTabShowsASignedInCustomer() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Builds a phone number between 9877010000 and 9877099998, so each run most likely creates
        // a customer the backend has not seen.
        val phone = "98770" + (10000 + (Math.random() * 89999).toInt())
        val (id, token, refresh) = backend.createCustomer(phone, "Kavya")
        // The currentItem extra opens the pager on the account page; the session is saved through
        // a separate activity's context before the home screen is created.
        val activity = start(Intent().putExtra(Constants.Viewpager.currentItem, 3)) {
            val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).get()
            UserSession.saveUserSession(host,
                UserObject("kavya@example.com", null, null, "Kavya", "Nair", Constants.LoginType.NORMAL, null, id, phone),
                SecurityToken(token, refresh))
        }
        assertEquals(3, pager(activity).currentItem)
        val seen = texts(page(activity, 3))
        assertTrue(seen.toString(), seen.any { it.startsWith("Kavya") })
        assertTrue(seen.toString(), "kavya@example.com" in seen)
        assertTrue(seen.toString(), "Orders" in seen)
    }

    @Test
    fun afterSigningInFromTheAccountTabItsPagesAndTheBagLoad() {
        val activity = start()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        nav.selectedItemId = R.id.navigation_my_account
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // For a guest, the account tab starts the login screen for a result, and this read gives
        // the request code and the intent to answer.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Constants.RequestCode.loginScreenRequestCode, login.requestCode)
        val phone = "98771" + (10000 + (Math.random() * 89999).toInt())
        val (id, token, refresh) = backend.createCustomer(phone, "Ira")
        // The session is saved before RESULT_OK is delivered, as a real login would leave it.
        UserSession.saveUserSession(activity, UserObject("ira@example.com", null, null, "Ira", "Das", Constants.LoginType.NORMAL, null, id, phone), SecurityToken(token, refresh))
        shadowOf(activity).receiveResult(login.intent, android.app.Activity.RESULT_OK, Intent())
        // The tab is selected again so the account page loads for the signed-in customer.
        nav.selectedItemId = R.id.navigation_my_account
        Screens.idleUntil { "Orders" in texts(page(activity, 3)) }
        nav.selectedItemId = R.id.navigation_cart
        // The bag page only has to show some text to prove that it loaded for the customer.
        Screens.idleUntil { texts(page(activity, 2)).isNotEmpty() }
        assertTrue(page(activity, 2).isShown)
    }

    @Test
    fun aPushsOfferActionOpensTheOffersTab() {
        // The intent's action alone must select the offers tab at index 4.
        val activity = start(Intent("com.app.sugarcosmetics.custom.name.offer"))
        assertEquals(4, pager(activity).currentItem)
    }

    @Test
    @Config(shadows = [WebViewDebugging::class])
    fun aSignedInCustomersHomeLogsNoSessionTokenAndOpensNoWebViewToDebugging() {
        val out = java.io.ByteArrayOutputStream()
        val console = System.out
        // System.out is captured while the activity starts and is restored in finally even if
        // start throws; ShadowLog holds what went through android.util.Log.
        System.setOut(java.io.PrintStream(out, true))
        try { start { SignedIn.newCustomer() } } finally { System.setOut(console) }
        // The token is read only after start, since SignedIn.newCustomer creates it inside start's
        // sign-in step.
        val token = UserSession.getSessionToken()!!
        // No log message and no console line may contain the session token.
        assertEquals(emptyList<String>(), (ShadowLog.getLogs().map { it.msg } + out.toString().lines()).filter { token in it })
        assertEquals(false, WebViewDebugging.enabled)
    }
}
