package kotlinx.android.synthetic.main.adapter_layout_seven.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.sugarcosmetics.R

/** The views of layout/adapter_layout_seven.xml that the importing files use (stands in for the synthetic-views plugin). */
val View.imageview: AppCompatImageView get() = findViewById(R.id.imageview)
val View.hours: TextView get() = findViewById(R.id.hours)
val View.textViewCollectionBannerTimer: LinearLayout get() = findViewById(R.id.textViewCollectionBannerTimer)
val View.textViewOffer: TextView get() = findViewById(R.id.textViewOffer)
