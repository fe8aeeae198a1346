package kotlinx.android.synthetic.main.fragment_1

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/** The views of layout/fragment_1.xml that the importing files use (stands in for the synthetic-views plugin). */
val Fragment.recycle_view_Categories_new: RecyclerView get() = requireView().findViewById(R.id.recycle_view_Categories_new)
