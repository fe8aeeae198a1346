/*
 * Extension properties on Activity for a payment screen: payment mode radios, proceed button,
 * product list, delivery address texts and price lines. Each getter runs findViewById on every
 * access, so nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_payment_screen

import android.app.Activity
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * A RadioGroup keeps only its direct child radio buttons exclusive, and the checked id can be read
 * from it.
 */
val Activity.radioPaymentMode: RadioGroup get() = findViewById(R.id.radioPaymentMode)
val Activity.radioPaytm: RadioButton get() = findViewById(R.id.radioPaytm)
val Activity.radioCod: RadioButton get() = findViewById(R.id.radioCod)
val Activity.button_proceed_to_payment: Button get() = findViewById(R.id.button_proceed_to_payment)
val Activity.recycler_view_products: RecyclerView get() = findViewById(R.id.recycler_view_products)
/**
 * Delivery address fields, one TextView each, from name down to pin code.
 */
val Activity.textview_name: TextView get() = findViewById(R.id.textview_name)
val Activity.textview_phone_number: TextView get() = findViewById(R.id.textview_phone_number)
val Activity.textview_address_line_one: TextView get() = findViewById(R.id.textview_address_line_one)
val Activity.textview_city: TextView get() = findViewById(R.id.textview_city)
val Activity.textview_state: TextView get() = findViewById(R.id.textview_state)
val Activity.textview_pin_code: TextView get() = findViewById(R.id.textview_pin_code)
/**
 * Price lines share ids with other screens' files, but each getter searches only this activity's
 * views.
 */
val Activity.value_text_view_sub_total: TextView get() = findViewById(R.id.value_text_view_sub_total)
val Activity.value_text_view_tax: TextView get() = findViewById(R.id.value_text_view_tax)
val Activity.value_text_view_discount: TextView get() = findViewById(R.id.value_text_view_discount)
val Activity.value_text_view_shipping: TextView get() = findViewById(R.id.value_text_view_shipping)
val Activity.value_text_view_Total: TextView get() = findViewById(R.id.value_text_view_Total)
