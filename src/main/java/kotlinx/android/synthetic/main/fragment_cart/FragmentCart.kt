/*
 * Properties on a Fragment that find the cart layout's views through requireView(). They work only
 * while the fragment has a view, from the end of onCreateView until onDestroyView. Outside that
 * window requireView() throws IllegalStateException.
 */
package kotlinx.android.synthetic.main.fragment_cart

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R

/** The views of layout/fragment_cart.xml that the importing files use (stands in for the synthetic-views plugin). */
val Fragment.holder_for_wishlist: FrameLayout get() = requireView().findViewById(R.id.holder_for_wishlist)
val Fragment.value_text_view_sub_total: TextView get() = requireView().findViewById(R.id.value_text_view_sub_total)
val Fragment.value_text_view_tax: TextView get() = requireView().findViewById(R.id.value_text_view_tax)
val Fragment.value_text_view_discount: TextView get() = requireView().findViewById(R.id.value_text_view_discount)
val Fragment.value_text_view_shipping: TextView get() = requireView().findViewById(R.id.value_text_view_shipping)
val Fragment.value_text_view_Total: TextView get() = requireView().findViewById(R.id.value_text_view_Total)
val Fragment.textview_customer_deatil_offer: TextView get() = requireView().findViewById(R.id.textview_customer_deatil_offer)
/**
 * button_checkout is typed as a CardView, not a Button. The layout's view must be of that class,
 * or the read throws ClassCastException.
 */
val Fragment.button_checkout: CardView get() = requireView().findViewById(R.id.button_checkout)
val Fragment.editText_apply_offer: EditText get() = requireView().findViewById(R.id.editText_apply_offer)
