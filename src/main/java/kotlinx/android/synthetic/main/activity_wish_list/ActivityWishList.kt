package kotlinx.android.synthetic.main.activity_wish_list

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R

// Views of activity_wish_list.xml that the importing files use by id, as the Kotlin synthetic-view plugin gave them.
val Activity.button_shop_now: AppCompatButton get() = findViewById(R.id.button_shop_now)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
