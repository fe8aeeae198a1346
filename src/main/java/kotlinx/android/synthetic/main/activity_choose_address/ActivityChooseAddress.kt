/*
 * Extension properties on Activity, one per view id of a checkout address screen: order totals,
 * product and address lists, and action buttons. Each getter runs findViewById on every access, so
 * nothing is cached and a view is found only after the activity's layout is set.
 */
package kotlinx.android.synthetic.main.activity_choose_address

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/** The views of layout/activity_choose_address.xml that the importing files use (stands in for the synthetic-views plugin). */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.button_checkout: View get() = findViewById(R.id.button_checkout)
val Activity.fab_add_address: View get() = findViewById(R.id.fab_add_address)
val Activity.recycler_view_products: RecyclerView get() = findViewById(R.id.recycler_view_products)
val Activity.value_text_view_sub_total: TextView get() = findViewById(R.id.value_text_view_sub_total)
val Activity.value_text_view_tax: TextView get() = findViewById(R.id.value_text_view_tax)
val Activity.value_text_view_discount: TextView get() = findViewById(R.id.value_text_view_discount)
val Activity.value_text_view_shipping: TextView get() = findViewById(R.id.value_text_view_shipping)
/**
 * value_text_view_Total, with a capital T, is its own id, apart from textview_total below.
 */
val Activity.value_text_view_Total: TextView get() = findViewById(R.id.value_text_view_Total)
val Activity.content_view_details: View get() = findViewById(R.id.content_view_details)
val Activity.textview_total: TextView get() = findViewById(R.id.textview_total)
val Activity.scrollView: View get() = findViewById(R.id.scrollView)
/**
 * The address list, found by its own id, apart from the product list above.
 */
val Activity.recycler_view_address: RecyclerView get() = findViewById(R.id.recycler_view_address)
