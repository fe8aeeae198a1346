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
import org.junit.Assert.assertTrue
import testing.Screens
import testing.ShopPeek
import testing.TestBackend

/** The product screen, opened as IntentNavigator.openProductScreenByUrl opens it (a product deep link). */
@RunWith(RobolectricTestRunner::class)
class ProductScreenTest {
    private val backend = TestBackend.start()

    private fun open(handle: String): ProductScreenActivity {
        Screens.firebase()
        val url = "https://sugarcosmetics.com/products/$handle"
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductScreenActivity::class.java)
            .putExtra(Constants.PRODUCT_SHARE_URL, url).setData(Uri.parse(url))
        return Robolectric.buildActivity(ProductScreenActivity::class.java, intent).setup().get()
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
        Screens.idleUntil { name in texts(a) && fragment(a).recyclerview_variants.adapter != null }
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
