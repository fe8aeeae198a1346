package kotlinx.android.synthetic.main.adapter_layout_six.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.sugarcosmetics.R

/** The views of layout/adapter_layout_six.xml that the importing files use (stands in for the synthetic-views plugin). */
val View.imageview_six: AppCompatImageView get() = findViewById(R.id.imageview_six)
val View.textview_six: TextView get() = findViewById(R.id.textview_six)
