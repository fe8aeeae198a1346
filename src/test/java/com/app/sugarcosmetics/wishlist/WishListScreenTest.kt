/*
 * Drives the wishlist screen end to end under Robolectric against a TestBackend. Before each test,
 * signIn registers a new customer and stores that customer's session. Each test then saves
 * products through the view model, waiting until each save leaves its loading state, and opens the
 * screen through the intent that the home screen's wishlist menu item starts. Rows only exist once
 * the window is measured and laid out by hand, so every lookup re-lays the screen and finds rows
 * by their title text. After each click, the test idles until the titles, the cart badge or the
 * adapter change.
 */
package com.app.sugarcosmetics.wishlist

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.TestBackend
import testing.awaitLive
import wishlist.WishListViewModel

/** The wishlist screen as the home screen's top bar opens it (its wishlist action). */
@RunWith(RobolectricTestRunner::class)
class WishListScreenTest {
    /**
     * The backend is started when the instance is constructed, before signIn runs; JUnit builds a
     * new instance for every test method.
     */
    private val backend = TestBackend.start()
    private lateinit var host: AppCompatActivity

    @Before
    fun signIn() {
        Screens.firebase()
        // AppCompatActivity needs an AppCompat theme before setup inflates its views, so the theme
        // is set on the unstarted activity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = controller.setup().get()
        // The device id is written explicitly, so any code that reads Settings.Secure android_id
        // sees this fixed value.
        Settings.Secure.putString(host.contentResolver, "android_id", "wishlist-device")
        // The suffix is 10000 plus a truncated random fraction of 89999, so it ranges from 10000
        // to 99998. For example, a random value of 0.5 gives 10000 + 44999 = 54999, making the
        // phone 9654354999.
        val phone = "96543" + (10000 + (Math.random() * 89999).toInt())
        // createCustomer's three results are destructured in order as id, access token and refresh
        // token. The id and phone go into the saved UserObject, and both tokens go into the
        // SecurityToken.
        val (id, token, refresh) = backend.createCustomer(phone, "Neha")
        UserSession.saveUserSession(host, UserObject("neha@example.com", null, null, "Neha", "Das", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
    }

    /**
     * The observer sets done on the first response whose status is not LOADING, and awaitLive uses
     * { done } as its stop condition. So save returns once the add has finished or failed, not
     * when loading is first reported. A null response also counts as done, because null?.statusId
     * is null and so not LOADING.
     */
    private fun save(productId: Long, variantId: Long) {
        var done = false
        // The unchecked cast to LiveData<Any?> lets the generic awaitLive accept the view model's
        // typed LiveData.
        @Suppress("UNCHECKED_CAST")
        awaitLive(WishListViewModel().addWishList(WishList(productId, variantId)) as androidx.lifecycle.LiveData<Any?>,
            Observer { if ((it as com.app.sugarcosmetics.sugar_customs.SugarResponse?)?.statusId != Constants.ResponseStatus.LOADING) done = true }) { done }
    }

    /**
     * Clicking the menu item only records an intent. WishListActivity is then built from that same
     * intent, so it receives whatever extras the home screen put there.
     */
    private fun open(): WishListActivity {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(R.id.navigation_wishList)
        return Robolectric.buildActivity(WishListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The saved products shown when the whole screen is laid out. */
    private fun rows(screen: WishListActivity): List<View> {
        // Robolectric draws no frames, so the decor view is measured and laid out at exactly 1000
        // by 5000 px. The tall height gives the recycler room to attach a row for every saved
        // item.
        val window = screen.window.decorView
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        window.measure(exactly(1000), exactly(5000)); window.layout(0, 0, 1000, 5000)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_wish_list)
        // Only attached children are returned, so a row that is not yet bound is absent from the
        // list.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(screen: WishListActivity) = rows(screen).map { it.findViewById<TextView>(R.id.textview_title_wishlist).text.toString() }

    /**
     * first throws NoSuchElementException when no row has the title, which fails the test at that
     * point.
     */
    private fun row(screen: WishListActivity, title: String) = rows(screen).first { it.findViewById<TextView>(R.id.textview_title_wishlist).text.toString() == title }

    @Test
    fun theWishlistListsSavedProductsRemovesOneAndMovesOneToTheCart() {
        save(103, 10301)
        save(105, 10501)
        val screen = open()
        // The list loads asynchronously, so the test idles until two titles appear; the set
        // comparison then ignores their order.
        Screens.idleUntil { titles(screen).size == 2 }
        assertEquals(setOf("Kohl Of Honour Intense Kajal - 01 Black Out", "Mattifying Primer"), titles(screen).toSet())

        // Clicking the row's image view removes that product, and the test waits until only the
        // other title remains.
        row(screen, "Kohl Of Honour Intense Kajal - 01 Black Out").findViewById<View>(R.id.image_view_wish_list).performClick()
        Screens.idleUntil { titles(screen) == listOf("Mattifying Primer") }

        // Clicking the remaining row's tags button adds the product to the cart. The badge is
        // looked up again on every poll, because the view may not exist yet.
        val button = row(screen, "Mattifying Primer").findViewById<TextView>(R.id.button_tags)
        button.performClick()
        val badge = { screen.findViewById<TextView?>(R.id.textview_cart_badge_count) }
        Screens.idleUntil { badge()?.text == "1" }
    }

    @Test
    fun aSavedProductsCardOpensItsProductAndTheBagOpensTheCart() {
        save(106, 10601)
        val screen = open()
        Screens.idleUntil { titles(screen).isNotEmpty() }
        rows(screen)[0].performClick()
        // The card's click starts an activity whose PRODUCT_SHARE_URL extra is the product's
        // handle.
        assertEquals("blend-the-rules-eyeshadow-palette", shadowOf(screen).nextStartedActivity.getStringExtra(Constants.PRODUCT_SHARE_URL))
        screen.findViewById<View>(R.id.counter_cart).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun addingASavedProductToTheBagRefetchesTheListWithItsSpacingUnchanged() {
        save(105, 10501)
        val screen = open()
        Screens.idleUntil { titles(screen).isNotEmpty() }
        val top = rows(screen)[0].top
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_wish_list)
        val first = list.adapter
        row(screen, "Mattifying Primer").findViewById<TextView>(R.id.button_tags).performClick()
        // The comparison is by identity, so the wait ends only once a new adapter instance has
        // replaced the first and has rows again.
        Screens.idleUntil { list.adapter !== first && titles(screen).isNotEmpty() }
        // The first row's top offset must equal the value measured before the refetch.
        assertEquals(top, rows(screen)[0].top)
    }
}
