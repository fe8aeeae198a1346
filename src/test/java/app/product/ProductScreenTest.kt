package app.product

import android.content.Intent
import android.net.Uri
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
import testing.Screens
import testing.ShopPeek
import testing.TestBackend

/** The product screen, opened as IntentNavigator.openProductScreenByUrl opens it (a product deep link). */
@RunWith(RobolectricTestRunner::class)
class ProductScreenTest {
    private val backend = TestBackend.start()
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Screens leave with the test, so the next test's home screen loads afresh. */
    @org.junit.After
    fun close() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : android.app.Activity> build(c: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(c, intent).also { screens += it }.setup().get()

    /** The home screen, the program's start, once its feed has loaded. */
    private fun home(): HomeScreenActivity {
        Screens.firebase()
        val home = build(HomeScreenActivity::class.java, null)
        Screens.idleUntil { (home.findViewById<RecyclerView>(R.id.recyclerview_home).adapter?.itemCount ?: 0) >= 7 }
        return home
    }

    /** The first shown view under [list] (its nested lists scrolled through) that [hit] accepts. */
    private fun find(list: RecyclerView, hit: (View) -> Boolean): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle()
            fun walk(v: View): View? = if (v.isShown && hit(v)) v else if (v is RecyclerView && v !== list) find(v, hit)
                else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) } else null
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
        find(home.findViewById(R.id.recyclerview_home)) { it.getTag(R.string.tag_handle) == handle }!!.performClick()
        return follow(home)
    }

    private fun texts(a: android.app.Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: android.view.View) {
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return out
    }

    private fun fragment(a: ProductScreenActivity) = a.currentFragment!!

    private fun loaded(handle: String, name: String): ProductScreenActivity {
        val a = open(handle)
        try { Screens.idleUntil { name in texts(a) && fragment(a).recyclerview_variants.adapter != null } } catch (e: AssertionError) { println("DBG " + texts(a) + " " + fragment(a).recyclerview_variants.adapter + " " + a.intent + a.intent.extras); throw e }
        return a
    }

    /** Clicks the shade at [position] as the user taps it in the shade list. */
    private fun pick(a: ProductScreenActivity, position: Int) {
        val list = fragment(a).recyclerview_variants
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.findViewById<android.view.View>(R.id.container_variant).performClick()
        Screens.idleUntil { true }
    }

    @Test
    fun showsNamePriceDiscountImagesAndShades() {
        val a = loaded("matte-as-hell-crayon-lipstick", "Matte As Hell Crayon Lipstick")
        Screens.idleUntil { "₹799" in texts(a) }
        val shown = texts(a)
        assertTrue(shown.toString(), "₹799" in shown && "(20% Off)" in shown)
        assertEquals(4, fragment(a).recyclerview_variants.adapter!!.itemCount)
    }

    @Test
    fun pickingAShadeShowsIt() {
        val a = loaded("smudge-me-not-liquid-lipstick", "Smudge Me Not Liquid Lipstick")
        pick(a, 2)
        Screens.idleUntil { fragment(a).fragmentProductBinding.variants?.id == 10203L }
        assertTrue(texts(a).toString(), texts(a).any { "Rust Lust" in it })
    }

    @Test
    fun addToCartPutsTheShownShadeInTheCart() {
        val a = loaded("ace-of-face-foundation-stick", "Ace Of Face Foundation Stick")
        pick(a, 1)
        val variant = fragment(a).fragmentProductBinding.variants!!.id!!
        assertEquals(10402L, variant)
        fragment(a).fragmentProductBinding.buyNowButton.performClick()
        Screens.idleUntil { ShopPeek.cartVariants(backend).containsKey(variant) }
    }

    private fun checkPincode(a: ProductScreenActivity, pincode: String): String? {
        val web = a.findViewById<android.webkit.WebView>(R.id.textview_pincode_message)
        a.findViewById<TextView>(R.id.editext_pincode).text = pincode
        fragment(a).fragmentProductBinding.productDetailsLayout.buttonSubmit.performClick()
        Screens.idleUntil { org.robolectric.Shadows.shadowOf(web).lastLoadDataWithBaseURL != null }
        assertEquals(android.view.View.VISIBLE, web.visibility)
        return org.robolectric.Shadows.shadowOf(web).lastLoadDataWithBaseURL.data
    }

    @Test
    fun deliveryCheckForAPincodeAndAWrongOne() {
        val a = loaded("tip-tac-toe-nail-colour", "Tip Tac Toe Nail Colour")
        val known = checkPincode(a, "400001")
        assertTrue(known, known!!.isNotEmpty())
        val short = checkPincode(loaded("tip-tac-toe-nail-colour", "Tip Tac Toe Nail Colour"), "4000")
        assertEquals(a.getString(R.string.title_pincode_should_valid_error_pdp), short)
    }
}
