/*
 * Gives an Activity its toolbar, found by R.id.toolbar on each read.
 */
package kotlinx.android.synthetic.main.activity_upi_referral

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
