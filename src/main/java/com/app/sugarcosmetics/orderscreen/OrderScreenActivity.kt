/*
 * Lists the signed-in customer's orders as a paged list, with pull-to-refresh, a shimmer
 * placeholder and an empty state. onCreate passes the session token to loadOrders. loadOrders
 * builds the adapter once, starts paging in OrdersViewModel with a customer_id map, feeds each
 * PagedList to the adapter, and watches responseLiveData to switch the shimmer, the empty state
 * and the refresh spinner. Tapping an order opens its detail for a result, and RESULT_OK for the
 * refresh code reloads the list without the first-load shimmer. Without a session token, nothing
 * loads.
 */
package com.app.sugarcosmetics.orderscreen

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import androidx.paging.PagedList
import app.decor.TopOffsetDecoration as OrderItemDecoration
import app.orderdetail.OrderDetailViewModel
import app.orderdetail.OrdersAdapter as OrderScreenAdapter
import app.orderdetail.OrdersViewModel
import kotlinx.android.synthetic.main.activity_order_screen.*
import app.navigation.IntentNavigator
import app.session2.UserSession

class OrderScreenActivity : SugarActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the last response from responseLiveData; it is stored on every change, including null.
     */
    var ordersResponse: OrdersResponse? = null
    /**
     * Created once by setupRecyclerView. It stays null when there is no session token, and
     * submitOrderList then does nothing.
     */
    private var adapter: OrderScreenAdapter? = null
    private var lastClickTime: Long = 0

    private val ordersViewModel by lazy {
        ViewModelProvider(this).get(OrdersViewModel::class.java)
    }
    private val detailViewModel by lazy {
        ViewModelProvider(this).get(OrderDetailViewModel::class.java)
    }
    /**
     * True until a detail screen returns RESULT_OK. While it is true, a LOADING status shows the
     * shimmer; afterwards, later loads keep the shimmer hidden.
     */
    private var initialLoad = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_screen)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar_title.text = "Orders"
        swipe_order.setOnRefreshListener(this)
        swipe_order.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Without a token, loadOrders does nothing, leaving the screen without an adapter.
        loadOrders(UserSession.getSessionToken())
    }

    private fun setupRecyclerView() {
        // The guard keeps the adapter, layout manager and item decoration from being set up twice;
        // each extra addItemDecoration call would stack another offset.
        if (adapter == null) {
            adapter = OrderScreenAdapter(this)
            recycler_view_orders.adapter = adapter
            recycler_view_orders.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recycler_view_orders.addItemDecoration(OrderItemDecoration())
            recycler_view_orders.visibility = View.VISIBLE
        }
    }

    private fun getInitialLoad(): Boolean {
        return initialLoad
    }

    /**
     * Renamed on the JVM because the public ordersResponse property already generates a setter
     * named setOrdersResponse with the same signature.
     */
    @JvmName("setOrdersResponseFun")
    private fun setOrdersResponse(response: OrdersResponse?) {
        this.ordersResponse = response
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for the refresh request code triggers a refresh. Clearing initialLoad
        // first keeps the shimmer off for that reload, and a missing token skips the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.refresh) {
            initialLoad = false
            UserSession.getSessionToken()?.let {
                val map = HashMap<String, String>()
                map.put("customer_id", it)
                getOrdersViewModel().refresh(map)
            }
        }
    }

    override fun onClick(v: View?) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        // The time is updated only for accepted taps, so with taps at 1000 and 1700 ms only the
        // first counts, and a tap at 2100 ms passes. The gap check covers every id, including the
        // tracking row.
        lastClickTime = SystemClock.elapsedRealtime()
        when (v?.id) {
            // The three order-row ids behave the same way. The tagged order, which must be
            // present, is parcelled, and the detail screen opens with the refresh request code so
            // its RESULT_OK comes back to onActivityResult.
            R.id.main -> {
                (v?.getTag(R.string.tag_order_detail) as Resbody).let {
                    Bundle().apply {
                        putParcelable(
                            Constants.Bundle.order_Detail, it
                        )

                    }.also {
                        IntentNavigator.openOrderDetailForResult(
                            this@OrderScreenActivity,
                            it,
                            Constants.RequestCode.refresh
                        )
                    }
                }
            }
            R.id.button_view_details -> {
                (v?.getTag(R.string.tag_order_detail) as Resbody).let {
                    Bundle().apply {
                        putParcelable(
                            Constants.Bundle.order_Detail, it
                        )
                    }.also {
                        IntentNavigator.openOrderDetailForResult(
                            this@OrderScreenActivity,
                            it,
                            Constants.RequestCode.refresh
                        )
                    }
                }
            }
            R.id.main_for_line_items -> {
                (v?.getTag(R.string.tag_order_detail) as Resbody).let {
                    Bundle().apply {
                        putParcelable(
                            Constants.Bundle.order_Detail, it
                        )
                    }.also {
                        IntentNavigator.openOrderDetailForResult(
                            this@OrderScreenActivity,
                            it,
                            Constants.RequestCode.refresh
                        )
                    }
                }
            }

            // Logs the status view and opens the first fulfillment's tracking URL in the common
            // web view; an order without fulfillments gives a null URL.
            R.id.parent_when_tracking_available -> {
                (v?.getTag(R.string.tag_order_detail) as Resbody).let {
                    AnalyticsTracker2.trackOrderStatusOpened(
                        this,
                        it.orders,
                        it.order_number.toString(),
                        "From My Account"
                    )
                    AnalyticsTracker.trackOrdersViewed(
                        this,
                        it.orders,
                        it.order_number.toString(),
                        "From My Account"
                    )
                    val menu =
                        Menu(
                            null,
                            "Order Status",
                            it.fulfillments?.get(0)?.tracking_url
                        )
                    val bundle = Bundle()
                    bundle.putParcelable(Constants.Intent.Menu, menu)
                    val intent =
                        Intent(
                            this@OrderScreenActivity,
                            CommonWebViewActivity::class.java
                        )
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_screen, menu)
        return true
    }

    /**
     * True is returned for every item, so unknown items count as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.navigation_chat -> {
                FreshChatApi.startChat(
                    this,
                    Constants.ScreenName.myOrders
                )
                AnalyticsTracker2.trackChatOpened(this, Constants.ScreenName.myOrders)
                AnalyticsTracker.trackSupportTapped(this,Constants.ScreenName.myOrders)
            }
        }
        return true
    }

    /**
     * The shimmer is started again in onResume; its visibility alone decides whether the
     * placeholder shows.
     */
    override fun onPause() {
        shimmer_view_container.stopShimmer()
        super.onPause()
    }

    /**
     * Scrolls to the top and refreshes with the customer_id map. Swipe stays disabled until a
     * status other than LOADING re-enables it, and without a token the spinner is simply stopped.
     */
    override fun onRefresh() {
        UserSession.getSessionToken()?.let {
            val map = HashMap<String, String>()
            map.put("customer_id", it)
            recycler_view_orders.scrollToPosition(0)
            getOrdersViewModel().refresh(map)
            swipe_order.isEnabled = false
            swipe_order.isRefreshing = true
        } ?: run { swipe_order.isRefreshing = false }
    }

    override fun onResume() {
        super.onResume()
        shimmer_view_container.startShimmer()
    }


    /**
     * Emptiness comes from the adapter's current PagedList, not from the response; a null list
     * counts as 0 and shows the empty layout.
     */
    private fun updateEmptyState() {

        if ((((recycler_view_orders.adapter) as OrderScreenAdapter).currentList?.size
                ?: 0) > 0
        ) {
            layout_empty_state.visibility = View.GONE
        } else {
            layout_empty_state.visibility = View.VISIBLE
        }
    }


    @JvmName("getOrdersViewModelFun")
    private fun getOrdersViewModel(): OrdersViewModel {
        return ordersViewModel
    }

    private fun loadOrders(sessionToken: String?) {
        sessionToken?.let {
            setupRecyclerView()
            val map = HashMap<String, String>()
            map.put("customer_id", it)
            getOrdersViewModel().initPaging(map)
            getOrdersViewModel().pagedList?.observe(this@OrderScreenActivity, Observer<PagedList<Resbody>> {
                submitOrderList(
                    this, it
                )
            })
            getOrdersViewModel().responseLiveData?.observe(this, object : Observer<OrdersResponse?> {

                override fun onChanged(response: OrdersResponse?) {
                    setOrdersResponse(response)
                    response?.let {
                        // While the swipe spinner runs, LOADING leaves the shimmer as it is;
                        // otherwise the shimmer shows only on the first load.
                        when (it.statusForUI) {
                            Constants.Status.LOADING -> {
                                if (!swipe_order.isRefreshing) {
                                    if (getInitialLoad()) {
                                        shimmer_view_container.visibility = View.VISIBLE
                                    } else {
                                        shimmer_view_container.visibility = View.GONE
                                    }
                                }
                            }
                            Constants.Status.SUCCESS -> {
                                shimmer_view_container.visibility = View.GONE
                                // On success, a null or empty resbody defers to the adapter's list
                                // to decide the empty state, while a non-empty resbody hides the
                                // empty layout directly. Both paths stop the spinner and re-enable
                                // swipe.
                                layout_holder_order_screen.visibility = View.GONE
                                it.resbody?.let {
                                    if (it.isEmpty()) {
                                        refreshEmptyState(this@OrderScreenActivity)
                                    } else {
                                        layout_empty_state.visibility = View.GONE
                                    }
                                } ?: refreshEmptyState(this@OrderScreenActivity)
                                swipe_order.isRefreshing = false
                                swipe_order.isEnabled = true
                            }
                            Constants.Status.FAILED -> {
                                shimmer_view_container.visibility = View.GONE
                                refreshEmptyState(this@OrderScreenActivity)
                                swipe_order.isRefreshing = false
                                swipe_order.isEnabled = true
                            }
                            else -> {
                                shimmer_view_container.visibility = View.GONE
                                swipe_order.isRefreshing = false
                                swipe_order.isEnabled = true
                            }
                        }
                    } ?: run {
                        shimmer_view_container.visibility = View.GONE
                        refreshEmptyState(this@OrderScreenActivity)
                        swipe_order.isRefreshing = false
                        swipe_order.isEnabled = true
                    }


                }
            })
        }
    }

    /**
     * These helpers take the activity explicitly, so observer code can reach its private adapter
     * and updateEmptyState.
     */
    companion object {
        fun submitOrderList(
            activity: OrderScreenActivity,
            orders: PagedList<Resbody>?
        ) {
            activity.adapter?.submitList(orders)
        }

        fun refreshEmptyState(activity: OrderScreenActivity) {
            activity.updateEmptyState()
        }


    }

}
