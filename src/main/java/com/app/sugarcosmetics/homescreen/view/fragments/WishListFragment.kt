/*
 * Shows the signed-in user's wish list as a horizontal row. Each item can be added to the cart,
 * opened on its product screen, or subscribed to for a back-in-stock notice, and add-to-cart
 * successes are reported to analytics. onActivityCreated registers for remote-config updates and
 * then fetches the list. A successful, non-empty response reveals the header and feeds
 * bindWishListItems, which builds the adapter, and taps come back through onClick, which branches
 * on tags stored on the tapped view. After a successful add or an OK result from the product
 * screen, a parent CartFragment is refreshed, and the stock threshold set by onUpdateAvailable is
 * shared state read when analytics values are built.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import app.analytics.AppUpdateChecker
import app.analytics.AnalyticsTracker
import app.adapters.WishListAdapter
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session2.ProductType
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import refresh.Refreshable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.velsalin.fireworklibrary.views.HorizontalDivider
import wishlist.WishListViewModel

/**
 * Implements View.OnClickListener so it can be handed to WishListAdapter, and
 * AppUpdateChecker.UpdateListener so onUpdateAvailable can set the stock threshold.
 */
class WishListFragment : Fragment(), View.OnClickListener, AppUpdateChecker.UpdateListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use, which is
     * the fetch in onActivityCreated.
     */
    private val wishListViewModel: WishListViewModel by lazy {
        ViewModelProvider(this).get(WishListViewModel::class.java)
    }
    /**
     * Also fragment-scoped; both the add-to-cart and the notify-me requests go through it.
     */
    private val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }
    /**
     * Holds the last list passed to bindWishListItems; stays null until a non-empty response
     * arrives.
     */
    private var wishListItems: ArrayList<GetWishListResponseBody>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; progressBar, textview_missed_something and
        // recycler_missed_something are looked up later from this layout.
        return inflater.inflate(R.layout.fragment_wish_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registers this fragment for update callbacks before the fetch so onUpdateAvailable can
        // replace the default threshold of 0; until it fires, stock status compares against 0.
        AppUpdateChecker.Builder(activity as AppCompatActivity).setUpdateListener(this).build()
        object : SugarHttpHandler(activity) {
            override fun execute() {
                // fetchWishList may return null, in which case nothing is observed and the screen
                // stays as inflated.
                wishListViewModel.fetchWishList(SugarRequest())?.let {
                    // Observed with the activity as lifecycle owner, so views are reached through
                    // view?. and lookups yield null once the fragment's view is gone; the progress
                    // bar found here is handed to the non-blocking observer.
                    it.observe(
                            this@WishListFragment.activity as AppCompatActivity,
                            object : SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(
                                    this@WishListFragment.view?.findViewById<View>(R.id.progressBar) as ProgressBar?,
                                    this@WishListFragment.activity as AppCompatActivity,
                                    this
                            ) {
                                override fun responseIsOkWithSuccessFromSugarServer(response: GetWishListResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    // Only a non-null, non-empty body shows the header and binds
                                    // the list; a resbody of size 0 leaves both views as they
                                    // were.
                                    if (response?.resbody != null && !response.resbody.isEmpty()) {
                                        (this@WishListFragment.view?.findViewById<View>(R.id.textview_missed_something) as TextView?)?.visibility =
                                                View.VISIBLE
                                        bindWishListItems(response.resbody)
                                    }
                                }
                            }
                    )
                }
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result carrying the request code that openProductScreenFromFragment uses here
        // triggers a refresh; cancelled returns and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.RequestCode.wishListFragment) {
                // The cast relies on CartFragment implementing Refreshable; under any other parent
                // nothing happens.
                if (parentFragment is CartFragment) (parentFragment as Refreshable).refresh()
            }
        }
    }

    /**
     * Each call makes the RecyclerView visible and gives it a new adapter sized from its current
     * width, a horizontal layout manager and a divider, then submits the items.
     */
    private fun bindWishListItems(items: ArrayList<GetWishListResponseBody>?) {
        wishListItems = items
        wishListItems?.size
        val wishListRecyclerView = view?.findViewById<RecyclerView?>(R.id.recycler_missed_something)
        wishListRecyclerView?.visibility = View.VISIBLE

        wishListRecyclerView?.also {
            // The adapter receives this fragment, whose onClick handles item taps, and the width
            // as read now; before the first layout pass that width is 0.
            val adapter = WishListAdapter(this, it.width)
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Item decorations accumulate, so a second call to this method adds a second divider.
            it.addItemDecoration(HorizontalDivider(null))
            adapter.submitList(items)
        }
    }

    /**
     * Dispatches on the tapped view's id; a null view or any other id matches no branch and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.plus_button_add_to_card -> {
                val button = v as Button?
                val product_type = button?.getTag(R.string.tag_product_type)
                if (product_type == Constants.Tags.SINGLE_PRODUCT) {
                    val data = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    // Built from the product id and the first variant's id, with three fields null
                    // and the last 0; an empty variants list throws at get(0).
                    addSingleProductToCart(SingleProduct(data?.id, data?.variants?.get(0)?.id, null, null, null, 0), data)
                } else if (product_type == Constants.Tags.NOTIFY_ME) {
                    // apply returns its non-null receiver, so the login prompt after the elvis
                    // shows only when getUserObject returns null.
                    val userObject = SessionPreferences.getUserObject(requireContext())
                    userObject?.apply {
                        val data = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        // The notice carries the item's title, handle and product id plus the
                        // signed-in user's email, with the last field null.
                        val productObject = NotifyProduct(
                                data?.title,
                                data?.handle,
                                data?.id,
                                this?.email,
                                null
                        )
                        object : SugarHttpHandler(requireActivity() as AppCompatActivity) {
                            override fun execute() {
                                productScreenViewModel.notifyMe(productObject)?.let {
                                    it.observe(
                                            requireActivity() as AppCompatActivity,
                                            object :
                                                    SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                                                            requireActivity() as AppCompatActivity,
                                                            this
                                                    ) {
                                                override fun responseIsOkWithSuccessFromSugarServer(
                                                        response: NotifyProductResponse?
                                                ) {
                                                    super.responseIsOkWithSuccessFromSugarServer()
                                                    SugarToast(
                                                            requireActivity() as AppCompatActivity
                                                    ).showMessage(response?.message.toString())
                                                }

                                                override fun responseIsOkWithFailFromSugarServer(
                                                        response: NotifyProductResponse?
                                                ) {
                                                    super.responseIsOkWithFailFromSugarServer()
                                                    SugarToast(
                                                            requireActivity() as AppCompatActivity
                                                    ).showMessage(response?.message.toString())
                                                }
                                            }
                                    )
                                }
                            }
                        }.start()
                    } ?: ConfirmDialog.run {
                        // Asks the user to log in before a notice can be requested.
                        show(
                                requireActivity() as AppCompatActivity,
                                resources.getString(R.string.title_login_for_notify_me)
                        )
                        setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "cart screen")
                                // OK starts the OTP screen for a result from the activity, tagging
                                // the source screen, then closes the dialog; Cancel only closes
                                // it.
                                IntentNavigator.openOtpScreenForResult(
                                        requireActivity() as AppCompatActivity,
                                        null,
                                        bundle
                                )

                                ConfirmDialog.dismiss()
                            }
                        })
                        setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                } else {
                    // Opens the product screen for the item's handle and first variant with the
                    // wishListFragment request code, so onActivityResult can refresh the cart on
                    // return.
                    val data = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    data?.apply {
                        val handle = this.handle
                        val bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "cart screen")
                        val id = this.variants?.get(0)?.id
                        IntentNavigator.openProductScreenFromFragment(
                                this@WishListFragment,
                                handle,
                                id,
                                Constants.RequestCode.wishListFragment,
                                bundle
                        )
                    }
                }
            }

            // Tapping the item body opens the product screen the same way as the fallback button
            // case, whatever the product type.
            R.id.main_for_wishlist -> {
                val data = v?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                data?.apply {
                    val handle = this.handle
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "cart screen")
                    val id = this.variants?.get(0)?.id
                    IntentNavigator.openProductScreenFromFragment(
                            this@WishListFragment,
                            handle,
                            id,
                            Constants.RequestCode.wishListFragment,
                            bundle
                    )
                }
            }
        }
    }

    /**
     * Sends the add-to-cart request; on success it logs analytics from the wish list item and
     * refreshes a parent CartFragment, and on failure it shows the server message. A null
     * singleProduct sends nothing.
     */
    private fun addSingleProductToCart(
            singleProduct: SingleProduct?,
            wishListProduct: GetWishListResponseBody?,
    ) {
        if (singleProduct != null) {
            object : SugarHttpHandler(activity as Context) {
                override fun execute() {
                    productScreenViewModel.addSingleProductToCart(
                            singleProduct
                    )?.let {
                        // Observed with the fragment as lifecycle owner, unlike the wish list
                        // fetch, which uses the activity.
                        it.observe(
                                this@WishListFragment,
                                object :
                                        SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                                                this@WishListFragment.activity as AppCompatActivity,
                                                this
                                        ) {
                                    override fun responseIsOkWithSuccessFromSugarServer(
                                            response: ProductAddToCartResponse?
                                    ) {
                                        super.responseIsOkWithSuccessFromSugarServer(response)

                                        // Analytics values come from the wish list item and its
                                        // first variant, not from the server response; productId
                                        // here is the first variant's title.
                                        val productName = wishListProduct?.title
                                        val productId = wishListProduct?.variants?.get(0)?.title
                                        val pId = wishListProduct?.id
                                        val pType = wishListProduct?.product_type
                                        val minPrice = wishListProduct?.variants?.get(0)?.price
                                        // Yields "in stock" or "oos" by comparing the first
                                        // variant's inventory with m_out_of_stock_quantity.
                                        val productAvailability =
                                                stockStatus(wishListProduct?.variants?.get(0))
                                        val productVariant = ProductType.INSTANCE.nameOf(
                                                productTypeFromTags(
                                                        wishListProduct?.tags
                                                )
                                        )
                                        val productCategory =
                                                wishListProduct?.variants?.size?.toString()
                                        // compare_at_price is reported as the actual price; a
                                        // blank or missing value gives null.
                                        val actualPrice =
                                                parseCompareAtPrice(wishListProduct?.variants?.get(0)?.compare_at_price)
                                        AnalyticsTracker.trackShareEvent(
                                                appCompatActivity,
                                                productName,
                                                productId,
                                                minPrice,
                                                "cart_wishlist_section",
                                                pId,
                                                pType,
                                                productAvailability,
                                                actualPrice
                                        )
                                        // The cart is refreshed only after the server confirms the
                                        // item was added.
                                        if (parentFragment is CartFragment) (parentFragment as Refreshable).refresh()
                                    }

                                    override fun responseIsOkWithFailFromSugarServer(
                                            response: ProductAddToCartResponse?
                                    ) {
                                        super.responseIsOkWithFailFromSugarServer()
                                        SugarToast(
                                                this@WishListFragment.activity as AppCompatActivity
                                        ).showMessage(response?.message.toString())
                                    }
                                }
                        )
                    }
                }
            }.start()
        }
    }

    /**
     * A null or blank string gives null, otherwise it is parsed; "499.00" gives 499.0, "  " gives
     * null, and text that is not a number throws NumberFormatException.
     */
    private fun parseCompareAtPrice(s: String?): Double? {
        return if (s == null || s.trim().isEmpty()) null else s.toDouble()
    }

    /**
     * Maps tag text to a product type by substring match, checked in order so the first match
     * wins; tags containing both SINGLE_PRODUCT and GIFT_CARD yield the single product type. Null
     * tags or no match give null.
     */
    private fun productTypeFromTags(tags: String?): Int? {
        return if (tags != null)
            when {
                tags.contains(Constants.Tags.SINGLE_PRODUCT) -> ProductType.INSTANCE.getSingleProductType()
                tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> ProductType.INSTANCE.getProductWithSwatchesType()
                tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> ProductType.INSTANCE.getProductWithSelectionType()
                tags.contains(Constants.Tags.GIFT_CARD) -> ProductType.INSTANCE.getGiftCardType()
                else -> null
            }
        else null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFailure() {
    }

    // Variants with inventory at or below this remote-config value count as out of stock
    private var m_out_of_stock_quantity = 0L
    /**
     * A null variant or a missing inventory gives false; otherwise the quantity, converted to
     * Double and then truncated to Int, must exceed the threshold. With threshold 2, inventory 3
     * is in stock and 2 is not.
     */
    fun isInStock(variants: Variants?): Boolean {
        if (variants == null) return false

        val inventory_quantity = variants?.inventory_quantity?.toDouble()
        return inventory_quantity != null && inventory_quantity.toInt() > m_out_of_stock_quantity
    }

    /**
     * Label sent to analytics as the product availability.
     */
    private fun stockStatus(variant: Variants?) = if (isInStock(variant)) "in stock" else "oos"

    /**
     * Runs with the fetched remote config; only a non-blank value replaces the threshold, so an
     * empty or blank value keeps the current one, 0 by default.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK).also {
            if (it.asString() != null && it.asString().trim().isNotEmpty()) {
                m_out_of_stock_quantity = it.asLong()
            }
        }
        println("Out Of Stock Quantity : $m_out_of_stock_quantity")
    }
}
