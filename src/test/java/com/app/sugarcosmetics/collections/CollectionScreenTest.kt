/*
 * Opens collections the way a home screen link does and drives CollectionActivityV2's list, sort,
 * filter, cart, wishlist and bulk-buy controls against the backend. open starts the home screen,
 * follows the collection link, builds the screen from the intent that link started and waits for
 * the first products. titles and rows lay the RecyclerView out by hand on each call, because a
 * RecyclerView creates its rows only during layout. texts collects every TextView under a row, so
 * rows can be found by label. Filters come back from FiltersActivity through receiveResult, and
 * cart contents are read as variant id to quantity with ShopPeek.cartVariants.
 */
package com.app.sugarcosmetics.collections

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.ShopPeek
import testing.TestBackend

/** A collection opened from the home screen by its link (IntentNavigator.openExternalLink, as HomeFragment_V2 opens its banners). */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    /**
     * A plain activity used as the Context for settings and the session; no screen under test runs
     * in it.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        TestBackend.start()
        Screens.firebase()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = controller.setup().get()
        // Gives the device a fixed android_id in secure settings.
        Settings.Secure.putString(host.contentResolver, "android_id", "collection-device")
    }

    private fun open(handle: String): CollectionActivityV2 {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // The link ends in the collection handle, such as eyes or lips; the started intent is what
        // builds the screen.
        IntentNavigator.openExternalLink(home, "https://in.sugarcosmetics.com/collections/$handle", Bundle())
        val screen = Robolectric.buildActivity(CollectionActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Waits until the first page of products shows.
        Screens.idleUntil { titles(screen).isNotEmpty() }
        return screen
    }

    private fun titles(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_collections)
        // Measure specs of 0 are UNSPECIFIED. Laying the list out in a 1000 by 5000 area makes it
        // create and bind its rows, so childCount counts the rows that fit.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview_title_collection).text.toString() }
    }

    @Test
    fun aCollectionOpensWithItsProducts() {
        val screen = open("eyes")
        // The eyes collection lists these two products, in this order, before any sort.
        assertEquals(listOf("Kohl Of Honour Intense Kajal", "Blend The Rules Eyeshadow Palette"), titles(screen))
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws NoSuchElementException when no laid-out row holds the text.
     */
    private fun rowWithText(list: RecyclerView, text: String): View =
        rows(list).first { row -> texts(row).contains(text) }

    /**
     * Walks the view tree depth first. Buttons are TextViews too, so their labels count.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sortingByPriceLowToHighReordersTheProductsAndIsRecordedAsASort() {
        val screen = open("lips")
        assertEquals(listOf("Matte As Hell Crayon Lipstick", "Smudge Me Not Liquid Lipstick"), titles(screen))
        val events = com.webengage.sdk.android.WebEngage.get().analytics().events
        // Cleared after the screen loads, so only events caused by the sort are checked.
        events.clear()
        screen.findViewById<View>(R.id.button_sort).performClick()
        // Runs the main looper so the sort dialog fragment is committed and can be found by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(app.collection.adapter.SortDialog::class.java.name)!!
        val sorts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view_sort)
        rowWithText(sorts, "Price: Low to High").findViewById<View>(R.id.textview_filter).performClick()
        // A low-to-high price sort puts Smudge Me Not first, reversing the default order.
        Screens.idleUntil { titles(screen).firstOrNull() == "Smudge Me Not Liquid Lipstick" }
        val names = events.map { it.name }
        // The event names are the failure message. The sort must record both collection_sort and
        // sort, and no checkout_step.
        assertTrue(names.toString(), "checkout_step" !in names && names.containsAll(listOf("collection_sort", "sort")))
    }

    @Test
    fun aSortWhoseReloadFailsLeavesTheSortBarToPickAgain() {
        val screen = open("lips")
        val pick = { label: String ->
            screen.findViewById<View>(R.id.button_sort).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = screen.supportFragmentManager.findFragmentByTag(app.collection.adapter.SortDialog::class.java.name)!!
            rowWithText(dialog.requireView().findViewById(R.id.recycler_view_sort), label).findViewById<View>(R.id.textview_filter).performClick()
        }
        // The backend URL is read from this system property, so changing it sends the sort's
        // reload to a path under offline/.
        val url = System.getProperty("backend.url")
        System.setProperty("backend.url", url + "offline/") // the server answers 404
        // The reply held before the sort, so the wait below can tell when a new one has arrived.
        val loaded = screen.getResponse()
        try {
            pick("Price: Low to High")
            // Waits for a reply that is a new object and no longer LOADING, meaning the failed
            // reload has settled.
            Screens.idleUntil { screen.getResponse() !== loaded && screen.getResponse()?.statusForUI != com.app.sugarcosmetics.constants.Constants.Status.LOADING }
        } finally {
            // The URL is restored even if the wait above throws, so later tests reach the server
            // again.
            System.setProperty("backend.url", url)
        }
        // After the failure the sort and filter bar stays visible, and the same sort can be picked
        // again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.filter).visibility)
        pick("Price: Low to High")
        // With the URL back, the repeated pick reorders the list.
        Screens.idleUntil { titles(screen).firstOrNull() == "Smudge Me Not Liquid Lipstick" }
    }

    @Test
    fun aFilterNarrowsTheProductsAndClearingItShowsThemAll() {
        val screen = open("eyes")
        val all = titles(screen)
        Screens.idleUntil { screen.getResponse()?.resbody?.textFacets != null } // a next page's LOADING answer holds no facets
        screen.findViewById<View>(R.id.button_filter).performClick()
        // The result intent is consumed here; its request intent is handed back below with the
        // filter screen's result.
        val started = shadowOf(screen).nextStartedActivityForResult
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, started.intent).setup().get()
        // Opens the Product Type group so the child list shows its values.
        rowWithText(filters.findViewById(R.id.recycler_view_main), "Product Type").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val window = filters.window.decorView
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // The filter screen's window is measured, laid out and drawn at 480 by 800 so the child
        // list holds rows to click.
        window.measure(exactly(480), exactly(800)); window.layout(0, 0, 480, 800)
        window.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)))
        rowWithText(filters.findViewById(R.id.recycler_view_child), "Kajal").performClick()
        filters.findViewById<View>(R.id.button_done).performClick()
        // Delivers the filter screen's result to the collection as if it had finished with
        // RESULT_OK.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        Screens.idleUntil { titles(screen) == listOf("Kohl Of Honour Intense Kajal") }
        screen.findViewById<View>(R.id.clear_filter).performClick()
        // Clearing the filter brings back exactly the titles read before filtering.
        Screens.idleUntil { titles(screen) == all }
    }

    @Test
    fun doneOnTheReopenedFilterScreenKeepsTheChosenFilter() {
        val screen = open("eyes")
        // The filter button is pressed only once the reply carries facets.
        Screens.idleUntil { screen.getResponse()?.resbody?.textFacets != null }
        screen.findViewById<View>(R.id.button_filter).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, started.intent).setup().get()
        val window = filters.window.decorView
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        window.measure(exactly(480), exactly(800)); window.layout(0, 0, 480, 800)
        // Kajal is picked here without opening Product Type first.
        rowWithText(filters.findViewById(R.id.recycler_view_child), "Kajal").performClick()
        filters.findViewById<View>(R.id.button_done).performClick()
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        Screens.idleUntil { titles(screen) == listOf("Kohl Of Honour Intense Kajal") && screen.getResponse()?.resbody?.textFacets != null }
        // The narrowed reply, so the wait below can see that Done caused a new reload.
        val narrowed = screen.getResponse()
        // the filter screen opens again with Kajal ticked; Done, untouched, keeps it
        screen.findViewById<View>(R.id.button_filter).performClick()
        val again = shadowOf(screen).nextStartedActivityForResult
        val reopened = Robolectric.buildActivity(FiltersActivity::class.java, again.intent).setup().get()
        reopened.findViewById<View>(R.id.button_done).performClick()
        shadowOf(screen).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(reopened).resultIntent)
        // Waits for a new reply with facets, then checks that it still holds only Kajal.
        Screens.idleUntil { screen.getResponse() !== narrowed && screen.getResponse()?.resbody?.textFacets != null }
        assertEquals(listOf("Kohl Of Honour Intense Kajal"), titles(screen))
    }

    @Test
    fun aProductIsAddedToTheCartAndToTheWishlistAndRemovedFromItFromTheList() {
        val backend = TestBackend.start()
        // A ten-digit number: 95432 followed by 10000..99998, built the same way as the other
        // tests' phone numbers.
        val phone = "95432" + (10000 + (Math.random() * 89999).toInt())
        val (id, token, refresh) = backend.createCustomer(phone, "Ria")
        // Saves the customer as the signed-in user on the host activity before the collection
        // opens, so the cart and wishlist calls run for this customer.
        app.session2.UserSession.saveUserSession(host, app.session.UserObject("ria@example.com", null, null, "Ria", "Sen",
            com.app.sugarcosmetics.constants.Constants.LoginType.NORMAL, null, id, phone), app.session.SecurityToken(token, refresh))
        val screen = open("eyes")
        val kajal = rowWithText(screen.findViewById(R.id.recycler_view_collections), "Kohl Of Honour Intense Kajal")
        kajal.findViewById<View>(R.id.button).performClick()
        // The cart badge reads 1 once the add succeeds.
        Screens.idleUntil { screen.findViewById<TextView?>(R.id.cart_count)?.text == "1" }
        screen.findViewById<View>(R.id.counter_cart).performClick()
        // The cart counter opens the home screen.
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        kajal.findViewById<View>(R.id.image_view_wish_list).performClick()
        Screens.idleUntil {
            // The row is looked up again on each check instead of reusing the kajal view, since
            // the list may bind a different view after an update.
            val icon = rowWithText(screen.findViewById(R.id.recycler_view_collections), "Kohl Of Honour Intense Kajal")
                .findViewById<android.widget.ImageView>(R.id.image_view_wish_list)
            // The red heart resource marks the product as wishlisted.
            shadowOf(icon.drawable).createdFromResId == R.drawable.ic_wish_list_vone_red
        }
        val events = com.webengage.sdk.android.WebEngage.get().analytics().events
        // Cleared so only the events of the removal are checked.
        events.clear()
        val wished = rowWithText(screen.findViewById(R.id.recycler_view_collections), "Kohl Of Honour Intense Kajal")
        wished.findViewById<View>(R.id.image_view_wish_list).performClick()
        Screens.idleUntil {
            val icon = rowWithText(screen.findViewById(R.id.recycler_view_collections), "Kohl Of Honour Intense Kajal")
                .findViewById<android.widget.ImageView>(R.id.image_view_wish_list)
            shadowOf(icon.drawable).createdFromResId == R.drawable.ic_wish_list_vone
        }
        val names = events.map { it.name }
        // Removing must record remove_from_wishlist and neither purchase nor variant_view.
        assertTrue(names.toString(), "remove_from_wishlist" in names && "purchase" !in names && "variant_view" !in names)
    }

    /**
     * Each call consumes the next started intent and returns its product share URL extra, or null
     * when nothing was started.
     */
    private fun opened(from: Activity): String? = shadowOf(from).nextStartedActivity?.getStringExtra(com.app.sugarcosmetics.constants.Constants.PRODUCT_SHARE_URL)

    @Test
    fun aProductCardOrItsImageOpensTheProduct() {
        val screen = open("eyes")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_collections)
        rowWithText(list, "Kohl Of Honour Intense Kajal").performClick()
        // Tapping the card opens the product by its handle.
        assertEquals("kohl-of-honour-intense-kajal", opened(screen))
        val image = rowWithText(list, "Blend The Rules Eyeshadow Palette").findViewById<View>(R.id.image_view_collection)
        val t = android.os.SystemClock.uptimeMillis()
        // The image is tapped with raw touch down and up events 50 ms apart instead of
        // performClick.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Advances the main looper clock by 500 ms so tap handling posted with a delay can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals("blend-the-rules-eyeshadow-palette", opened(screen))
    }

    @Test
    fun aBulkBuyCollectionAddsItsSelectedProductsToTheBag() {
        val screen = open("gifting")
        // Both gifting products start ticked, and their prices add up to 1499.0.
        Screens.idleUntil { screen.findViewById<TextView>(R.id.button_add_bulk_buy).text == "Add Selected to Cart(1499.0)" }
        screen.findViewById<View>(R.id.button_add_bulk_buy).performClick()
        // The bulk add puts both variants, 10901 and 11001, in the bag.
        Screens.idleUntil { ShopPeek.cartVariants(TestBackend.start()).keys.containsAll(listOf(10901L, 11001L)) }
    }

    @Test
    fun theBulkBarShowsInPlaceOfSortAndFilterWhetherTheCollectionArrivesBeforeOrAfterTheScreenAttaches() {
        // Runs twice: once letting the collection arrive before the window is attached, once
        // after.
        for (early in listOf(true, false)) {
            val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
            IntentNavigator.openExternalLink(home, "https://in.sugarcosmetics.com/collections/gifting", Bundle())
            // The activity is resumed but not yet made visible, so its window is not attached.
            val controller = Robolectric.buildActivity(CollectionActivityV2::class.java, shadowOf(home).nextStartedActivity).create().start().postCreate(null).resume()
            // the page's LOADING and SUCCESS answers are both posted before the main thread runs, so only SUCCESS arrives
            Thread.sleep(1500)
            // In the early case the screen has already bound the bulk total before visible()
            // attaches the window.
            if (early) Screens.idleUntil { controller.get().findViewById<TextView>(R.id.button_add_bulk_buy).text.isNotEmpty() }
            val screen = controller.visible().get()
            // isShown can hold only after visible() attaches the window; the bulk bar must show
            // and the sort and filter bar must not.
            Screens.idleUntil { screen.findViewById<View>(R.id.layout_bulk_buy).isShown }
            assertFalse(screen.findViewById<View>(R.id.filter).isShown)
        }
    }

    @Test
    fun anUntickedBulkBuyProductLeavesTheTotalAndTheBagAndSelectAllCountsItAgain() {
        val screen = open("gifting")
        val total = { screen.findViewById<TextView>(R.id.button_add_bulk_buy).text.toString() }
        Screens.idleUntil { total() == "Add Selected to Cart(1499.0)" }
        val box = rowWithText(screen.findViewById(R.id.recycler_view_collections), "SUGAR E-Gift Card").findViewById<View>(R.id.checkbox_bulk_buy)
        // The box is set pressed before the click, as a finger tap would leave it.
        box.isPressed = true
        box.performClick()
        // Unticking the gift card lowers the total from 1499.0 to 999.0, so the card counts 500.0.
        assertEquals("Add Selected to Cart(999.0)", total())
        // A snapshot taken first, because the bag may already hold these variants from earlier
        // adds.
        val before = ShopPeek.cartVariants(TestBackend.start())
        screen.findViewById<View>(R.id.button_add_bulk_buy).performClick()
        // Only variant 10901 gains one; an absent entry counts as 0.
        Screens.idleUntil { ShopPeek.cartVariants(TestBackend.start())[10901L] == (before[10901L] ?: 0) + 1 }
        // Variant 11001, the unticked gift card, keeps its earlier quantity, or stays absent.
        assertEquals(before[11001L], ShopPeek.cartVariants(TestBackend.start())[11001L])
        screen.findViewById<View>(R.id.button_select_all).performClick()
        // Select all ticks the gift card again, and the total is back at 1499.0.
        assertEquals("Add Selected to Cart(1499.0)", total())
    }
}
