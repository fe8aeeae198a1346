/*
 * Base activity that restores the user session before creation, then pins the font scale to 1 so
 * the device's text-size setting does not enlarge text. Subclasses may override two empty hooks.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.app.sugarcosmetics.SugarApplication

import app.session2.UserSession

open class SugarActivity : AppCompatActivity() {

    override fun onBackPressed() {
        finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UserSession.restoreSession(this, null)
        println("SavdInstance : $savedInstanceState")

        // A non-null saved state is swapped for null, so super.onCreate restores nothing from it
        // and fragments start fresh.
        if (savedInstanceState != null) {
            super.onCreate(null)
        } else {
            super.onCreate(savedInstanceState)

        }
        /*
        Disabling the font scaling of the device
         */
        val configuration: Configuration = resources.configuration
        configuration.fontScale = 1f
        val metrics: DisplayMetrics = resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // scaledDensity becomes density times 1, e.g. density 2.75 gives scaledDensity 2.75, so sp
        // units render like dp.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        baseContext.resources.updateConfiguration(resources.configuration, metrics)
        val sugarApplication = application as SugarApplication
    }


    open fun setHomeFragment() {}

    open fun notifyDataSetChangedForHomeScreenPager() {}
}
