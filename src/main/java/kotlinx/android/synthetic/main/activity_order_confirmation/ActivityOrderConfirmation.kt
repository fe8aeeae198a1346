/*
 * Extension properties on Activity for an order confirmation screen: payment mode and quantity,
 * delivery name, address and phone, price lines, a referral card with share buttons, and a
 * continue-shopping button. Each getter runs findViewById on every access, so nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_order_confirmation

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.content_invoice: LinearLayout get() = findViewById(R.id.content_invoice)
val Activity.textview_payment_mode: TextView get() = findViewById(R.id.textview_payment_mode)
val Activity.textview_order_quantity: TextView get() = findViewById(R.id.textview_order_quantity)
val Activity.recycler_view_products_images: RecyclerView get() = findViewById(R.id.recycler_view_products_images)
val Activity.textView_name: TextView get() = findViewById(R.id.textView_name)
val Activity.textView_address: TextView get() = findViewById(R.id.textView_address)
val Activity.textView_phoneNumber: TextView get() = findViewById(R.id.textView_phoneNumber)
val Activity.value_text_view_sub_total: TextView get() = findViewById(R.id.value_text_view_sub_total)
val Activity.value_text_view_tax: TextView get() = findViewById(R.id.value_text_view_tax)
val Activity.value_text_view_shipping: TextView get() = findViewById(R.id.value_text_view_shipping)
/**
 * Loyalty discount has a row layout, a dash view and a value text; the plain discount below has
 * only a dash view and a value text.
 */
val Activity.layout_text_view_loyalty_discount: LinearLayout get() = findViewById(R.id.layout_text_view_loyalty_discount)
/**
 * Dash views are typed plain View, so only visibility and other View methods apply.
 */
val Activity.value_dash_view_loyalty_discount: View get() = findViewById(R.id.value_dash_view_loyalty_discount)
val Activity.value_text_view_loyalty_discount: TextView get() = findViewById(R.id.value_text_view_loyalty_discount)
val Activity.value_dash_view_discount: View get() = findViewById(R.id.value_dash_view_discount)
val Activity.value_text_view_discount: TextView get() = findViewById(R.id.value_text_view_discount)
val Activity.value_text_view_Total: TextView get() = findViewById(R.id.value_text_view_Total)
/**
 * Referral block: card and code tab as LinearLayout, then the referral text and two share buttons,
 * each by its own id.
 */
val Activity.refer_card: LinearLayout get() = findViewById(R.id.refer_card)
val Activity.refer_code_tab: LinearLayout get() = findViewById(R.id.refer_code_tab)
val Activity.text_view_referral_text: TextView get() = findViewById(R.id.text_view_referral_text)
val Activity.btn_share: Button get() = findViewById(R.id.btn_share)
val Activity.btn_share_whatsapp: Button get() = findViewById(R.id.btn_share_whatsapp)
val Activity.btn_continue_shopping: Button get() = findViewById(R.id.btn_continue_shopping)
/**
 * Typed with the fully qualified android.widget.ProgressBar, the same class the other screens'
 * files import.
 */
val Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
