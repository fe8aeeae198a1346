package kotlinx.android.synthetic.main.activity_photo_slider

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

// Views of activity_photo_slider.xml that the importing files use by id, as the Kotlin synthetic-view plugin gave them.
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.recycler_view_review: RecyclerView get() = findViewById(R.id.recycler_view_review)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.left: android.widget.ImageView get() = findViewById(R.id.left)
val Activity.right: android.widget.ImageView get() = findViewById(R.id.right)
