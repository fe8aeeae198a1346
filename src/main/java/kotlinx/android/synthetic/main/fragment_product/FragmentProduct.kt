/*
 * Properties that reach the product screen's views through the Fragment's requireView(). They
 * search the view tree by id each time they are read and keep no reference. A read before the
 * fragment's view is created, or after it is destroyed, throws IllegalStateException, so any
 * asynchronous callback that touches them must run while the view is alive. Each declared type is
 * cast onto whatever view the layout holds under that id.
 */
package kotlinx.android.synthetic.main.fragment_product

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.rd.PageIndicatorView

// Views of fragment_product.xml that the importing files use by id, as the Kotlin synthetic-view plugin gave them.
val Fragment.btn_try_on: Button get() = requireView().findViewById(R.id.btn_try_on)
val Fragment.button_add_to_cart: AppCompatButton get() = requireView().findViewById(R.id.button_add_to_cart)
val Fragment.button_choose_product_add_to_cart: AppCompatButton get() = requireView().findViewById(R.id.button_choose_product_add_to_cart)
/**
 * Despite the button_ prefix, this is typed as AppCompatTextView. The view under this id must be
 * that class or a subclass, or the read throws ClassCastException.
 */
val Fragment.button_choose_product_prepaid: AppCompatTextView get() = requireView().findViewById(R.id.button_choose_product_prepaid)
val Fragment.button_notify_me: AppCompatButton get() = requireView().findViewById(R.id.button_notify_me)
/**
 * These two add-to-cart ids are typed as plain View, so only View members are reachable without a
 * further cast.
 */
val Fragment.button_recently_viewed_add_to_cart: View get() = requireView().findViewById(R.id.button_recently_viewed_add_to_cart)
val Fragment.button_similar_product_add_to_cart: View get() = requireView().findViewById(R.id.button_similar_product_add_to_cart)
val Fragment.button_wish_list: AppCompatImageView get() = requireView().findViewById(R.id.button_wish_list)
val Fragment.card_choose_product: CardView get() = requireView().findViewById(R.id.card_choose_product)
/**
 * editext_pincode is the TextInputEditText. textinput_pincode below is the TextInputLayout, under
 * a separate id.
 */
val Fragment.editext_pincode: TextInputEditText get() = requireView().findViewById(R.id.editext_pincode)
val Fragment.indicator_single_product: PageIndicatorView get() = requireView().findViewById(R.id.indicator_single_product)
val Fragment.layout_content: ConstraintLayout get() = requireView().findViewById(R.id.layout_content)
val Fragment.layout_offers: LinearLayout get() = requireView().findViewById(R.id.layout_offers)
val Fragment.layout_you_tube: LinearLayout get() = requireView().findViewById(R.id.layout_you_tube)
val Fragment.recycler_view_html: RecyclerView get() = requireView().findViewById(R.id.recycler_view_html)
val Fragment.recycler_view_offers: RecyclerView get() = requireView().findViewById(R.id.recycler_view_offers)
val Fragment.recyclerview_variants: RecyclerView get() = requireView().findViewById(R.id.recyclerview_variants)
val Fragment.recyclerview_chooseProduct: RecyclerView get() = requireView().findViewById(R.id.recyclerview_chooseProduct)
val Fragment.textinput_pincode: TextInputLayout get() = requireView().findViewById(R.id.textinput_pincode)
/**
 * Named with a textview_ prefix but typed as WebView. The view under this id must be a WebView,
 * and it has no setText.
 */
val Fragment.textview_pincode_message: WebView get() = requireView().findViewById(R.id.textview_pincode_message)
val Fragment.txtview_offers: TextView get() = requireView().findViewById(R.id.txtview_offers)
val Fragment.txtview_show_more: TextView get() = requireView().findViewById(R.id.txtview_show_more)
val Fragment.txtview_view_all: TextView get() = requireView().findViewById(R.id.txtview_view_all)
val Fragment.viewpager_single_product: ViewPager get() = requireView().findViewById(R.id.viewpager_single_product)
val Fragment.youtube_player_view: YouTubePlayerView get() = requireView().findViewById(R.id.youtube_player_view)
/**
 * This toolbar goes through requireView(), while the activity packages' toolbar properties use
 * Activity.findViewById. The receiver type decides which one applies once both are imported.
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.textview_all_shades: TextView get() = requireView().findViewById(R.id.textview_all_shades)
/**
 * A second prepaid view id, also an AppCompatTextView, distinct from
 * button_choose_product_prepaid.
 */
val Fragment.button_choose_product_prepaid_typeTwo: AppCompatTextView get() = requireView().findViewById(R.id.button_choose_product_prepaid_typeTwo)
