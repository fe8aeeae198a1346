/*
 * Checks the account's order list and order detail screens for a new customer, with orders placed
 * through TestBackend. orderList places the orders and hands off to listed, which opens
 * OrderScreenActivity with the account tab's Orders intent and waits until the adapter holds the
 * expected count and rows are laid out. detail taps the first row and builds OrderDetailActivity
 * from the intent that tap started. WebEngage's recorded events are cleared before each action, so
 * each check sees only that action's events.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.webengage.sdk.android.WebEngage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AccountTab
import testing.Screens
import testing.SignedIn
import testing.TestBackend
import testing.visibleText
import java.util.Locale

/** The account's orders: the list of past orders, an order's detail. */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    private val backend = TestBackend.start()

    private fun orderList(orders: Int = 2): OrderScreenActivity {
        val id = SignedIn.newCustomer()
        // The second argument alternates 0, 1, 0, 1 across orders; two orders give one of each.
        repeat(orders) { backend.placeOrder(id, it % 2) }
        // The list is expected to load at most 20 orders at first, so 25 placed orders wait for 20
        // rows.
        return listed(minOf(orders, 20))
    }

    private fun listed(orders: Int): OrderScreenActivity {
        val list = Robolectric.buildActivity(OrderScreenActivity::class.java, AccountTab.open("Orders")).setup().get()
        val rv = rows(list)
        // Both checks are needed: the adapter count shows the data arrived, and a child count
        // above zero shows rows exist to tap or read.
        Screens.idleUntil { rv.adapter?.itemCount == orders && rv.childCount > 0 }
        return list
    }

    private fun rows(list: OrderScreenActivity) = list.findViewById<RecyclerView>(R.id.recycler_view_orders)

    /** The detail screen of the list's first (newest) order, opened by tapping its row. */
    private fun detail(): OrderDetailActivity {
        val list = orderList()
        // Child 0 is the first row laid out, the newest order.
        rows(list).getChildAt(0).performClick()
        return Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun theOrderListShowsThePastOrders() {
        val list = orderList()
        val text = list.visibleText()
        // Each order placed here is expected to show as holding one item.
        assertTrue(text, text.contains("1 items"))
        // the stand-in's orders are paid cash on delivery
        assertTrue(text, text.contains(list.getString(R.string.title_payment_cod_vone)))
    }

    @Test
    fun theOrderScreensChatsAreLoggedAsChatsNotProductShares() {
        val list = orderList()
        val events = WebEngage.get().analytics().events
        events.clear()
        shadowOf(list).clickMenuItem(R.id.navigation_chat)
        val names = events.map { it.name }
        assertTrue(names.toString(), "chat_opened" in names && "product_share" !in names)
        val detail = detail()
        events.clear()
        detail.findViewById<View>(R.id.textview_get_support).performClick()
        assertTrue(events.map { it.name }.toString(), events.none { it.name == "product_share" })
    }

    @Test
    fun theOrderListPagesThroughPastOrders() {
        val rv = rows(orderList(25))
        // Row 19 is the last of the first 20; scrolling there must load the remaining 5, bringing
        // the count to 25.
        rv.scrollToPosition(19)
        Screens.idleUntil { rv.adapter?.itemCount == 25 }
    }

    @Test
    fun anOrderOpensFromTheListOnAHindiDevice() {
        val before = Locale.getDefault()
        // The default locale is global to the JVM, so it is restored in finally even when an
        // assertion fails.
        Locale.setDefault(Locale("hi", "IN"))
        try {
            val list = orderList()
            rows(list).getChildAt(0).performClick()
            assertEquals(OrderDetailActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun anOrdersDetailShowsItsLinesAndTotals() {
        val screen = detail()
        Screens.idleUntil { true }
        val text = screen.visibleText()
        assertTrue(text, text.contains("ORDER NUMBER #"))
        // The totals must show a rupee sign followed by digits.
        assertTrue(text, text.contains(Regex("₹\\d+")))
        assertTrue(text, text.contains(screen.getString(R.string.title_payment_cod_vone)))
        // The first order row holds a status list; its first part holds a product list with
        // exactly one line.
        val order = screen.findViewById<RecyclerView>(R.id.recycler_view_products).getChildAt(0)
        val part = order.findViewById<RecyclerView>(R.id.recycler_view_order_status).getChildAt(0)
        assertEquals(1, part.findViewById<RecyclerView>(R.id.recycler_view_products).childCount)
    }

    @Test
    fun anOrderIsCancelledWithAReason() {
        val screen = detail()
        // the first commit keeps this button hidden on every order; its click runs the cancel flow
        screen.findViewById<View>(R.id.textview_cancel_order).performClick()
        // The wait ends when the confirmation dialog's OK button reads "Proceed To Cancel".
        Screens.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.btn_ok)?.text == "Proceed To Cancel" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        val reasons = { (ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view_reason)) }
        Screens.idleUntil { (reasons()?.childCount ?: 0) > 0 }
        // The first reason in the list is chosen; the final check expects its text, "Ordered by
        // mistake".
        reasons()!!.getChildAt(0).findViewById<View>(R.id.radioButton).performClick()
        Screens.idleUntil { true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        Screens.idleUntil { screen.isFinishing }
        // The list is reopened expecting both orders, and the cancelled one must show the message
        // with the chosen reason.
        val text = listed(2).visibleText()
        assertTrue(text, text.contains("Your order has been cancelled: Ordered by mistake"))
    }
}
