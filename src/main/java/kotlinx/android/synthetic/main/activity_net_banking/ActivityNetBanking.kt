/*
 * Extension properties on Activity for a bank list screen: toolbar, search view and list. Each
 * access runs findViewById again.
 */
package kotlinx.android.synthetic.main.activity_net_banking

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.searchview.SimpleSearchView

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.searchView: SimpleSearchView get() = findViewById(R.id.searchView)
val Activity.recycler_view_banks: RecyclerView get() = findViewById(R.id.recycler_view_banks)
