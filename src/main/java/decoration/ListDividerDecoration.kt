package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A divider line between the rows of a vertical list. */
class ListDividerDecoration(context: Context) : DividerItemDecoration(context, RecyclerView.VERTICAL)
