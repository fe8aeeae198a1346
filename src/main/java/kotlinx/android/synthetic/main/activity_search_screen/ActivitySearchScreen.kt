/*
 * Each property calls findViewById on the receiving Activity when it is read, so the view is found
 * afresh every time and no reference is held between reads. The properties must be read only after
 * this layout has been set as the activity's content, because the search finds views only in the
 * current view tree.
 */
package kotlinx.android.synthetic.main.activity_search_screen

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

// Views of activity_search_screen.xml that the importing files use by id, as the Kotlin synthetic-view plugin gave them.
val Activity.button_filter: AppCompatButton get() = findViewById(R.id.button_filter)
val Activity.button_sort: AppCompatButton get() = findViewById(R.id.button_sort)
/**
 * Typed as plain View, so callers reach only View members without a further cast.
 */
val Activity.content_add_to_cart: View get() = findViewById(R.id.content_add_to_cart)
val Activity.editext_search: AppCompatEditText get() = findViewById(R.id.editext_search)
val Activity.image_view_back_button: ImageView get() = findViewById(R.id.image_view_back_button)
val Activity.image_view_close: ImageView get() = findViewById(R.id.image_view_close)
val Activity.image_view_wishlist: ImageView get() = findViewById(R.id.image_view_wishlist)
/**
 * layout_empty_state is also declared on Activity in the saved-payment-mode package, with the same
 * id. A file that imports both needs an alias for one of them.
 */
val Activity.layout_empty_state: LinearLayout get() = findViewById(R.id.layout_empty_state)
val Activity.layout_filter: LinearLayout get() = findViewById(R.id.layout_filter)
val Activity.recycler_view_search: RecyclerView get() = findViewById(R.id.recycler_view_search)
/**
 * The layout's view under this id must be a ProgressBar or a subclass, or the read throws
 * ClassCastException.
 */
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
