/*
 * Toolbar and its title text for a rewards screen, each found by findViewById on every access.
 */
package kotlinx.android.synthetic.main.activity_new_rewards

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
