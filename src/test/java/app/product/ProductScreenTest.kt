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
import testing.Screens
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

    @Test
    fun showsTheProduct() {
        val a = open("matte-as-hell-crayon-lipstick")
        Screens.idleUntil { "Matte As Hell Crayon Lipstick" in texts(a) }
        println(texts(a))
    }
}
