/*
 * Fetches the category list, turns each category into a titled tab backed by its own Fragment_1
 * page, and supports pull-to-refresh. onActivityCreated wires the swipe listener and starts the
 * first load, and onRefresh starts later ones. Each load runs through a SugarHttpHandler whose
 * observer rebuilds the pager adapter and tabs on success. The companion flag refreshing and the
 * swipe layout's enabled state are set before a load and reset in each response handler shown, so
 * the next pull can start again.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cart2.CategoryViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import kotlinx.android.synthetic.main.fragment_categories_v2.*
import logging.AppLogger

class CategoriesFragmentV2 : Fragment(), View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tab titles in category order, cleared and refilled on each successful load so that index i
     * matches page i of the current adapter.
     */
    val titles = mutableListOf<String>()
    private var categoryCount: Int? = null
    private var lastIndex: Int? = null
    /**
     * True only after a successful load; reset to false on refresh, on a server failure and on a
     * null response.
     */
    var dataLoaded = false

    /**
     * Created on first use and scoped to this fragment, so every reload goes through the same
     * CategoryViewModel.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(CategoryViewModel::class.java)
    }

    fun loadCategories() {
        initGetCategoriesNewWebServiceCall()
    }

    private fun initGetCategoriesNewWebServiceCall() {
        // Pull-to-refresh stays off until a response handler below turns it back on, so a second
        // pull cannot start an overlapping request.
        this.swipe2_categories.isEnabled = false

        val sugarHttpHandler = object : SugarHttpHandler(activity as Context, R.id.fragment_categories2_holder) {

            override fun execute() {
                viewModel.loadCategoriesV2()?.observe(viewLifecycleOwner, object : SugarNonBlockingUiNetworkObserver<CategoryV2Response, RefreshTokenMainRespone>(this@CategoriesFragmentV2.progressBar2, this@CategoriesFragmentV2.activity as AppCompatActivity, this) {
                    // A pull-to-refresh already shows its own indicator, so the loader is skipped then
                    override fun loadingBeforeResponse() {
                        if (!refreshing) {
                            super.loadingBeforeResponse()
                        }

                    }

                    override fun responseIsOkWithSuccessFromSugarServer(responseObject: CategoryV2Response?) {
                        // With five categories, categoryCount is 5 and lastIndex is 4, so both
                        // loops run over 0..4; with none, lastIndex is -1 and the empty range adds
                        // no titles and no pages.
                        categoryCount = responseObject?.Resbody?.category!!.size
                        lastIndex = categoryCount!! - 1
                        titles.clear()
                        if (lastIndex != null) {
                            for (index in 0..lastIndex!!) {
                                titles.add(responseObject.Resbody?.category!![index].text.toString())
                            }
                        }

                        val adapter: CategoryPagerAdapter = CategoryPagerAdapter(
                                this@CategoriesFragmentV2.childFragmentManager
                        )

                        // Add Fragments to adapter one by one
                        for (index in 0..lastIndex!!) {
                            // Each page gets the whole Resbody plus its index and picks its own
                            // category from it.
                            adapter.addFragment(Fragment_1(responseObject.Resbody, index), titles[index])
                        }

                        val pagerManager = this@CategoriesFragmentV2.childFragmentManager
                        // FragmentPagerAdapter reuses a child fragment it finds under a position's
                        // tag instead of calling getItem, so the previous load's pages are
                        // detached and removed at once before the new adapter is attached;
                        // otherwise a refresh could keep showing the old pages.
                        this@CategoriesFragmentV2.viewPager_2.adapter = null
                        val cleanup = pagerManager.beginTransaction()
                        pagerManager.fragments.forEach { cleanup.remove(it) }
                        cleanup.commitNowAllowingStateLoss()
                        this@CategoriesFragmentV2.viewPager_2.adapter = adapter
                        // Tabs take their labels from getPageTitle, so this has to follow setting
                        // the adapter.
                        this@CategoriesFragmentV2.tabs.setupWithViewPager(this@CategoriesFragmentV2.viewPager_2)
                        AppLogger.log("value", titles.toString())

                        dataLoaded = true
                        this@CategoriesFragmentV2.swipe2_categories.isRefreshing = false
                        this@CategoriesFragmentV2.swipe2_categories.isEnabled = true
                        refreshing = false

                    }

                    // A server-side failure leaves the current pages in place but resets the
                    // refresh state the same way the success path does.
                    override fun responseIsOkWithFailFromSugarServer(failResponse: CategoryV2Response?) {
                        super.responseIsOkWithFailFromSugarServer(failResponse)
                        println("Error")
                        dataLoaded = false
                        this@CategoriesFragmentV2.swipe2_categories.isRefreshing = false
                        this@CategoriesFragmentV2.swipe2_categories.isEnabled = true
                        refreshing = false
                    }

                    override fun responseIsNull() {
                        super.responseIsNull()
                        dataLoaded = false
                        this@CategoriesFragmentV2.swipe2_categories.isRefreshing = false
                        this@CategoriesFragmentV2.swipe2_categories.isEnabled = true
                        refreshing = false
                    }

                })
            }

            // Asks the host activity to refresh the home screen pager; the cast requires the host
            // to be a SugarActivity.
            override fun notifyInternetChange() {
                val mainActivity = this@CategoriesFragmentV2.activity as SugarActivity
                mainActivity.notifyDataSetChangedForHomeScreenPager()
            }

        }
        sugarHttpHandler.start()


    }

    private fun setupSwipeRefresh() {
        this.swipe2_categories.setOnRefreshListener(this)
        this.swipe2_categories.setColorSchemeColors(resources.getColor(R.color.colorAccent))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_categories_v2, container, false)

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }


    /**
     * By this point the view is inflated, so the synthetic view references used by
     * setupSwipeRefresh and the first load resolve.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        setupSwipeRefresh()

        loadCategories()
    }

    /**
     * refreshing is set before the load so loadingBeforeResponse skips the progress bar, leaving
     * the swipe spinner as the only indicator until a handler clears it.
     */
    override fun onRefresh() {
        dataLoaded = false
        refreshing = true
        loadCategories()
        this.swipe2_categories.isEnabled = false
        this.swipe2_categories.isRefreshing = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance of this fragment.
         */
        var refreshing = false
    }

    /**
     * Pages and titles are held in two parallel lists that addFragment keeps in step; with this
     * behavior flag only the visible page is moved to the resumed state.
     */
    internal class CategoryPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList = mutableListOf<Fragment>()
        private val mFragmentTitleList = mutableListOf<String>()

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int) = mFragmentList[position]

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }

}
