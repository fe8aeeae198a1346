/*
 * Shows a bottom sheet of sort options, built from a list and an optional preselected option that
 * newInstance stores in the arguments. onCreateView inflates the layout. onActivityCreated reads
 * the arguments back, wires the clear and cancel buttons, then calls setupViews to attach the
 * adapter and highlight the selection. Row clicks carrying a SortType tag reach onClick, which
 * records analytics, highlights the choice and notifies the DoneListener. Callers set the
 * listeners; without them, clicks only update the highlight.
 */
package app.collection.adapter

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.sort.SortType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SortDialog : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {

    var sortList: ArrayList<SortType>? = null
    var selectedSort: SortType? = null
    private var adapter: SortAdapter? = null
    private var doneListener: DoneListener? = null
    private var clearListener: ClearListener? = null

    companion object {
        /**
         * The selected sort is stored only when non-null, so onActivityCreated then reads null and
         * nothing is preselected.
         */
        fun newInstance(list: ArrayList<SortType>, sortType: SortType?): SortDialog {
            val bundle = Bundle()
            bundle.putParcelableArrayList(Constants.Bundle.SortList, list)
            if (sortType != null) {
                bundle.putParcelable(Constants.Bundle.SelectedSort, sortType)
            }
            val dialog = SortDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Must run after the view exists, since requireView throws otherwise; the decoration receives
     * the last index, e.g. 4 for five options, or null when sortList is null.
     */
    fun setupViews(sortType: SortType?) {
        adapter = SortAdapter(this, sortList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_sort).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_sort).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_sort).addItemDecoration(BottomSpacingDecoration(sortList?.size?.minus(1)))

        if (sortType != null) {
            selectSort(sortType)
        }
    }

    fun setClearListener(clearListener: ClearListener) {
        this.clearListener = clearListener
    }

    fun setDoneListener(doneListener: DoneListener) {
        this.doneListener = doneListener
    }

    abstract class ClearListener {
        abstract fun onClear()
    }

    abstract class DoneListener {
        abstract fun onSortSelected(sortType: SortType)
    }

    /**
     * Highlights by label through the adapter and redraws every row; before setupViews the adapter
     * is null, so only selectedSort changes.
     */
    fun selectSort(sortType: SortType?) {
        this.selectedSort = sortType
        adapter?.setQuery(sortType?.label)
        adapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reads back what newInstance stored; sortList stays null if no list was put in the
        // bundle.
        if (arguments != null) {
            selectedSort = arguments?.getParcelable(Constants.Bundle.SelectedSort)
            sortList = arguments?.getParcelableArrayList(Constants.Bundle.SortList)
        }
        requireView().findViewById<TextView>(R.id.clear_sort).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_cancel).setOnClickListener(this)
        setupViews(selectedSort)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.main, R.id.textview_filter -> {
                // The clicked view's tag must hold a SortType, otherwise the cast throws.
                val sort = view.getTag(R.string.tag_clicked_filter) as SortType
                AnalyticsTracker.trackCollectionSort(activity, sort.label)
                selectSort(sort)
                // The choice is reported at once and the sheet stays open.
                doneListener?.onSortSelected(sort)
            }
            R.id.clear_sort -> {
                // Only notifies the listener; selectedSort and the highlight are left as they
                // were.
                clearListener?.onClear()
            }
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_collection_sort_layout, container, false)
        view.setBackgroundResource(R.drawable.drawable_bottom_sheet_rounded_corner)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.itemId
        return true
    }
}
