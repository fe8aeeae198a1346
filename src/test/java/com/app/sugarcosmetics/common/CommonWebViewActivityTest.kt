/*
 * Checks under Robolectric that CommonWebViewActivity, when started with a Menu extra, shows the
 * menu's title in the toolbar and loads the menu's URL with JavaScript on, and that without that
 * extra it loads nothing.
 */
package com.app.sugarcosmetics.common

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    @Test
    fun aMenuItemOpensItsPageUnderItsTitle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity::class.java)
            .putExtra(Constants.Intent.menu, Menu(3, "Store Locator", "https://in.sugarcosmetics.com/pages/store-locator"))
        // setup() takes the activity through create, start and resume, so its handling of the
        // intent extra has finished before the asserts read the views.
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()

        assertEquals("Store Locator", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val web = activity.findViewById<WebView>(R.id.webView1)
        assertEquals("https://in.sugarcosmetics.com/pages/store-locator", shadowOf(web).lastLoadedUrl)
        assertEquals(true, web.settings.javaScriptEnabled)
    }

    @Test
    fun withoutAMenuThePageStaysBlank() {
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java).setup().get()
        // lastLoadedUrl stays null only while loadUrl has never been called on this WebView, so a
        // blank page here means no call at all.
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)
    }
}
