package kotlinx.android.synthetic.main.adapter_new_left_category.view

import android.view.View
import android.widget.ImageView
import com.app.sugarcosmetics.R

/** The views of layout/adapter_new_left_category.xml that the importing files use (stands in for the synthetic-views plugin). */
val View.imageView_Category: ImageView get() = findViewById(R.id.imageView_Category)
val View.layoutBig: View get() = findViewById(R.id.layoutBig)
