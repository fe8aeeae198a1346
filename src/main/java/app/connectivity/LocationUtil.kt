/*
 * Reports whether location services are on and prompts the user to turn them on. Location counts
 * as enabled when either the GPS or the network provider is active, and the prompt is a dialog
 * that cannot be dismissed with Back or an outside tap.
 */
package app.connectivity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.app.sugarcosmetics.R

object LocationUtil {
    fun isLocationEnabled(context: Context): Boolean {
        val lm:LocationManager  = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Tapping the dialog's single button opens the system location settings screen.
     */
    fun showEnableGpsDialog(context: Context){
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.enable_gps))
            .setMessage(context.getString(R.string.required_for_this_app))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.enable_now)) { dialog, which ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }.show()
    }


}
