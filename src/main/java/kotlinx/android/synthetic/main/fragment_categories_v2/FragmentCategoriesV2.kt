package kotlinx.android.synthetic.main.fragment_categories_v2

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R

/** The views of layout/fragment_categories_v2.xml that the importing files use (stands in for the synthetic-views plugin). */
val Fragment.progressBar2: ProgressBar get() = requireView().findViewById(R.id.progressBar2)
