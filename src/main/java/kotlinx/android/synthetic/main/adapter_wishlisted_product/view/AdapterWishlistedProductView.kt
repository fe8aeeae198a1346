/*
 * Properties on a View that search that view and its descendants by id on each read. The receiver
 * must be the row view inflated from this layout, because the search never goes above it.
 */
package kotlinx.android.synthetic.main.adapter_wishlisted_product.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.app.sugarcosmetics.R

// Views of adapter_wishlisted_product.xml that the importing files use by id, as the Kotlin synthetic-view plugin gave them.
val View.button_tags: AppCompatButton get() = findViewById(R.id.button_tags)
/**
 * image_view_wish_list and image_view_wishlist on the next line are two distinct ids. The
 * underscore decides which view is found.
 */
val View.image_view_wish_list: ImageView get() = findViewById(R.id.image_view_wish_list)
val View.image_view_wishlist: ImageView get() = findViewById(R.id.image_view_wishlist)
val View.linear_layout_shades: LinearLayout get() = findViewById(R.id.linear_layout_shades)
val View.textview_compare_price_wishlist: TextView get() = findViewById(R.id.textview_compare_price_wishlist)
val View.textview_discount_wishlist: TextView get() = findViewById(R.id.textview_discount_wishlist)
val View.textview_out_of_stock_wishlist: TextView get() = findViewById(R.id.textview_out_of_stock_wishlist)
val View.textview_price_wishlist: TextView get() = findViewById(R.id.textview_price_wishlist)
val View.textview_shade_count: TextView get() = findViewById(R.id.textview_shade_count)
val View.textview_title_wishlist: TextView get() = findViewById(R.id.textview_title_wishlist)
