/*
 * Drives the cart's request classes straight against the test backend with no screen. setUp signs
 * in a fresh customer and empties that customer's cart. answer then turns each request's LiveData
 * into a non-LOADING response, which the coupon test chains: apply a valid code, remove it, then
 * try an unknown one.
 */
package app.cart

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.AddToCartRequest
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestBackend
import testing.awaitLive

/** The cart's own request classes against the backend stand-in: lines, totals, quantity and coupons. */
@RunWith(RobolectricTestRunner::class)
class CartRequestsTest {
    /**
     * JUnit builds a new instance for each test method, so this start runs once per test.
     */
    private val backend = TestBackend.start()

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup(), since AppCompatActivity's onCreate throws
        // without one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        UserSession.logout(activity)
        // The phone is the prefix plus nanoTime modulo 100000, zero-padded to five digits. For
        // example, a remainder of 42 gives the suffix 00042, so each run signs up a new customer.
        val (id, token, refresh) = backend.createCustomer("98765" + (System.nanoTime() % 100000).toString().padStart(5, '0'), "Asha")
        UserSession.saveUserSession(activity, UserObject("asha@example.com", firstName = "Asha", customerId = id),
            SecurityToken(token, refresh))
        // The cart belongs to the device, so each test starts by removing the lines left before.
        answer(CartDetailRequest().request(CartQuantity()))?.resbody?.products?.forEach {
            // Each line is removed by its product id, its first variant's id and its whole
            // quantity.
            answer(RemoveSingleProductRequest().request(SingleProduct(it.id, it.variants?.get(0)?.id, it.quantity?.toInt(), null)))
        }
    }

    /** The request's answer, past the LOADING value its live data starts with. */
    private fun <T : SugarResponse> answer(live: LiveData<T>?): T? {
        var value: T? = null
        // The observer keeps only non-LOADING values, and a later one replaces an earlier one. The
        // last lambda, the wait condition handed to awaitLive, turns true once one is kept.
        awaitLive(live, Observer<T> { if (it.statusId != Constants.ResponseStatus.LOADING) value = it }) { value != null }
        return value
    }

    private fun addKajal(quantity: Int): ProductAddToCartResponse? =
        answer(AddToCartRequest().request(SingleProduct(110, 11001, quantity, null)))

    @Test
    fun aCouponAppliesAndIsRemovedAndAWrongOneIsRefused() {
        addKajal(3)
        val applied = answer(ApplyDiscountRequest().request(Discount("SUGAR10")))
        assertEquals("SUGAR10", applied?.resbody?.invoice?.discount_code)
        val removed = answer(RemoveApplyDiscountRequest().request(Discount("SUGAR10")))
        // takeIf turns an empty code into null, so both a null and an empty code count as removed.
        assertNull(removed?.resbody?.invoice?.discount_code?.takeIf { it.isNotEmpty() })
        val wrong = answer(ApplyDiscountRequest().request(Discount("NOSUCHCODE")))
        // A refused code is expected to come back with statusId 0 and a message, while the cart
        // keeps no code.
        assertEquals(0, wrong?.statusId)
        assertNotNull(wrong?.message)
        assertNull(wrong?.resbody?.invoice?.discount_code?.takeIf { it.isNotEmpty() })
    }
}
