package com.app.sugarcosmetics.collections

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.IntentNavigator
import com.app.sugarcosmetics.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.TestBackend

/** A collection opened from a home-feed link (IntentNavigator.openExternalLink, as HomeFragment_V2 opens it). */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    private lateinit var host: AppCompatActivity

    @Before
    fun start() {
        TestBackend.start()
        Screens.firebase()
        val c = Robolectric.buildActivity(AppCompatActivity::class.java)
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = c.setup().get()
        Settings.Secure.putString(host.contentResolver, "android_id", "collection-device")
    }

    private fun open(handle: String): CollectionActivityV2 {
        IntentNavigator.openExternalLink(host, "https://in.sugarcosmetics.com/collections/$handle", Bundle())
        val screen = Robolectric.buildActivity(CollectionActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Screens.idleUntil { titles(screen).isNotEmpty() }
        return screen
    }

    private fun titles(a: Activity): List<String> {
        val list = a.findViewById<RecyclerView>(R.id.recycler_view_collections)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview_title_collection).text.toString() }
    }

    @Test
    fun aCollectionOpensWithItsProducts() {
        val screen = open("eyes")
        assertEquals(listOf("Kohl Of Honour Intense Kajal", "Blend The Rules Eyeshadow Palette"), titles(screen))
    }
}
