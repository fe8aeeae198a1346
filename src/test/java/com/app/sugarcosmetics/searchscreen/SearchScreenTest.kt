/*
 * Tests the search screen as the home screen's search bar opens it, against the test backend.
 * start() sets up Firebase and a themed host activity, fixes the ANDROID_ID and signs out, so a
 * test is a guest unless it calls signIn. Results are read by laying out the results list and
 * reading each child's title view; history and trending searches are read as the TextView children
 * of chip groups. Some tests clear the WebEngage analytics event list so that only the events of
 * one action are checked.
 */
package com.app.sugarcosmetics.searchscreen

import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.TestBackend

/** The search screen as the home screen's search bar opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val backend = TestBackend.start()
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        Screens.firebase()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup(), because an AppCompatActivity fails at creation
        // without an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = controller.setup().get()
        // Gives code that reads Settings.Secure the same ANDROID_ID in every test.
        Settings.Secure.putString(host.contentResolver, "android_id", "search-device")
        UserSession.logout(host)
    }

    private fun open(): SearchScreenActivity {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // The search bar only exists once the home screen has loaded, so it is polled before the
        // click.
        Screens.idleUntil { home.findViewById<View?>(R.id.search_bar_gif) != null }
        home.findViewById<View>(R.id.search_bar_gif).performClick()
        return Robolectric.buildActivity(SearchScreenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun signIn(name: String) {
        // Five random digits from 10000 to 99998 follow the prefix, giving a ten-digit number that
        // differs between runs.
        val phone = "97654" + (10000 + (Math.random() * 89999).toInt())
        val (id, token, refresh) = backend.createCustomer(phone, name)
        UserSession.saveUserSession(host, UserObject("$name@example.com", null, null, name, "Rao", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
    }

    private fun card(screen: SearchScreenActivity, title: String): View {
        // Waits for the title first; titles() lays out the list, so the children scanned below are
        // bound.
        Screens.idleUntil { title in titles(screen) }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_search)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.textview_title_search).text == title }
    }

    private fun search(screen: SearchScreenActivity, text: String) {
        val box = screen.findViewById<EditText>(R.id.editext_search)
        box.setText(text)
        // Sends the keyboard's search action, which setText alone does not; tests that only type
        // get results from typing instead.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun titles(screen: SearchScreenActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_search)
        // Lays out on every call, so the children match the adapter's current items.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview_title_search).text.toString() }
    }

    private fun history(screen: SearchScreenActivity): List<String> {
        val chips = screen.findViewById<ChipGroup>(R.id.recycler_view_history)
        // Each chip is cast to TextView, which chips extend.
        return (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun searchingByTextShowsTheMatchingProducts() {
        val screen = open()
        search(screen, "kajal")
        Screens.idleUntil { titles(screen).isNotEmpty() }
        assertEquals(listOf("Kohl Of Honour Intense Kajal"), titles(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_empty_state).visibility)
    }

    @Test
    fun sortingByPriceHighToLowPutsTheDearestFirstAndIsRecordedAsASort() {
        val screen = open()
        search(screen, "eyes")
        // Waits for all three results before clearing the events, so the search's own events are
        // not counted.
        Screens.idleUntil { titles(screen).size == 3 }
        val events = com.webengage.sdk.android.WebEngage.get().analytics().events
        events.clear()
        screen.findViewById<View>(R.id.button_sort).performClick()
        // Idling lets the sort dialog fragment be added before it is looked up by its tag, the
        // dialog's class name.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(app.collection.adapter.SortDialog::class.java.name)!!
        val sorts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view_sort)
        sorts.measure(0, 0); sorts.layout(0, 0, 1000, 1000)
        (0 until sorts.childCount).map { sorts.getChildAt(it).findViewById<TextView>(R.id.textview_filter) }.first { it.text == "Price - high to low" }.performClick()
        Screens.idleUntil { titles(screen) == listOf("Blend The Rules Eyeshadow Palette", "Lip And Eye Kit", "Kohl Of Honour Intense Kajal") }
        val names = events.map { it.name }
        // The sort must record the sort events and no checkout_step event; the message lists every
        // name on failure.
        assertTrue(names.toString(), "checkout_step" !in names && names.containsAll(listOf("sort", "sort_selection")))
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() {
        val screen = open()
        search(screen, "zzqqxx")
        Screens.idleUntil { screen.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE }
        assertTrue(titles(screen).isEmpty())
    }

    @Test
    fun aSignedInUsersSearchesAreKeptAndCleared() {
        signIn("asha")
        val first = open()
        search(first, "lipstick")
        Screens.idleUntil { titles(first).isNotEmpty() }

        val again = open()
        // The second screen shows the search made on the first.
        Screens.idleUntil { history(again) == listOf("lipstick") }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.content_search_history).visibility)
        again.findViewById<View>(R.id.text_view_clear_history).performClick()
        Screens.idleUntil { again.findViewById<View>(R.id.content_search_history).visibility == View.GONE }
        assertTrue(history(again).isEmpty())
    }

    @Test
    fun typingOrTappingATrendingSearchShowsResultsAndACardOpensItsProduct() {
        val screen = open()
        // Typing alone is enough for results to appear, with no keyboard action.
        screen.findViewById<EditText>(R.id.editext_search).setText("kaj")
        card(screen, "Kohl Of Honour Intense Kajal")
        val trending = screen.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched)
        Screens.idleUntil { trending.childCount > 0 }
        (0 until trending.childCount).map { trending.getChildAt(it) as TextView }.first { it.text == "lipstick" }.performClick()
        card(screen, "Matte As Hell Crayon Lipstick").performClick()
        // Opening the card passes the product's share URL extra to the started activity.
        assertEquals("matte-as-hell-crayon-lipstick", shadowOf(screen).nextStartedActivity.getStringExtra(Constants.PRODUCT_SHARE_URL))
    }

    @Test
    fun aResultsHeartWishlistsItAndTheNextSearchScreenShowsIt() {
        signIn("ira")
        val screen = open()
        // Typed only: the keyboard's search would install a new results adapter, and the heart's
        // answer marks the row of whichever adapter the list holds when it comes.
        screen.findViewById<EditText>(R.id.editext_search).setText("primer")
        card(screen, "Mattifying Primer").findViewById<View>(R.id.image_view_wish_list).performClick()
        // The drawable's resource id shows whether the heart is filled; the card is looked up
        // again on each poll because the row can be rebound.
        Screens.idleUntil { shadowOf(card(screen, "Mattifying Primer").findViewById<ImageView>(R.id.image_view_wish_list).drawable).createdFromResId == R.drawable.ic_wish_list_vone_red }
        val again = open()
        val strip = again.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item)
        // The strip is measured and laid out inside the poll, so its children are current on each
        // check.
        Screens.idleUntil { strip.measure(0, 0); strip.layout(0, 0, 1000, 1000); strip.childCount == 1 }
        assertEquals("Mattifying Primer", strip.getChildAt(0).findViewById<TextView>(R.id.textview_title_wishlist).text.toString())
        // tapped again, the heart removes it and the removal is what is recorded
        val events = com.webengage.sdk.android.WebEngage.get().analytics().events
        // Cleared so only the events of the second heart tap are checked.
        events.clear()
        card(screen, "Mattifying Primer").findViewById<View>(R.id.image_view_wish_list).performClick()
        Screens.idleUntil { shadowOf(card(screen, "Mattifying Primer").findViewById<ImageView>(R.id.image_view_wish_list).drawable).createdFromResId == R.drawable.ic_wish_list_vone }
        val names = events.map { it.name }
        assertTrue(names.toString(), "remove_from_wishlist" in names && "variant_view" !in names)
    }

    @Test
    fun aSingleProductResultIsAddedToTheBagFromItsButton() {
        val screen = open()
        search(screen, "kajal")
        val button = card(screen, "Kohl Of Honour Intense Kajal").findViewById<TextView>(R.id.button)
        assertEquals(screen.getString(R.string.title_add_to_cart_collection), button.text.toString())
        button.performClick()
        // The screen's quantity text shows one item after the add.
        Screens.idleUntil { screen.findViewById<TextView>(R.id.textview_quantity).text == "1" }
    }

    @Test
    fun aGuestTappingAResultsHeartIsAskedToSignIn() {
        val screen = open()
        search(screen, "primer")
        card(screen, "Mattifying Primer").findViewById<View>(R.id.image_view_wish_list).performClick()
        Screens.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(screen.getString(R.string.title_login_for_wishlist),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textview_content).text.toString())
        // the guest declines; the app's one ConfirmDialog is free for the next screen
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        Screens.idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    @Test
    fun aSearchTextHandedToTheScreenIsFilledInAndSearched() {
        val intent = android.content.Intent(host, SearchScreenActivity::class.java).putExtra(Constants.Search_Text, "kajal")
        val screen = Robolectric.buildActivity(SearchScreenActivity::class.java, intent).setup().get()
        // The handed-in text is already in the box right after setup, before any results come.
        assertEquals("kajal", screen.findViewById<EditText>(R.id.editext_search).text.toString())
        Screens.idleUntil { titles(screen).isNotEmpty() }
        assertEquals(listOf("Kohl Of Honour Intense Kajal"), titles(screen))
    }
}
