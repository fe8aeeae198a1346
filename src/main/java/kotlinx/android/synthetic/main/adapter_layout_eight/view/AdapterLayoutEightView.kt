package kotlinx.android.synthetic.main.adapter_layout_eight.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.sugarcosmetics.R

/** The views of layout/adapter_layout_eight.xml that the importing files use (stands in for the synthetic-views plugin). */
val View.image_view_header: AppCompatImageView get() = findViewById(R.id.image_view_header)
val View.text_view_title: TextView get() = findViewById(R.id.text_view_title)
