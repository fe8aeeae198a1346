/*
 * Shows the category list and starts a new categories request on creation, on pull-to-refresh and
 * on every resume. Each request builds a new CategoriesHttpHandler, which loads through viewModel
 * and feeds a CategoriesObserver. That observer fills adapter, re-enables the swipe layout and
 * clears the shared loading flag. Tapping a category row logs it to three analytics calls and
 * opens its url through IntentNavigator, with the categories screen as source.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.category.Category

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.adapters.CategoryAdapter
import app.cart2.CategoryViewModel
import app.navigation.IntentNavigator

class CategoriesFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created and assigned by CategoriesObserver on each successful response; null until the first
     * one.
     */
    var adapter: CategoryAdapter? = null
    /**
     * Resolved on first use and scoped to this fragment, so it survives view recreation;
     * CategoriesHttpHandler reads it.
     */
    val viewModel: CategoryViewModel by lazy {
        ViewModelProviders.of(this).get(
            CategoryViewModel::class.java
        )
    }

    var screenTitle="";
    var pageTitle=""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        refreshCategories()
        setupSwipeRefresh()
    }

    /**
     * The flag lives in the companion, so every CategoriesFragment instance shares it;
     * CategoriesObserver clears it after each response and skips the shimmer while it is true.
     */
    companion object {
        private var loading: Boolean = false
        fun isLoading(): Boolean {
            return loading
        }


        fun setLoading(isLoading: Boolean) {
            loading = isLoading
        }

    }

    fun refreshCategories() {
        initGetCategoriesWebServiceCall()
    }


    fun initGetCategoriesWebServiceCall() {

        // Swipe stays disabled while a request runs; CategoriesObserver turns it back on for null,
        // success and failure responses.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).setEnabled(false)
        CategoriesHttpHandler(this,activity).start()
    }

    fun setupSwipeRefresh() {

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).setColorSchemeColors(
            resources.getColor(
                R.color.colorAccent
            )
        )
    }

    /**
     * Only a category row (its root_main, wired by CategoryAdapter) is handled; other views are ignored.
     */
    override fun onClick(clickedView: View?) {
        if (clickedView?.id == R.id.root_main) {

            // CategoryAdapter must tag each row with its Category and an Int position; the plain
            // casts throw otherwise.
            val category = clickedView.getTag(R.string.tag_clicked_category) as Category
            val position = clickedView.getTag(R.string.tag_position) as Int
            AnalyticsTracker2.logCategoryClick(category.text.toString(), "Category Screen",position)

            AnalyticsTracker.trackQuantityChange(
                activity as AppCompatActivity,
                category.text.toString(),
                position
            )

            AnalyticsEvents.logSelectItem(context, category.text.toString())

            var clvrTapBundle = Bundle()
            clvrTapBundle.putString(
                Constants.source_Screen_Name, "categories screen"
            )

            IntentNavigator.openExternalLink(activity as AppCompatActivity, category.url, clvrTapBundle)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.navigation_notification).setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onRefresh() {
        refreshCategories()
    }

    /**
     * Runs after onActivityCreated too, so the first display fetches a second time here.
     */
    override fun onResume() {
        super.onResume()
        refreshCategories()
    }


}
