/*
 * A RecyclerView that, when a flag in the app's manifest meta-data is on, follows each
 * requestLayout with a posted layout pass over its current bounds. The flag is read once at
 * construction. It then doubles as a guard, so that only one such pass is queued at a time.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FWRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var requestedLayoutEnable: Boolean = getRequestedLayoutEnable()

    // Reads the opt-in flag from the application's manifest meta-data
    private fun getRequestedLayoutEnable() : Boolean {
        val appContext = context.applicationContext
        val applicationInfo: ApplicationInfo = appContext.packageManager
            .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data bundle or key yields false, so the extra layout pass stays off
        // unless the app opts in.
        return applicationInfo.metaData?.get("Firework:RecyclerViewRequestLayoutEnable") as Boolean? ?: false
    }

    override fun requestLayout() {
        super.requestLayout()
        if (requestedLayoutEnable) {
            // Cleared before posting and set again inside the posted block, so further
            // requestLayout calls made before the pass runs queue nothing more.
            requestedLayoutEnable = false
            // Lay out again once the current message has been handled
            post {
                requestedLayoutEnable = true
                layout(left, top, right, bottom)
                onLayout(false, left, top, right, bottom)
            }
        }
    }
}
