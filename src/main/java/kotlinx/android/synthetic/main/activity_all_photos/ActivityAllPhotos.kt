package kotlinx.android.synthetic.main.activity_all_photos

import android.app.Activity
import android.widget.TextView
import com.app.sugarcosmetics.R

// Views of activity_all_photos.xml that the importing files use by id, as the Kotlin synthetic-view plugin gave them.
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
