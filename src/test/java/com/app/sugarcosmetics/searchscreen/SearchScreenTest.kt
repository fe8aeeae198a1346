package com.app.sugarcosmetics.searchscreen

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.IntentNavigator
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.TestBackend

/** The search screen as the home screen's search action opens it (IntentNavigator.openUpdateSearchScreen). */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val backend = TestBackend.start()
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        Screens.firebase()
        val c = Robolectric.buildActivity(AppCompatActivity::class.java)
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = c.setup().get()
        Settings.Secure.putString(host.contentResolver, "android_id", "search-device")
        UserSession.logout(host)
    }

    private fun open(): SearchScreenActivity {
        IntentNavigator.openUpdateSearchScreen(host, Bundle().apply { putString(Constants.Source_Screen_Name, "home screen") })
        return Robolectric.buildActivity(SearchScreenActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun search(screen: SearchScreenActivity, text: String) {
        val box = screen.findViewById<EditText>(R.id.editext_search)
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun titles(screen: SearchScreenActivity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_search)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview_title_search).text.toString() }
    }

    private fun history(screen: SearchScreenActivity): List<String> {
        val chips = screen.findViewById<ChipGroup>(R.id.recycler_view_history)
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
    fun aSearchWithNoMatchShowsTheEmptyState() {
        val screen = open()
        search(screen, "zzqqxx")
        Screens.idleUntil { screen.findViewById<View>(R.id.layout_empty_state).visibility == View.VISIBLE }
        assertTrue(titles(screen).isEmpty())
    }

    @Test
    fun aSignedInUsersSearchesAreKeptAndCleared() {
        val phone = "97654" + (10000 + (Math.random() * 89999).toInt())
        val (id, token, refresh) = backend.createCustomer(phone, "Asha")
        UserSession.saveUserSession(host, UserObject("asha@example.com", null, null, "Asha", "Rao", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
        val first = open()
        search(first, "lipstick")
        Screens.idleUntil { titles(first).isNotEmpty() }

        val again = open()
        Screens.idleUntil { history(again) == listOf("lipstick") }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.content_search_history).visibility)
        again.findViewById<View>(R.id.text_view_clear_history).performClick()
        Screens.idleUntil { again.findViewById<View>(R.id.content_search_history).visibility == View.GONE }
        assertTrue(history(again).isEmpty())
    }
}
