package kotlinx.android.synthetic.main.adapter_category_left.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.sugarcosmetics.R

/** The views of layout/adapter_category_left.xml that the importing files use (stands in for the synthetic-views plugin). */
val View.image_view_category_image: AppCompatImageView get() = findViewById(R.id.image_view_category_image)
val View.textview_category_name: TextView get() = findViewById(R.id.textview_category_name)
val View.root_main: View get() = findViewById(R.id.root_main)
