/*
 * Properties that look up the saved-payment-mode screen's views by id on every read. Nothing is
 * cached, so each read searches the current view tree again.
 */
package kotlinx.android.synthetic.main.activity_saved_payment_mode

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.layout_secure: LinearLayout get() = findViewById(R.id.layout_secure)
val Activity.list_cardview: LinearLayout get() = findViewById(R.id.list_cardview)
/**
 * The declared type must match the view's class in the layout, or the read throws
 * ClassCastException.
 */
val Activity.recycler_view_cards: RecyclerView get() = findViewById(R.id.recycler_view_cards)
val Activity.layout_empty_state: LinearLayout get() = findViewById(R.id.layout_empty_state)
