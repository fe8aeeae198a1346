package com.app.sugarcosmetics.collections

import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import app.collection.adapter.AlternatingItemDecoration
import app.collection.adapter.BannerPagerAdapter
import app.collection.adapter.CollectionAdapter as CollectionAdapterV2
import app.collection.adapter.CollectionViewModel
import app.collection.adapter.SortDialog
import app.dialog.ConfirmDialog
import listeners.DoubleTapClickListener
import listeners.ItemClickListener
import listeners.LongPressListener
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session2.ProductType
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Banner
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarInteractionTimerObserver
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.webengage.sdk.android.WebEngage
import wishlist.WishListViewModel
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The activity implements each listener interface itself, so one instance can be handed to its own
 * views, the adapter, the update checker, the sort dialog listeners and the handler objects.
 * Delegating CoroutineScope to MainScope() gives it a scope whose coroutines run on the main
 * dispatcher.
 */
class CollectionActivityV2 : SugarActivity(), View.OnClickListener, Observer<Any>,
    ItemClickListener, DoubleTapClickListener, LongPressListener, AppUpdateChecker.UpdateListener,
    CompoundButton.OnCheckedChangeListener, CoroutineScope by MainScope() {

    /**
     * CollectionAdapterV2 which binds data to the collection products in the collection screen
     */
    private var collectionAdapter: CollectionAdapterV2? = null

    /**
     * Adapter which holds the images shown in the collection banner
     */
    private var bannerAdapter: BannerPagerAdapter? = null

    /**
     * Object to store the data returned in the response to the graph-ql call
     */
    private var response: CollectionResponse? = null

    /**
     * Input parameters for filtering the collection
     */
    private var input: CollectionInput? = null

    /**
     * Firebase remote-config: remote config value for out_of_stock
     */
    private var outOfStockQuantity = 0L

    /**
     * Current selected Sort type for the collection screen
     */
    private var sortType: SortType? = null

    /**
     * Scroll observers of the sort and relevance listeners; each is registered on the collection
     * adapter once, however often the sort is picked or cleared
     */
    var sortScrollObserver: ScrollToTopOnInsertObserver? = null
    var relevanceScrollObserver: ScrollToTopOnChangeObserver? = null

    /**
     * Current filters applied for the collection screen
     */
    private var textFacets: TextFacets? = null

    /**
     * Value to indicate whether user has applied filters or not
     */
    private var filtersApplied = false

    /**
     * Source Screen name or the screen which navigated to collection screen
     */
    private var sourceScreen: String? = null

    /**
     * Collection id : loaded from server
     */
    private var collectionId: Long? = null

    /**
     * view model for the collection screen
     */
    private val collectionViewModel by lazy {
        // ViewModelProvider scopes the instance to this activity, so the same CollectionViewModel
        // is returned across configuration changes. It is created on first access, which happens
        // in loadCollection during onCreate.
        ViewModelProvider(this).get(CollectionViewModel::class.java)
    }

    /**
     * view model for the product screen
     */
    private val productScreenViewModel by lazy {
        // Obtained lazily and only handed out through getProductScreenViewModel; nothing in this
        // class calls it directly.
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }

    /**
     * view model for the wishlist screen
     */
    private val cartViewModel by lazy {
        // Lazily obtained WishListViewModel, handed out through getCartViewModel under this name.
        ViewModelProvider(this).get(WishListViewModel::class.java)
    }

    /**
     * List of selected Bulk Buy Products
     */
    private var selectedBulkProducts = ArrayList<SingleBulkBuyProduct>()

    /**
     * total price for the bulk buy products to be added to cart
     */
    private var bulkTotal: Double? = 0.0
    /**
     * registering this activity to receive the remote config values
     */
    init {
        // Runs while the object is being constructed, before onCreate, so the remote config check
        // starts before any view exists. Its result arrives in onUpdateAvailable, the only place
        // that changes outOfStockQuantity; until then the threshold used by isInStock stays at 0.
        AppUpdateChecker.Builder(this).setUpdateListener(this).buildAndCheck()
    }

    /**
     * Set in onCreateOptionsMenu and null before the menu exists, which is why updateBagCountText
     * only reaches it through safe calls.
     */
    var cartBadge: TextView? = null

    /**
     * The accessors below expose private state to code outside the class; inside the class,
     * several paths also go through them instead of reading the fields directly.
     */
    fun getCollectionAdapter(): CollectionAdapterV2? {
        return collectionAdapter
    }

    /**
     * Returns the list object itself rather than a copy, so a caller that changes it changes the
     * selection that the bulk-add button sends.
     */
    fun getSelectedBulkProducts(): ArrayList<SingleBulkBuyProduct> { return selectedBulkProducts }

    fun isFiltersApplied(): Boolean {
        return filtersApplied
    }

    fun getBannerAdapter(): BannerPagerAdapter? {
        return bannerAdapter
    }

    fun getCollectionId(): Long? {
        return collectionId
    }

    fun getInput(): CollectionInput? {
        return input
    }

    fun getResponse(): CollectionResponse? {
        return response
    }

    /**
     * The JVM name is changed so this method does not clash with the private getter generated for
     * the delegated property of the same name; Kotlin code still calls getCollectionViewModel().
     */
    @JvmName("getCollectionViewModelFun")
    fun getCollectionViewModel(): CollectionViewModel {
        return collectionViewModel
    }

    fun getBulkTotal(): Double? {
        return bulkTotal
    }

    /**
     * Renamed on the JVM for the same reason as getCollectionViewModel, because the lazy property
     * generates a getter with the same signature.
     */
    @JvmName("getProductScreenViewModelFun")
    fun getProductScreenViewModel(): ProductScreenViewModel {
        return productScreenViewModel
    }

    fun getSortType(): SortType? {
        return sortType
    }

    /**
     * Renamed on the JVM so it does not collide with the generated getter of the lazy
     * cartViewModel property.
     */
    @JvmName("getCartViewModelFun")
    fun getCartViewModel(): WishListViewModel {
        return cartViewModel
    }

    fun setCollectionId(collectionId: Long?) {
        this.collectionId = collectionId
    }

    fun setResponse(response: CollectionResponse?) {
        this.response = response
    }

    /**
     * Null is accepted. Once the total is null, the plus and minus calls in onCheckedChanged keep
     * it null until select-all, onCreate or onActivityResult sets a number again.
     */
    fun setBulkTotal(bulkTotal: Double?) {
        this.bulkTotal = bulkTotal
    }

    /**
     * Only stores the choice. It takes effect when loadCollection next runs and passes it to
     * applySort, or when a caller also calls applySort.
     */
    fun setSortType(sortType: SortType?) {
        this.sortType = sortType
    }

    /**
     * function to set up the recycler view
     */
    private fun setupRecyclerView() {
        // Two columns in a vertical grid, so every row holds up to two product cards.
        findViewById<RecyclerView>(R.id.recycler_view_collections).layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        // The adapter is created with this activity and kept in the field, so later code can reach
        // it either through the field or through the RecyclerView.
        collectionAdapter = CollectionAdapterV2(this)
        findViewById<RecyclerView>(R.id.recycler_view_collections).adapter = collectionAdapter
        // The decoration is added on every call, so this method must run only once (it is called
        // only from onCreate); a second call would stack a second decoration.
        findViewById<RecyclerView>(R.id.recycler_view_collections).addItemDecoration(AlternatingItemDecoration())
    }

    /**
     * function to set up the banner pager
     **/
    private fun setupBannerPager() {
        //setting the height and width for the banner dynamically
        var bannerHeight = resources?.displayMetrics?.widthPixels
        // Both values start as the screen width in pixels. The height is then halved, so a 1080 px
        // wide screen gives a 1080 x 540 banner.
        var bannerWidth = resources?.displayMetrics?.widthPixels

        /**
         * banner height is 50% on the screen width
         */
        bannerHeight = bannerHeight?.times(0.5f)?.toInt()

        // The resources and displayMetrics chain is nullable, so each dimension is only applied
        // when it could be read.
        if (bannerHeight != null) {
            findViewById<ViewPager>(R.id.view_pager_banner).layoutParams.height = bannerHeight
        }

        if (bannerWidth != null) {
            findViewById<ViewPager>(R.id.view_pager_banner).layoutParams.width = bannerWidth
        }

        // The height is also written into the start and end constraint sets of the motion scene,
        // so the pager keeps this height at both ends of the MotionLayout transition instead of
        // the height set in the scene.
        if (bannerHeight != null) {
            findViewById<MotionLayout>(R.id.motion_layout).getConstraintSet(R.id.start)
                .constrainHeight(
                    R.id.view_pager_banner,
                    bannerHeight
                )
            findViewById<MotionLayout>(R.id.motion_layout).getConstraintSet(R.id.end)
                .constrainHeight(
                    R.id.view_pager_banner,
                    bannerHeight
                )
        }

        // The adapter starts with an empty list; banners are added later when the collection
        // response arrives in loadCollection.
        bannerAdapter = BannerPagerAdapter(ArrayList(), this)
        findViewById<ViewPager>(R.id.view_pager_banner).adapter = bannerAdapter

        // Every callback of this listener is empty, so page changes have no effect on the screen.
        findViewById<ViewPager>(R.id.view_pager_banner)?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    //do nothing
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    //do nothing
                }

                override fun onPageSelected(position: Int) {
                    //do nothing
                }
            })
    }

    /**
     * Function to apply the sort selected by the user
     */
    fun applySort(sort: SortType?) {
        // The chosen SortType is stored as a tag on the sort button; the button_sort branch of
        // onClick reads it back so the dialog opens with the current choice preselected.
        findViewById<LinearLayout>(R.id.button_sort).setTag(
            R.string.tag_selected_sort,
            sort
        )
        var sortKey = sort?.key
        // Only the key reaches the request, for example "price-low" for "Price: Low to High". If
        // input is still null the key is dropped, and nothing here reloads the list; the reload
        // has to be started by the caller.
        input?.sort = sortKey
    }

    /**
     * function to load the collection for the id provided
     */
    private fun loadCollection(collectionDeepLink: String?) {

        // A new CollectionInput is built on every load with only the collection key set, so the
        // sort and filter held by the previous input are lost unless the next steps reapply them.
        input = CollectionInput(
            collectionDeepLink, null,
            null, null
        )

        // Without a stored sortType the request falls back to Relevance, whose key is "relevance",
        // which is also the first option of the sort dialog.
        if (sortType != null) {
            applySort(sortType)
        } else {
            applySort(SortType("Relevance", "relevance"))
        }

        //retaining the filters applied earlier
        if (textFacets != null) {
            // textFacets is written by applyFilterResult and by the clear_filter branch, so a
            // filter the user chose survives the reload done from onActivityResult.
            input?.filter = textFacets
        }

        // Starts the request for the new input; the results come back through the two observers
        // registered below.
        collectionViewModel?.loadCollection(input)

        // Each page list the view model publishes is handed to the adapter while this activity is
        // at least started.
        collectionViewModel?.pagedList?.observe(
            this,
            Observer<PagedList<Result>> {

                val isEmpty = it?.isEmpty()

                // The empty-state layout appears only when the user has opened the filter screen
                // and the list is empty. An empty collection with no filter applied shows a blank
                // grid, and a null list counts as not empty.
                if (filtersApplied && isEmpty == true) {
                    setViewVisibility(findViewById<LinearLayout>(R.id.layout_empty_state), View.VISIBLE)
                }
                else {
                    setViewVisibility(findViewById<LinearLayout>(R.id.layout_empty_state), View.GONE)
                }

                // submitList lets the paged adapter work out the changes against the list it
                // currently shows.
                collectionAdapter?.submitList(it)
            }
        )

        // The response observer fills the header, stores the collection id, switches the loading
        // UI by statusForUI and prepares bulk buy. It also saves the response so the filter button
        // can pass its facets to the filter screen.
        collectionViewModel?.collectionResponse?.observe(
            this@CollectionActivityV2, Observer { collectionResponse ->

                response = collectionResponse

                //storing the collection id in the activity so it can be used for further loading
                if (collectionResponse != null) {

                    // The collection id stored here is later put into each product bundle by
                    // click() and into every SingleProduct and SingleBulkBuyProduct built in this
                    // class.
                    if (collectionResponse.resbody?.collection?.collection_id != null) {
                        this@CollectionActivityV2.setCollectionId(collectionResponse.resbody!!.collection!!.collection_id)
                    }

                    if (collectionResponse.resbody?.collection?.title != null) {
                        val title = this.findViewById<TextView>(R.id.toolbar_title)
                        title.text = collectionResponse.resbody!!.collection!!.title
                    }

                    // Sticky text is shown only when it has non-whitespace content; a blank or
                    // null value leaves the view as it is.
                    if (collectionResponse.resbody?.stickyText != null && collectionResponse.resbody!!.stickyText!!.trim()
                            .isNotEmpty()
                    ) {
                        val stickyText = this.findViewById<TextView>(R.id.text_view_collections)
                        stickyText.text = collectionResponse.resbody!!.stickyText
                        setViewVisibility(stickyText, View.VISIBLE)
                    }

                    // The HTML description is rendered in a WebView below the sticky text and
                    // shown only when body_html is not blank.
                    if (collectionResponse.resbody?.collection?.body_html != null && collectionResponse.resbody!!.collection!!.body_html!!.trim()
                            .isNotEmpty()
                    ) {
                        val htmlText = collectionResponse.resbody!!.collection!!.body_html

                        //loading the webview inside the view under sticky text
                        val htmlWebView = this.findViewById<WebView>(R.id.text_view_html)
                        htmlWebView.settings.javaScriptEnabled = true
                        // With a null base URL and a null MIME type, WebView treats the data as
                        // text/html in UTF-8 and keeps no history URL for it.
                        htmlWebView.loadDataWithBaseURL(
                            null,
                            htmlText!!,
                            null,
                            "UTF-8",
                            null
                        )
                        setViewVisibility(htmlWebView, View.VISIBLE)

                    }

                    // Any non-null banner list, even an empty one, makes the pager visible. Only a
                    // null list hides it.
                    var bannerImageList = collectionResponse.resbody?.bannerImages

                    /**
                     * banner pager would store the image urls
                     */
                    if (bannerImageList != null) {
                        setViewVisibility(
                            findViewById<ViewPager>(R.id.view_pager_banner),
                            View.VISIBLE
                        )
                        // The local copy of the adapter allows a smart cast to non-null before
                        // addBanners is called.
                        val bannerAdapter = getBannerAdapter()
                        if (bannerAdapter != null) {
                            bannerAdapter.addBanners(bannerImageList)
                        }
                    } else {
                        setViewVisibility(
                            findViewById<ViewPager>(R.id.view_pager_banner),
                            View.GONE
                        )
                    }

                    // statusForUI picks the loading UI. LOADING shows the shimmer and hides the
                    // filter bar, SUCCESS hides the shimmer and sets up either bulk buy or the
                    // filter bar, and FAILED hides the shimmer and shows the filter bar. Any other
                    // status changes nothing.
                    when (collectionResponse.statusForUI) {
                        Constants.Status.LOADING -> {
                            setViewVisibility(
                                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container),
                                View.VISIBLE
                            )
                            // The filter bar is moved down by its own height before it is hidden,
                            // so SUCCESS and FAILED can slide it back with translationY(0f).
                            findViewById<LinearLayout>(R.id.filter).animate()
                                .translationY(findViewById<LinearLayout>(R.id.filter).height.toFloat())
                            setViewVisibility(
                                findViewById<LinearLayout>(R.id.filter),
                                View.GONE
                            )
                        }

                        Constants.Status.SUCCESS -> {
                            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                            setViewVisibility(
                                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container),
                                View.GONE
                            )

                            // This cast relies on setupRecyclerView having installed a
                            // CollectionAdapterV2 first; a null or different adapter would make it
                            // throw.
                            val adapter =
                                this.findViewById<RecyclerView>(R.id.recycler_view_collections)
                                    .adapter as CollectionAdapterV2
                            // Bulk buy is switched on only when the flag is exactly "YES"; any
                            // other value, including "yes" or null, takes the else branch and
                            // shows the filter bar.
                            if (collectionResponse.resbody?.bulk_buy != null && collectionResponse.resbody!!.bulk_buy == "YES") {
                                // Marks every product in this response as selected, so the cards
                                // show as checked once the adapter is told to redraw.
                                collectionResponse.resbody!!.result?.let {
                                    for (dataItem in it) {
                                        dataItem.isSelected = true
                                    }
                                }
                                // The adapter receives the raw flag value and then redraws every
                                // item so the checkboxes and selected states appear.
                                adapter.setBulkBuyFlag(collectionResponse.resbody!!.bulk_buy)
                                adapter.notifyDataSetChanged()
                                //pre-loading the list for bulk buy
                                val bulkBuyList = collectionResponse.resbody!!.result?.map { dataItem ->
                                    SingleBulkBuyProduct(
                                        dataItem.product_json?.id?.toLong(),
                                        dataItem.product_json?.variants?.get(
                                            0
                                        )?.id,
                                        null,
                                        null,
                                        getCollectionId()
                                    )
                                }
                                // The preloaded products are appended without clearing first. The
                                // list is emptied only in onCreate, onActivityResult and the
                                // select-all branch.
                                if (bulkBuyList != null) {
                                    selectedBulkProducts.addAll(bulkBuyList)
                                }
                                /**
                                 * create a bulk buy total amount
                                 */

                                try {

                                    //adding up the prices of the products, null when any price is missing
                                    collectionResponse.resbody!!.result?.map {
                                        // Sums the first-variant prices of the response. reduce
                                        // starts from the first price and turns the sum to null at
                                        // the first missing price, and it stays null after that.
                                        // For example, 100.0, null, 250.0 gives null, while 100.0
                                        // and 250.0 give 350.0. An empty result list makes reduce
                                        // throw, which the catch below absorbs.
                                        it.product_json?.variants?.get(
                                            0
                                        )?.price
                                    }
                                        ?.reduce { acc, next -> if (next != null) acc?.plus(next) else null }.let {
                                            // let runs even when the sum is null. A sum of 350.0
                                            // on a running total of 0.0 gives 350.0, while a null
                                            // sum sets the total to null.
                                            setBulkTotal(if (it != null) getBulkTotal()?.plus(it) else null)
                                        }

                                    //displaying bulk buy total amount
                                    findViewById<AppCompatButton>(R.id.button_add_bulk_buy).text =
                                        "Add Selected to Cart(" + getBulkTotal() + ")"
                                    // The bulk-buy bar is shown only when the total was computed
                                    // without an exception; otherwise the catch skips both the
                                    // label and the bar.
                                    setViewVisibility(
                                        findViewById<LinearLayout>(R.id.layout_bulk_buy),
                                        View.VISIBLE
                                    )
                                } catch (e: Exception) {
                                    //the bulk buy total is not shown when it cannot be computed
                                }

                            } else {
                                // Without bulk buy, the filter bar slides back to its resting
                                // position and is shown.
                                findViewById<LinearLayout>(R.id.filter).animate()
                                    .translationY(0f)
                                setViewVisibility(
                                    findViewById<LinearLayout>(R.id.filter),
                                    View.VISIBLE
                                )
                            }
                        }

                        // On failure, the shimmer is stopped and hidden and the filter bar is
                        // brought back, so the user can still sort or filter and reload.
                        Constants.Status.FAILED -> {
                            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                            setViewVisibility(
                                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container),
                                View.GONE
                            )
                            findViewById<LinearLayout>(R.id.filter).animate()
                                .translationY(0f)
                            setViewVisibility(
                                findViewById<LinearLayout>(R.id.filter),
                                View.VISIBLE
                            )
                        }
                        else -> {}
                    }
                } else {
                    // A null response is handled like a failure for the shimmer, but the filter
                    // bar is hidden instead of shown.
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                    setViewVisibility(
                        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container),
                        View.GONE
                    )
                    setViewVisibility(findViewById<LinearLayout>(R.id.filter), View.GONE)
                }
            }
        )
    }

    /**
     * function to bind the click listeners to the layouts in the xml
     */
    private fun bindClickListeners() {
        // All five controls share this activity as listener, and onClick tells them apart by view
        // id.
        findViewById<LinearLayout>(R.id.button_sort).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.button_filter).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.button_select_all).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.button_add_bulk_buy).setOnClickListener(this)
        findViewById<Button>(R.id.clear_filter).setOnClickListener(this)
    }

    /**
     * function to parse the string comparePrice in the form of double
     */
    fun parseCompareAtPrice(compare_at_price: String?): Double? {

        //checking the compare price if it is not null
        return if (compare_at_price != null && compare_at_price.trim()
                .isNotEmpty()
        ) {
            compare_at_price.toDouble()
        } else {
            null
        }
    }

    /**
     * function to determine the type of the SugarProduct from the
     * tags of the product
     */
    fun productTypeFromTags(tags: String?): Int? {
        // The checks run in a fixed order and use substring matching, so the first tag found wins.
        // Tags holding both the single-product and the swatches markers give the single-product
        // type; null tags or no match give null.
        if (tags != null) {
            if (tags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                return ProductType.INSTANCE.getSingleProductType()
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                return ProductType.INSTANCE.getProductWithSwatchesType()
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                return ProductType.INSTANCE.getProductWithSelectionType()
            }
            if (tags.contains(Constants.Tags.GIFT_CARD)) {
                return ProductType.INSTANCE.getGiftCardType()
            }
        }
        return null
    }

    /**
     * function to check whether the product is in stock or not
     */
    fun isInStock(variant: Variants?): Boolean {
        // A variant counts as in stock only when its quantity is strictly above the remote
        // threshold. With the default 0, a quantity of 1 is in stock and 0 is not; with a
        // threshold of 5, a quantity of 5 is out of stock and 6 is in stock. A null variant or
        // quantity counts as out of stock.
        return variant?.inventory_quantity?.toInt() != null
                &&
                variant.inventory_quantity!!.toInt() > outOfStockQuantity
    }

    /**
     * function to determine the stock status of the product
     */
    fun stockStatus(variant: Variants?): String {
        // Maps isInStock to the two status strings "in stock" and "oos".
        return if (isInStock(variant)) {
            "in stock"
        } else {
            "oos"
        }
    }

    /**
     * function to call open the virtual try on screen
     */
    fun openVirtualTryOn(product: Product?) {
        // The try-on link is built from the session token when one exists and from the device's
        // Android id otherwise, and each case uses its own link string resource.
        val bundle = Bundle()
        val sessionToken = UserSession.getSessionToken()
        val deviceId = UserSession.readAndroidId(this@CollectionActivityV2)
        /**
         * creating the link based on whether the person is a guest or logged-in user
         */
        var vtoLink =
            if (sessionToken != null) {
                getString(R.string.vto_iframe_link_customer_id) + sessionToken
            } else {
                getString(R.string.vto_iframe_link_device_id) + deviceId
            }
        // With a null product, nothing is tracked or opened. Otherwise the link gets the product
        // id and the id of the first variant appended as query parameters.
        if (product != null) {
            bundle.putString(
                Constants.Bundle.VTO_LINK,
                vtoLink + "&productId=" + product.id + "&variantId=" + product.variants?.get(0)?.id
            )
            println(
                "Collection VTO: " + "\"" + vtoLink + "&productId=" + product.id + "&variantId=" + product.variants?.get(
                    0
                )?.id + "\""
            )
            println("CollectionActivityV2 VTO: " + "productID = " + "productId=" + product.id + "&variantId=" + product.variants?.get(0)?.id)


            // The event is logged before navigation, using the first variant's title and variant
            // id.
            AnalyticsTracker2.trackVirtualTryOn(
                "Collection Screen",
                product.title,
                product.variants?.get(0)?.title,
                product.id,
                product.product_type,
                ProductType.INSTANCE.nameOf(product.sugar_type),
                product.variants?.get(0)?.variant_id.toString(),
                product.images, null
            )
            IntentNavigator.openVirtualTryOn(this@CollectionActivityV2, bundle)
        }
    }

    /**
     * function to set the visibility of the view and of the motion scene's sets, which the
     * motion layout applies when it next rebuilds its model
     */
    fun setViewVisibility(view: View, visibility: Int) {
        // The visibility is written to the view and also to the start and end constraint sets for
        // the same id. Without that, the motion scene would put back its own visibility for the
        // view the next time it rebuilds its model.
        var viewId = view.id
        view.visibility = visibility
        findViewById<MotionLayout>(R.id.motion_layout).getConstraintSet(R.id.start)
            .setVisibility(viewId, visibility)
        findViewById<MotionLayout>(R.id.motion_layout).getConstraintSet(R.id.end)
            .setVisibility(viewId, visibility)
    }

    /**
     * Handles the bulk-buy checkboxes. Checking adds the product to selectedBulkProducts and its
     * price to bulkTotal; unchecking removes it and subtracts the price.
     */
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        /**
         * checkbox listener for bulk apply
         *
         */
        // checking if the call is from the user or not.
        if (v?.isPressed == true) {
            /**
             * checkbox bulk buy selected
             */
            if (isChecked) {
                val adapter =
                    findViewById<RecyclerView>(R.id.recycler_view_collections).adapter as CollectionAdapterV2
                // The tapped card's Result comes from the checkbox's tag_bulk_buy tag; indexOf
                // gives its position, which is used to redraw that card.
                val result = v?.getTag(R.string.tag_bulk_buy) as? Result
                var itemIndex = adapter.currentList?.indexOf(result)

                // The item is looked up by id, so the selected flag is set on the adapter's own
                // object even when the tag holds a different instance.
                var listItem = adapter.currentList?.find { item -> item.id == result?.id }
                listItem?.isSelected = true
                if (itemIndex != null) {
                    adapter.notifyItemChanged(itemIndex)
                }
                val productJson = result?.product_json
                val productPrice = (result?.product_price)?.toDouble()
                if (productPrice != null) {
                    // Adds the price to the running total; a null total stays null. For example,
                    // 350.0 plus a product at 120.0 gives 470.0.
                    bulkTotal = bulkTotal?.plus(productPrice)
                    // The button label is refreshed only while the total is positive.
                    if (bulkTotal != null && bulkTotal!! > 0) {
                        findViewById<AppCompatButton>(R.id.button_add_bulk_buy).text =
                            "Add Selected to Cart(" + getBulkTotal() + ")"
                    }
                }
                val singleBulkBuy = SingleBulkBuyProduct(
                    productJson?.id?.toLong(),
                    productJson?.variants?.get(0)?.id,
                    null,
                    null,
                    getCollectionId()
                )
                // Each check appends one entry built from the product id, the first variant id and
                // the collection id.
                selectedBulkProducts.add(singleBulkBuy)
            } else {
                val adapter =
                    findViewById<RecyclerView>(R.id.recycler_view_collections).adapter as CollectionAdapterV2
                var result = v?.getTag(R.string.tag_bulk_buy) as? Result
                var itemIndex = adapter.currentList?.indexOf(result)
                var listItem = adapter.currentList?.find { item -> item.id == result?.id }
                listItem?.isSelected = false
                if (itemIndex != null) {
                    adapter.notifyItemChanged(itemIndex)
                }
                val productJson = result?.product_json
                val productPrice = (result?.product_price)?.toDouble()
                // A price is subtracted only while the total is above zero. For example, 470.0
                // minus 120.0 gives 350.0, while a total of 0.0 stays 0.0. The label is refreshed
                // when the result is zero or more.
                if (bulkTotal != null && productPrice != null) {
                    if (bulkTotal!! > 0) {
                        bulkTotal = bulkTotal?.minus(productPrice)
                        if (bulkTotal != null && bulkTotal!! >= 0) {
                            findViewById<AppCompatButton>(R.id.button_add_bulk_buy).text =
                                "Add Selected to Cart(" + getBulkTotal() + ")"
                        }
                    }
                }
                val singleBulkBuyProducts = SingleBulkBuyProduct(
                    productJson?.id?.toLong(),
                    productJson?.variants?.get(0)?.id,
                    null,
                    null,
                    getCollectionId()
                )
                // remove drops the entry equal to this one (SingleBulkBuyProduct is a data class).
                selectedBulkProducts.remove(singleBulkBuyProducts)
            }
        }
    }

    /**
     * handles the clicks of the views of the collection screen
     */
    override fun onClick(v: View?) {
        // Dispatches on the id of the clicked view. The same method serves the screen's own
        // buttons, the product cards, the banners and the cart action view.
        when (v?.id) {
            R.id.button_add_bulk_buy -> {
                // The bulk add request is started only when at least one product is selected; an
                // empty selection does nothing.
                if (selectedBulkProducts.isNotEmpty()) {
                    val bulkBuyHandler = BulkAddHttpHandler(this)
                    bulkBuyHandler.start()
                }
            }
            // Select-all rebuilds the selection from the adapter's current list instead of adding
            // to it, so products that were already checked are not counted twice.
            R.id.button_select_all -> {
                val adapter =
                    findViewById<RecyclerView>(R.id.recycler_view_collections).adapter as CollectionAdapterV2
                val listBulkBuy = adapter.currentList
                selectedBulkProducts.clear()
                if (listBulkBuy != null) {
                    val list = ArrayList<SingleBulkBuyProduct>()

                    // A missing price counts as 0.0. For example, prices 100, null and 250 give a
                    // total of 350.0.
                    var total = 0.0
                    for (dataItem in listBulkBuy) {
                        val singleProduct = SingleBulkBuyProduct(
                            dataItem.product_json?.id?.toLong(),
                            dataItem.product_json?.variants?.get(
                                0
                            )?.id, null, null, getCollectionId(), 0
                        )
                        list.add(singleProduct)
                        total += dataItem.product_price?.toDouble() ?: 0.0
                    }
                    selectedBulkProducts.addAll(list)
                    setBulkTotal(total)
                    findViewById<AppCompatButton>(R.id.button_add_bulk_buy).text =
                        "Add Selected to Cart(" + getBulkTotal() + ")"
                }

                // Every item of the current list is flagged as selected, and the full redraw below
                // makes all the checkboxes show it.
                listBulkBuy?.let {
                    for (dataItem in listBulkBuy) {
                        dataItem.isSelected = true
                    }
                }

                adapter.notifyDataSetChanged()
            }
            // The action of the card button is chosen by comparing its displayed text with string
            // resources, so the label the adapter writes decides what happens. A label that
            // matches none of them does nothing.
            R.id.button -> {
                val textView = v as AppCompatTextView?
                val buttonText = textView?.text.toString()
                if (buttonText == textView?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val resultPre = textView?.getTag(R.string.tag_collection) as? Result
                    val productJsonPre = resultPre?.product_json
                    // The add-to-cart entry takes the product id, the first variant id, the
                    // collection id and a final 0.
                    val singleProduct = SingleProduct(
                        productJsonPre?.id?.toLong(),
                        productJsonPre?.variants?.get(0)?.id,
                        null,
                        null,
                        getCollectionId(),
                        0
                    )

                    // The last argument marks this as a normal add to cart, not a pre-order.
                    addSingleProductToCart(singleProduct, productJsonPre, resultPre, false)

                } else if (buttonText == textView?.resources?.getString(R.string.title_select_shade_collection)) {
                    val resultSelectShade = textView?.getTag(R.string.tag_collection) as? Result
                    val productJsonSelectShade = resultSelectShade?.product_json

                    // Select shade, select value and choose products each log their own button
                    // name and then open the product screen through click.
                    AnalyticsTracker.trackButtonTap(
                        this,
                        "select_shade", "product_collection_screen", "collection_card_button_tapped"
                    )
                    click(textView)

                } else if (buttonText == textView?.resources?.getString(R.string.title_select_value_collection)) {

                    val resultSelectValue = textView?.getTag(R.string.tag_collection) as? Result
                    val productJsonSelectValue = resultSelectValue?.product_json
                    AnalyticsTracker.trackButtonTap(
                        this,
                        "select_value", "product_collection_screen", "collection_card_button_tapped"
                    )
                    click(textView)
                } else if (buttonText == textView?.resources?.getString(R.string.title_choose_product_collection)) {
                    val resultChooseProductCollection = textView?.getTag(R.string.tag_collection) as? Result
                    val productJsonChooseProductCollection = resultChooseProductCollection?.product_json
                    AnalyticsTracker.trackButtonTap(
                        this,
                        "choose_products", "product_collection_screen", "collection_card_button_tapped"
                    )
                    click(textView)
                } else if (buttonText == textView?.resources?.getString(R.string.title_shop_now_collection)) {
                    click(textView)
                } else if (buttonText == textView?.resources?.getString(R.string.title_notify_me)) {
                    // Notify-me needs a stored user object. The user's email goes in the
                    // NotifyProduct name field together with the product title, handle and id.
                    val userObject = SessionPreferences.getUserObject(this)

                    if (userObject != null) {
                        val res = textView?.getTag(R.string.tag_collection) as? Result
                        val productJsonRes = res?.product_json
                        val productTitle = productJsonRes?.title
                        val productHandle = productJsonRes?.handle
                        var productId = productJsonRes?.id?.toLong()
                        val userName = userObject.email
                        val notifyProduct =
                            NotifyProduct(
                                productTitle,
                                productHandle,
                                productId,
                                userName,
                                null
                            )
                        NotifyProductHttpHandler(this, notifyProduct, productJsonRes).start()
                    } else {
                        // Guests get a confirm dialog; its OK button opens the OTP login screen
                        // with this screen named as the source and then dismisses the dialog.
                        val dialog = ConfirmDialog.Builder

                        dialog.show(
                            this,
                            resources.getString(R.string.title_login_for_notify_me)
                        )

                        dialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {

                                var bundle = Bundle()
                                bundle.putString(
                                    Constants.Source_Screen_Name,
                                    "collection screen"
                                )
                                IntentNavigator.openOtpScreenForResult(
                                    this@CollectionActivityV2, null, bundle
                                )

                                ConfirmDialog.dismiss()
                            }
                        })

                        dialog.setCancelButton(DismissDialogClickListener())
                    }
                }
            }
            // Pre-order cards carry their Result under a separate tag, and the final argument of
            // addSingleProductToCart marks the request as a pre-order.
            R.id.button_add_to_cart_preOrder -> {
                val preOrderView = v as AppCompatTextView?
                val resultPreOrder = preOrderView?.getTag(R.string.tag_collection_preOrder) as? Result
                val productJson = resultPreOrder?.product_json
                val preOrderProduct =
                    SingleProduct(
                        productJson?.id?.toLong(), productJson?.variants?.get(
                            0
                        )?.id, null, null, getCollectionId()
                    )
                addSingleProductToCart(preOrderProduct, productJson, resultPreOrder, true)
            }
            // The four sort options are rebuilt on each tap. The dialog preselects the SortType
            // that applySort stored on the sort button's tag.
            R.id.button_sort -> {
                val selectedSort =
                    findViewById<LinearLayout>(R.id.button_sort).getTag(R.string.tag_selected_sort) as SortType?
                val list = arrayListOf<SortType>()
                list.add(SortType("Relevance", "relevance"))
                list.add(
                    SortType(
                        "Price: Low to High",
                        "price-low"
                    )
                )
                list.add(
                    SortType(
                        "Price: High to Low",
                        "price-high"
                    )
                )
                list.add(SortType("Highest Rated", "rating"))

                val sortDialogFragment = SortDialog.newInstance(
                    list,
                    selectedSort
                )

                sortDialogFragment.show(supportFragmentManager, SortDialog::class.java.name)

                // The done and clear listeners get both the dialog and this activity, so a choice
                // made in the dialog can be applied back to the screen.
                sortDialogFragment.setDoneListener(SortTypeSelectListener(sortDialogFragment, this))

                sortDialogFragment.setClearListener(RelevanceSortListener(sortDialogFragment, this))
            }
            R.id.button_filter -> {
                // The flag is set as soon as the filter screen opens; only the clear_filter branch
                // sets it back to false.
                filtersApplied = true
                var bundle = Bundle()
                // The filter screen receives the collection title, the facets available in the
                // last response and the facets currently selected, all of them null before the
                // first response.
                bundle.putString(
                    Constants.Bundle.CollectionResponse,
                    response?.resbody?.collection?.title
                )
                bundle.putParcelable(
                    Constants.Bundle.TextFacets,
                    response?.resbody?.textFacets
                )
                bundle.putParcelable(
                    Constants.Bundle.SelectedTextFacets,
                    response?.resbody?.selectedtextFacets
                )
                IntentNavigator.openFiltersForResult(
                    this, bundle, Constants.RequestCode.FilterRequestCode
                )
            }
            // Clearing writes an all-null TextFacets to both input and textFacets, so a later
            // loadCollection also keeps the cleared state. The grid then scrolls to the top and
            // the collection is refreshed.
            R.id.clear_filter -> {
                if (input != null) {

                    val textFacetsLocal = TextFacets(
                        null, null, null,
                        null, null, null, null
                    )

                    input?.filter = textFacetsLocal
                    textFacets = input?.filter
                    filtersApplied = false
                    findViewById<TextView>(R.id.textview_filter).text = "Filter"
                    findViewById<RecyclerView>(R.id.recycler_view_collections).scrollToPosition(
                        0
                    )
                    collectionViewModel.refreshCollection(input)
                }
            }
            R.id.layout_product -> {
                click(v)
            }
            // The static page handle stored on the view's tag is opened as an external link, with
            // this screen recorded as the source.
            R.id.root_static_page -> {
                val staticPageHandle = v?.getTag(R.string.tag_adapter_static_page) as String?
                val bundle = Bundle()
                bundle.putString(
                    Constants.Source_Screen_Name,
                    "collection screen"
                )
                IntentNavigator.openExternalLink(this, staticPageHandle, bundle)
            }
            R.id.root_banner -> {
                // Logs the tapped banner's position and handle from the view's tags.
                val collectionBanner = v?.getTag(R.string.tag_banner) as Banner?
                val position = v?.getTag(R.string.tag_position) as Int?
                AnalyticsEvents.logBannerImage(
                    this,
                    position.toString(),
                    collectionBanner?.handle.toString()
                )
                val bundle = Bundle()
                bundle.putString(
                    Constants.Source_Screen_Name,
                    "collection screen"
                )
            }
            // cart action view of the toolbar
            R.id.counter_cart -> {
                // The cart action view gets this listener in onCreateOptionsMenu; tapping it logs
                // the tap and starts the home screen with this activity's name.
                AnalyticsTracker.trackNavigationTap(
                    this,
                    "product_collection_screen", "cart_navigation"
                )

                IntentNavigator.startHomeWithActivityName(
                    this,
                    Constants.Activity.CollectionActivity
                )
            }
            R.id.image_view_wish_list -> {
                // Wishlist toggles need a logged-in session; a guest session gets a login prompt
                // instead.
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onLoggedInSession(userToken: String) {
                        /**
                         * getting the productId and the variant Id
                         * of the tapped product
                         */
                        val productJsonResToWish = v?.getTag(R.string.tag_wish_list) as Product?
                        val firstVariant = productJsonResToWish?.variants?.get(0)
                        val tagProductJson = v?.getTag(R.string.tag_collection) as Result?

                        //product id
                        val productId = productJsonResToWish?.id?.toLong()
                        val variantId = firstVariant?.id

                        val wishListToSendAndSelect =
                            WishList(productId, variantId)

                        val isWishlisted = tagProductJson?.isWishlisted

                        // true removes the product and false adds it. A null state, for example a
                        // missing Result tag, does nothing.
                        if (isWishlisted == true) {
                            removeFromWishList(wishListToSendAndSelect, v!!)
                        } else if (isWishlisted == false) {
                            addToWishList(wishListToSendAndSelect, v!!)
                        }
                    }

                    // Guests get a confirm dialog whose OK and cancel buttons use the
                    // collection-screen login and dismiss listeners.
                    override fun onGuestSession(userToken: String) {
                        val dialog = ConfirmDialog.Builder

                        dialog.show(
                            this@CollectionActivityV2,
                            resources.getString(R.string.title_login_for_wishlist)
                        )

                        dialog.setOkButton(CollectionScreenLoginClickListener(this@CollectionActivityV2))

                        dialog.setCancelButton(CollectionScreenDismissClickListener())
                    }
                })
            }
            R.id.navigation_wishList -> {
            }
            R.id.snackbar_action -> {
                IntentNavigator.startHomeWithActivityName(
                    this,
                    Constants.Activity.CollectionActivity
                )
            }
            // virtual try on button of the product card
            R.id.btn_vto_try_on -> {
                // The virtual try-on button carries the card's Result; a missing tag passes null,
                // and openVirtualTryOn then does nothing.
                val tryOnResult = v?.getTag(R.string.tag_collection) as? Result
                openVirtualTryOn(tryOnResult?.product_json)
            }
        }
    }

    /**
     * Long press, double tap and tap all end in click, so each gesture on a card opens the same
     * product screen.
     */
    override fun onLongPress(v: View) {
        click(v)
    }

    override fun onDoubleTap(v: View) {
        click(v)
    }

    /**
     * function which opens the product screen when a product in the collection screen is tapped
     */
    override fun onTap(v: View) {
        click(v)
    }

    /**
     * function which click the product for product screen when product
     * is clicked in the collection
     */
    private fun click(v: View?) {

        // Nothing happens unless the view carries a Result under tag_collection.
        val resultClick = v?.getTag(R.string.tag_collection) as? Result
        if (resultClick != null) {
            val productClickedJson = resultClick.product_json

            val bundle = Bundle()
            // The product screen receives the toolbar title as the collection name, the product
            // id, the source screen and, when known, the collection id.
            bundle.putString(
                Constants.Collection_Name,
                findViewById<TextView>(R.id.toolbar_title).text as String
            )

            bundle.putString(
                "id",
                productClickedJson?.id
            )

            bundle.putString(Constants.Source_Screen_Name, "collection screen")

            //putting the collection id if available in the bundle to be sent for collection id
            if (getCollectionId() != null) {
                bundle.putLong(Constants.Collection_ID, getCollectionId()!!)
            }

            // Opened for a result with the CollectionActivity request code, so a RESULT_OK return
            // reloads the collection in onActivityResult.
            IntentNavigator.openProductScreenForResult(
                this,
                productClickedJson?.handle,
                Constants.RequestCode.CollectionActivity,
                bundle
            )
        }
    }

    /**
     * Function to apply the filters returned from the filter screen
     */
    private fun applyFilterResult(data: Intent?) {
        //adding all the filter items to an array list
        var size = 0

        var shadeListRes: ArrayList<String>? = null
        var productTypeList: ArrayList<String>? = null
        var featureList: ArrayList<String>? = null
        var finishList: ArrayList<String>? = null
        var productConcernList: ArrayList<String>? = null
        var formulationList: ArrayList<String>? = null

        // Nothing changes when the filter screen returns no data or no extras.
        if (data != null && data.extras != null) {
            val extras = data.extras

            productTypeList =
                extras?.getStringArrayList(Constants.Bundle.ProductTypeList)

            featureList =
                extras?.getStringArrayList(Constants.Bundle.FeatureList)
            finishList =
                extras?.getStringArrayList(Constants.Bundle.FinishList)
            formulationList =
                extras?.getStringArrayList(Constants.Bundle.FormulationList)
            shadeListRes =
                extras?.getStringArrayList(Constants.Bundle.ProductShadeList)
            productConcernList =
                extras?.getStringArrayList(Constants.Bundle.ProductConcernList)

            // All six facet lists are merged only to count the selected values for the label. For
            // example, two product types and one finish give "Filters (3)", and none gives
            // "Filter".
            val allList = ArrayList<String>()

            if (productTypeList != null) allList.addAll(productTypeList)
            if (featureList != null) allList.addAll(featureList)
            if (finishList != null) allList.addAll(finishList)
            if (formulationList != null) allList.addAll(formulationList)
            if (shadeListRes != null) allList.addAll(shadeListRes)
            if (productConcernList != null) allList.addAll(productConcernList)
            if (allList.size > 0) {
                size = allList.size //this is the size of the number of applied filters
                findViewById<TextView>(R.id.textview_filter).text = "Filters (" + size + ")"
            } else {
                findViewById<TextView>(R.id.textview_filter).text = "Filter"
            }

            // The lists are stored as the new filter in input and in textFacets, with the fourth
            // facet slot left null. The grid scrolls to the top before the refresh so the new
            // results are seen from the start.
            if (input != null) {

                val textFacetsCollected = TextFacets(
                    productTypeList,
                    featureList,
                    finishList,
                    null,
                    formulationList, shadeListRes, productConcernList
                )

                input?.filter = textFacetsCollected
                textFacets = input?.filter
                findViewById<RecyclerView>(R.id.recycler_view_collections).scrollToPosition(
                    0
                )
                collectionViewModel.refreshCollection(input)
            }
        }
    }

    /**
     * Delivered by the update checker started in init. A blank remote value leaves the previous
     * threshold in place.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {

        /**
         * remote config value for out of stock values
         */
        val oosRemoteValue = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)

        if (oosRemoteValue.asString() != null &&
            oosRemoteValue.asString().trim().isNotEmpty()
        ) {

            /**
             * storing the value of out of stock quantity fetched by valid call
             */
            outOfStockQuantity = oosRemoteValue.asLong()
        }
    }

    /**
     * On failure the threshold keeps its current value, 0 unless a fetch succeeded earlier.
     */
    override fun onFailure() {
    }

    /**
     * Initial Lifecycle callbacks for the collection screen
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_new_v2)

         // Bulk selection state is reset before the collection loads, so a preload from the first
         // response starts from an empty list and a zero total.
         bulkTotal = 0.0
         selectedBulkProducts.clear()

        SugarInteractionTimerObserver("Collection page view", this).let { lifecycle.addObserver(it) }

        setSupportActionBar(this.findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The listeners, grid and banner pager must be set up before loadCollection, because its
        // observers cast the RecyclerView's adapter and read the banner adapter.
        bindClickListeners()
        setupRecyclerView()
        setupBannerPager()

        val intent = this.intent
        val deepLinkUri = intent?.data
        // The collection key is the last path segment of the launching URI; a path ending in
        // /lipsticks gives lipsticks, and an intent without data gives null.
        val collectionKey = deepLinkUri?.lastPathSegment

        sourceScreen = intent.extras?.getString(Constants.Source_Screen_Name)

        AnalyticsTracker2.trackCollectionViewed(
            this,
            sourceScreen,
            this.intent?.data?.lastPathSegment,
            intent.data.toString()
        )

        AnalyticsTracker.trackCollectionScreenOpened(
            this,
            sourceScreen,
            this.intent?.data?.lastPathSegment,
            intent.data.toString()
        )

        // Loading comes last, after both analytics calls have recorded the source screen and the
        // URI.
        loadCollection(collectionKey)
    }

    /**
     * function to load menu of the collection screen
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //inflate the appbar menu resources to the menu
        menuInflater.inflate(R.menu.menu_collection_screen, menu)
        // The cart item's action view holds the badge; this activity handles its clicks through
        // the counter_cart branch of onClick.
        val cartMenuItem = menu.findItem(R.id.navigation_add_to_cart)

        /**
        init the cart quantity badge and load the cart quantity
         */

        val actionItem: View = MenuItemCompat.getActionView(cartMenuItem)
        cartBadge = actionItem.findViewById<View>(R.id.cart_count) as TextView
        cartBadge!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)

        actionItem.setOnClickListener(this)

        val cartQuantity = CartQuantity()
        // Starts a request for the cart count; updateBagCountText is the method here that writes
        // the count to the badge.
        loadCartQuantity(cartQuantity)

        return true
    }


    /**
     * menu navigation clicks
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Search opens with this screen recorded as the source.
            R.id.navigation_search -> {
                val bundle = Bundle()
                bundle.putString(
                    Constants.Source_Screen_Name,
                    "collection screen"
                )
                IntentNavigator.openUpdateSearchScreen(this, bundle)
                true
            }

            R.id.navigation_wishList -> {
                // The wishlist screen opens only for a logged-in session; a guest session gets a
                // login prompt with the top navigation listeners instead.
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onLoggedInSession(userToken: String) {
                        IntentNavigator.openWishListForResult(
                            this@CollectionActivityV2,
                            Constants.RequestCode.CollectionActivity
                        )
                    }

                    override fun onGuestSession(userToken: String) {
                        val dialog = ConfirmDialog.Builder

                        dialog.show(
                            this@CollectionActivityV2,
                            resources.getString(R.string.title_login_for_wishlist)
                        )

                        dialog.setOkButton(TopNavigationLoginClickListener(this@CollectionActivityV2))

                        dialog.setCancelButton(TopNavigationDismissClickListener())
                    }
                })
                true
            }

            // The home button closes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The cart count is loaded again each time the activity comes back from the stopped state,
        // because another screen may have changed the cart.
        loadCartQuantity(CartQuantity())
    }

    /**
     * webengage analytics for entering the collection screen
     */
    override fun onStart() {
        super.onStart()

        // Reported on every start, so each return to the screen counts as a new navigation.
        WebEngage.get().analytics().screenNavigated("Collection Screen")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * function to load the cart quantity and change the displayed cart quantity in the collection screen
     */
    fun loadCartQuantity(cartQuantity: CartQuantity) {
        // A new handler is created and started on every call.
        val initCartQuantityHttpHandler = InitCartQuantityHttpHandler(this, cartQuantity)
        initCartQuantityHttpHandler.start()
    }

    fun updateBagCountText(bagCount: Double?) {
        // A count above zero is truncated to an int and shown, so 2.7 shows 2; null or zero hides
        // the badge.
        if (bagCount != null && bagCount > 0) {
            val count = bagCount.toInt()
            cartBadge?.text = count.toString()
            cartBadge?.visibility = View.VISIBLE
        } else {
            cartBadge?.visibility = View.GONE
        }
    }

    /**
     * Function to decide whether the dispatch date is today or later
     * @param dispatchDate the dispatch date of the variant
     */

    fun isDispatchDateReached(dispatchDate: String): Boolean {

        // Only the date part before "T" is kept. Both strings are in yyyy-MM-dd form, so comparing
        // them as strings follows calendar order, and the result is true when the dispatch date is
        // today or later.
        val splitTime = dispatchDate.split("T").toTypedArray()
        val dispatchDate = splitTime.get(0)

        val simpleDateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = simpleDateFormatter.format(Date())
        // The pattern has no space, so this split keeps the whole formatted date.
        val currentDate = formattedDate.split(" ").toTypedArray().get(0)

        return (dispatchDate.compareTo(currentDate) >= 0)
    }

    /**
     * The activity is registered as an Observer of Any, but this callback does nothing.
     */
    override fun onChanged(value: Any) {
    }

    fun addSingleProductToCart(
        singleProduct: SingleProduct?,
        productJson: Product?,
        resultPre: Result?,
        preOrderProduct: Boolean?
    ) {
        // A null product makes this a no-op; otherwise the handler receives the product, its
        // Result, its Product JSON and the pre-order flag.
        if (singleProduct != null) {
            val singleProductHttpHandler = AddSingleProductToCartHandler(
                this,
                singleProduct, resultPre, productJson, preOrderProduct
            )
            singleProductHttpHandler.start()
        }
    }

    /**
     * The tapped view is passed on to the handler along with the WishList entry.
     */
    fun addToWishList(wishListToSendAndSelect: WishList, v: View) {
        val addToWishListHttp = AddToWishListHandler(
            this,
            wishListToSendAndSelect,
            v
        )

        addToWishListHttp.start()
    }

    fun removeFromWishList(wishListToSendAndSelect: WishList?, v: View) {
        // A null entry is ignored; otherwise the handler receives the entry and the tapped view.
        if (wishListToSendAndSelect != null) {
            val wishListHandler = RemoveWishListHandler(
                this,
                wishListToSendAndSelect,
                v
            )
            wishListHandler.start()
        }
    }

    fun clearWishlistedState(result: Result?) {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_collections).adapter as CollectionAdapterV2
        // The item is found by id in the adapter's current list. Its flag is cleared and every
        // card is redrawn, even when no item matched.
        var listItem = adapter.currentList?.find { item -> item?.id == result?.id }
        if (listItem != null) {
            listItem.isWishlisted = false
        }
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Bulk selection is reset on every returned result, including a cancelled one, because
        // this runs before the result code check.
        bulkTotal = 0.0
        selectedBulkProducts.clear()
        if (resultCode != RESULT_OK) {
            return
        }

        // A result from the filter screen applies the chosen facets. A result from the product or
        // wishlist screen reloads the whole collection, reading the key from this.intent because
        // the parameter named intent shadows the activity's intent.
        if (requestCode == Constants.RequestCode.FilterRequestCode) {
            applyFilterResult(intent)
        } else if (requestCode == Constants.RequestCode.CollectionActivity) {
            val collectionKey = this.intent?.data?.lastPathSegment
            loadCollection(collectionKey)
        }
    }
}
