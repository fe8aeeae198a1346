package com.app.sugarcosmetics.orderscreen

import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.Screens
import testing.SignedIn
import testing.TestBackend
import testing.visibleText

/** The account's orders: the list of past orders. */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    private val backend = TestBackend.start()

    private fun orderList(): OrderScreenActivity {
        val id = SignedIn.newCustomer()
        backend.placeOrder(id, 0)
        backend.placeOrder(id, 1)
        val list = Robolectric.buildActivity(OrderScreenActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view_orders)
        Screens.idleUntil { rv.adapter?.itemCount == 2 && rv.childCount > 0 }
        return list
    }

    @Test
    fun theOrderListShowsThePastOrders() {
        val text = orderList().visibleText()
        assertTrue(text, text.contains("1 items"))
    }
}
