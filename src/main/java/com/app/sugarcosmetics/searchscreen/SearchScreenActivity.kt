/*
 * Runs the product search screen. Text typed into the search field, once it has at least three
 * characters, is put into a freshly built default `query` and sent to `SearchViewModel`. The first
 * such search starts the view model and attaches the observers, and later searches only update it.
 * Observed results fill `SearchResultAdapter`, and the response status switches the progress bar
 * and the filter bar. The filter and sort screens rewrite the shared `query` and run the search
 * again. Buttons on the result items choose add to cart, product page, notify me or wishlist, and
 * the account actions go through an `AuthHelper` login check first. A remote config value sets the
 * stock threshold that `isInStock` compares against.
 */
package com.app.sugarcosmetics.searchscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.search.TextFacetFilters
import com.app.sugarcosmetics.entity.search.Variants
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.entity.updatesearch.Resbody
import com.app.sugarcosmetics.entity.updatesearch.TrendingSearches
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import auth.AuthHelper
import app.session2.ProductType as ProductViewType
import app.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_search_screen.*
import listeners.FailureListener
import listeners.TapGestureListener
import listeners.ValueListener
import app.navigation.IntentNavigator as Navigator
import app.session.SessionPreferences
import app.search.SearchResultAdapter
import search.SearchViewModel
import app.collection.adapter.SortDialog
import ui.SimpleTextWatcher
import app.analytics.AnalyticsTracker
import app.analytics.AppUpdateChecker
import app.analytics.EventTracker
import wishlist.WishListViewModel

/**
 * The activity is itself the listener for many views. `onClick` picks an action by view id, all
 * three tap gestures open the product page, and `onTouch` hides the keyboard.
 */
class SearchScreenActivity : SugarActivity(), View.OnClickListener, Observer<Any>,
    View.OnTouchListener, TapGestureListener, FailureListener, ValueListener,
    AppUpdateChecker.UpdateListener {

    /**
     * Filled only from the launching intent's extras. `onCreate` writes it into the search field
     * after the listeners are set, so prefilled text starts a search.
     */
    private var searchText: String? = null
    /**
     * Shared, mutable search request. Each qualifying text change rebuilds it from defaults. The
     * filter result and `applySort` mutate it in place, and the analytics calls read its text.
     */
    var query: Query? = null
    val searchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    val productViewModel by lazy { ViewModelProvider(this).get(ProductScreenViewModel::class.java) }
    val wishlistViewModel by lazy { ViewModelProvider(this).get(WishListViewModel::class.java) }
    var adapter: SearchResultAdapter? = null
    /**
     * Latest response from the observer. It stays null until the first response arrives, and until
     * then the filter button does nothing.
     */
    var searchResponse: SearchResponse? = null
    var searchView: SearchView? = null
    /**
     * Sent to the filters screen and read back from its result, so the screen shows the last
     * choice.
     */
    private var includeOutOfStock: Boolean = false
    /**
     * Stock threshold. A single variant counts as in stock only when its inventory is strictly
     * above this value. With the default 0, an inventory of 0 is out of stock and 1 is in stock.
     */
    var outOfStockQuantity: Long = 0
    /**
     * Set to "search" only just before `startSearch`. The first SUCCESS status clears it, so the
     * delayed block in the observer runs once per activity.
     */
    var searchState = ""
    fun initViews() {
        // The landing sections (recent and trending searches, hot picks, wishlist) load from the
        // suggestions call.
        InitApiCallHandler(this).start()
        // Results of typing or of a tapped chip go to this adapter; the keyboard's search swaps in a fresh one.
        setAdapter(createAdapter(this))
        // The keyboard's search action goes through the session: a signed-in user's text is
        // posted and kept among the recent searches, a guest's is searched directly.
        editext_search.setOnEditorActionListener { view, _, _ ->
            UserSession.restoreSession(this, SearchTextCallback(this, view.text.toString()))
            // Returning false leaves the editor action unconsumed, so the default handling of the
            // key still runs.
            false
        }
        // The clear-history link runs its own request and does not touch the current search
        // results.
        findViewById<View>(R.id.text_view_clear_history).setOnClickListener {
            DeleteHistoryHttpHandler(this).start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored, so backing out of the filters screen leaves
        // `query` unchanged.
        if (resultCode == RESULT_OK) {
            handleFilterResult(requestCode, data)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Top bar wishlist icon. A signed-in user goes to the wishlist screen, and a guest
            // gets a login prompt.
            R.id.image_view_wishlist -> {
                val helper = object : AuthHelper.AuthHelperListener {
                    override fun onLoginRequired(httpHandler: String?) {
                        val confirmDialog = ConfirmDialog
                        confirmDialog.show(
                            this@SearchScreenActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        confirmDialog.setOkButton(TopNavClickListener(this@SearchScreenActivity))
                        confirmDialog.setCancelButton(TopNavDismissListener())
                    }

                    override fun onLoggedIn(httpHandler: String?) {
                        val bundle = Bundle()
                        bundle.putString(Constants.Source_Screen_Name, "search screen")
                        Navigator.openWishList(this@SearchScreenActivity, bundle)
                    }
                }
                AuthHelper.checkLogin(this, helper)
            }
            // The event is tracked before navigation, and the home screen is told which activity
            // it came from.
            R.id.content_add_to_cart -> {
                EventTracker.trackEvent(this, "search_screen", "cart_navigation")
                Navigator.startHomeWithActivityName(this, Constants.Activity.SearchScreenActivity)
            }
            R.id.image_view_close -> {
                // An empty field is below the three-character minimum in the text watcher, so the
                // results on screen stay as they are.
                editext_search.setText("")
            }
            R.id.image_view_back_button -> {
                finish()
            }

            // Item action button. The action is chosen by comparing the button's visible label
            // with string resources, so editing those strings changes which branch runs.
            R.id.button -> {
                val button = v as Button?
                if (button?.text.toString() == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val results = button?.getTag(R.string.tag_result) as? Results
                    // Only a product with exactly one variant is added directly. Both no variants
                    // and several variants return without any feedback.
                    if (results?.variants == null || results.variants?.count() != 1) {
                        return
                    }

                    /// TO hit add to cart API
                    val variants = results.variants?.get(0)
                    val productId = results.id
                    val variantId = variants?.id
                    val singleProduct = SingleProduct(productId, variantId, null, null, null, 0)
                    addSingleProductToCart(singleProduct, results)
                } else {
                    val title_select_shade = button?.resources?.getString(R.string.title_select_shade_collection)
                    val title_select_value = button?.resources?.getString(R.string.title_select_value_collection)
                    val title_choose_product = button?.resources?.getString(R.string.title_choose_product_collection)
                    val title_shop_now = button?.resources?.getString(R.string.title_shop_now_collection)
                    val notify_me = button?.resources?.getString(R.string.title_notify_me)
                    // A label that matches none of these strings does nothing.
                    when (button?.text.toString()) {
                        title_select_shade,title_select_value,title_choose_product,title_shop_now -> {
                            // To open detail page
                            click(button)
                        }
                        notify_me -> {
                            // To open notify dialog
                            val helper = object : AuthHelper.AuthHelperListener {
                                override fun onLoginRequired(httpHandler: String?) {
                                    val confirmDialog = ConfirmDialog
                                    confirmDialog.show(
                                        this@SearchScreenActivity,
                                        resources.getString(R.string.title_login_for_notify_me)
                                    )
                                    // This login prompt uses its own listener pair, separate from
                                    // the two wishlist prompts.
                                    confirmDialog.setOkButton(SearchLoginConfirmListener(this@SearchScreenActivity))
                                    confirmDialog.setCancelButton(LoginDismissListener())
                                }

                                override fun onLoggedIn(httpHandler: String?) {
                                    val user = SessionPreferences.getUserObject(this@SearchScreenActivity)
                                    // The tag is read only once login is confirmed, so it reflects
                                    // the item the button holds at that moment.
                                    val results = button?.getTag(R.string.tag_result) as? Results
                                    val notifyProduct =
                                        NotifyProduct(
                                            results?.title,
                                            results?.handle,
                                            results?.id,
                                            user?.email,
                                            null
                                        )
                                    // The request carries the product's title, handle and id
                                    // together with the signed-in user's email.
                                    val notifyHandler =
                                        NotifyProductHttpHandler(this@SearchScreenActivity, notifyProduct, results)
                                    notifyHandler.start()

                                }
                            }
                            AuthHelper.checkLogin(this, helper)

                        }
                    }

                }
            }
            R.id.button_mini -> click(v)
            R.id.button_filter -> {
                // Runs only after a response with text facets has been stored by the observer.
                searchResponse?.textFacets?.let {
                    val bundle = Bundle()

                    val product_type = searchResponse?.textFacets?.product_type?.map {
                        it.label
                    } as ArrayList<String>?

                    val features = searchResponse?.textFacets?.feature?.map {
                        it.label
                    } as ArrayList<String>?

                    val finishList = searchResponse?.textFacets?.finish?.map {
                        it.label
                    } as ArrayList<String>?
                    val arrays = arrayListOf<String>()
                    // The availability group always offers this single option.
                    // `handleFilterResult` uses the first chosen availability value as the query
                    // filter.
                    arrays.add("Include Out Of Stock")

                    val textFacet = TextFacets(
                        product_type,
                        features,
                        finishList,
                        arrays
                    )


                    bundle.putParcelable(Constants.Bundle.TextFacets, textFacet)
                    bundle.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock)
                    Navigator.openFiltersForResult(this, bundle, Constants.RequestCode.FilterRequestCode)
                }
            }
            R.id.button_sort -> {
                // The current selection is passed along so the dialog can preselect it. It is null
                // only if no sort was ever tagged.
                val sortTag = button_sort.getTag(R.string.tag_selected_sort) as SortType?
                val sortList = ArrayList<SortType>()
                sortList.add(SortType("Relevance", "relevance"))
                // The leading minus on the key is what separates "high to low" from the "low to
                // high" entry below.
                sortList.add(SortType("Price - high to low", "-discounted_price"))
                sortList.add(SortType("Price - low to high", "discounted_price"))
                val sortDialog = SortDialog.newInstance(sortList, sortTag)
                sortDialog.show(supportFragmentManager, SortDialog::class.java.name)
                sortDialog.setDoneListener(SortSelectListener(sortDialog,this))

            }
            // Wishlist toggle on a search result item
            R.id.image_view_wish_list -> {
                val helper = object : AuthHelper.AuthHelperListener {
                    override fun onLoginRequired(httpHandler: String?) {
                        val confirmDialog = ConfirmDialog
                        confirmDialog.show(
                            this@SearchScreenActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        confirmDialog.setOkButton(SearchScreenClickListener(this@SearchScreenActivity))
                        confirmDialog.setCancelButton(DismissClickListener())
                    }

                    override fun onLoggedIn(httpHandler: String?) {
                        // The item is read from a different tag than the one the product-page
                        // clicks use. Only the first variant's id is sent with the product id.
                        val results = v?.getTag(R.string.tag_wish_list) as Results?
                        val variants = results?.variants?.get(0)
                        val wishlist = WishList(results?.id, variants?.id)
                        val isWishlisted = results?.isWishlisted
                        // A null `isWishlisted` matches neither branch, so the tap does nothing.
                        if (isWishlisted == true) {
                            removeWishList(wishlist, v)

                        } else if (isWishlisted == false) {
                            addToWishList(wishlist, results)
                        }
                    }
                }
                AuthHelper.checkLogin(this, helper)
            }

        }
    }

    /**
     * The activity is registered as an observer only through its type, so this no-op is kept.
     */
    override fun onChanged(value: Any) { // Nothing to implement.
    }

    /**
     * Tap, double tap and long press all lead to the same product page.
     */
    override fun onTap(view: View) {
        click(view)
    }

    override fun onDoubleTap(view: View) {
        click(view)
    }

    override fun onLongPress(view: View) {
        click(view)
    }

    /**
     * Touching the results list hides the keyboard. Returning false lets the list still scroll and
     * handle the touch.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v?.windowToken, 0)
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The update check starts before the layout exists. Its callback only sets the stock
        // threshold.
        val helper = AppUpdateChecker.Builder(this)
            .setUpdateListener(this)
        helper.buildAndCheck()

        setContentView(R.layout.activity_search_screen)
        // Order matters here. Extras are read before the views are set up, the watcher is attached
        // before `setText`, and `setText` comes last so prefilled text goes through the normal
        // search path.
        readIntentExtras()
        initViews()
        setupListeners()
        // `buildDefaultQuery` also assigns the field itself, so this assignment stores the same
        // object.
        query = buildDefaultQuery()
        searchText?.let { editext_search.setText(it) }
        val quantity = CartQuantity()
        initCartQuantity(quantity)
    }

    /**
     * Hides the keyboard before the screen goes to the background.
     */
    override fun onPause() {

        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editext_search?.windowToken, 0)

        super.onPause()
    }

    override fun onFailure() {

    }

   override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        // The threshold changes only when the remote value is non-blank after trimming. For
        // example, "5" sets it to 5, while a blank value keeps the previous threshold, which is 0
        // at start.
        val value = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (value.asString()?.trim()?.length ?: 0 > 0) {
            outOfStockQuantity = value.asLong()
        }
        println("Out Of Stock Quantity : $outOfStockQuantity")

    }

    fun readIntentExtras() {
        intent?.let {
            val extras = intent?.extras
            extras?.let {
                searchText = extras.getString(Constants.Search_Text)

            }
        }
    }

    /**
     * Every exit, including the back button, reports RESULT_OK to the caller.
     */
    override fun finish() {
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editext_search?.windowToken, 0)
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Opens the product page by the handle of the item stored under `tag_result`. A view without
     * that tag passes a null handle.
     */
    fun click(view: View?) {
        val results = view?.getTag(R.string.tag_result) as Results?
        val handle = results?.handle
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "search screen")
        Navigator.openProductScreenByUrl(this, handle,  bundle)
    }

    fun setupListeners() {
        button_sort.setOnClickListener(this)
        button_filter.setOnClickListener(this)

        recycler_view_search.setOnTouchListener(this)
        image_view_back_button.setOnClickListener(this)
        image_view_close.setOnClickListener(this)
        editext_search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val searchText = editable.toString()
                // Text under three characters is ignored. For example, "li" starts nothing and
                // "lip" searches, and deleting back to two characters keeps the previous results.
                if (searchText.length < 3)
                    return
                // The view model's state decides between the two branches, so the observers are
                // attached only once. Each branch rebuilds `query` from defaults, which resets any
                // filter and sets the sort back to Relevance, including the sort button's tag.
                if (searchViewModel.isInitialized()) {

                    query = null
                    query = buildDefaultQuery()
                    setQueryString(searchText)
                    searchViewModel.updateSearch(query)
                } else {
                    searchState = "search"
                    query = null
                    query = buildDefaultQuery()
                    setQueryString(searchText)
                    searchViewModel.startSearch(query)
                    observeSearchData()
                }
            }
        })
        content_add_to_cart.setOnClickListener(this)
        image_view_wishlist.setOnClickListener(this)
    }

    fun observeSearchData() {
        // A null list and an empty list both show the empty state and slide the filter bar away. A
        // non-empty list only hides the empty state, because the SUCCESS status is what brings the
        // filter bar back.
        searchViewModel.getSearchResults()?.observe(this, Observer { state ->
            adapter?.submitList(state)
            when (state?.isEmpty()) {
                true -> {
                    layout_empty_state.visibility = View.VISIBLE
                    layout_filter.animate().translationY(layout_filter.height.toFloat())
                    layout_filter.visibility = View.GONE
                }
                false -> {
                    layout_empty_state.visibility = View.GONE
                }
                null -> {
                    layout_empty_state.visibility = View.VISIBLE
                    layout_filter.animate().translationY(layout_filter.height.toFloat())
                    layout_filter.visibility = View.GONE
                }
            }
        })
        // The stored response is what the filter button later reads its facets from.
        searchViewModel.getSearchResponse()?.observe(this, Observer { searchResponse ->
            this@SearchScreenActivity.searchResponse = searchResponse
            intent.extras?.getString(Constants.Source_Screen_Name)
            when (searchResponse?.statusForUI) {

                // While loading, the filter bar slides down by its own height and is hidden.
                Constants.Status.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                    layout_filter.animate().translationY(layout_filter.height.toFloat())
                    layout_filter.visibility = View.GONE
                }
                Constants.Status.SUCCESS -> {
                    if (searchState == "search") {
                        searchState = ""
                        // Runs on the main thread 3000 ms after the first successful search only.
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Results whose single variant stock is at or below the out of stock threshold
                            val outOfStockResults = searchResponse?.results?.filter { result ->
                                val quantity = if (result.variants?.size == 1) {
                                    result.variants?.get(0)?.inventory_quantity!!
                                } else {
                                    0
                                }
                                // Only a result with exactly one variant is judged by that
                                // variant's inventory, and any other result counts as 0. With a
                                // threshold of 2, a single variant holding 2 is listed and one
                                // holding 3 is not.
                                quantity <= outOfStockQuantity
                            } as ArrayList<Results>?
                        }, 3000)
                    }
                    progressBar.visibility = View.GONE
                    layout_filter.visibility = View.VISIBLE
                    layout_filter.animate().translationY(0f)
                    // Success and failure both send the current query text to analytics, with a
                    // flag marking the outcome.
                    AnalyticsTracker.trackSearch(this, query?.query.toString(), true)
                    AnalyticsTracker.trackSearchQuery(this,query?.query.toString())

                }
                Constants.Status.FAILED -> {

                    AnalyticsTracker.trackSearch(this, query?.query.toString(), false)
                    AnalyticsTracker.trackSearchQuery(this,query?.query.toString())
                    progressBar.visibility = View.GONE
                }

                null -> {
                    progressBar.visibility = View.GONE
                }

                else -> {
                }
            }

        })
    }

    fun initCartQuantity(quantity: CartQuantity) {
        val httpHandler = CartQuantityHandler(this, quantity)
        httpHandler.start()
    }
    fun handleFilterResult(requestCode: Int?, data: Intent?) {

        // Only the filters request with returned data is handled.
        if (requestCode == Constants.RequestCode.FilterRequestCode && data != null) {

            val extras = data.extras
            if (extras != null) {

                val productType = extras.getStringArrayList(Constants.Bundle.ProductTypeList)
                val features = extras.getStringArrayList(Constants.Bundle.FeatureList)
                val finishes = extras.getStringArrayList(Constants.Bundle.FinishList)
                val availability = extras.getStringArrayList(Constants.Bundle.AvailabilityList)
                // The flag is stored even when there is no query to apply it to.
                includeOutOfStock = extras.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK)

                query?.let {
                    // Facet filters are replaced as a whole. The first availability choice
                    // replaces the whole filter expression, including the default active and
                    // searchable condition. If no availability value was returned, the earlier
                    // filter stays.
                    it.textFacetFilters = TextFacetFilters(productType, features, finishes)
                    if (!availability.isNullOrEmpty() && availability.size > 0) {
                        it.filter = availability[0]
                    }
                    // The list jumps to the top before the filtered results arrive.
                    recycler_view_search.scrollToPosition(0)
                    searchViewModel.updateSearch(it)
                }

            }
        }
    }

    /**
     * Builds a fresh `Query`, stores it in `query` and returns it. `applySort` inside this method
     * depends on the field already pointing at the new object.
     */
    fun buildDefaultQuery(): Query? {
        query = Query()
        query?.let {
            val default_fields = arrayListOf<String>()
            default_fields.add("*")
            it.fields = default_fields

            val textFacet = arrayListOf<String>()
            textFacet.add("product_type")
            textFacet.add("feature")
            textFacet.add("finish")
            // These facet names match the three groups that the filter button reads from the
            // response's text facets.
            it.textFacets = (textFacet)

            val default_search = arrayListOf<String>()
            default_search.add("title")
            default_search.add("product_type")
            default_search.add("tags")
            default_search.add("color")
            default_search.add("vendor")
            default_search.add("variants.sku")
            default_search.add("feature")
            default_search.add("finish")
            it.searchFields = default_search

            // Default filter expression. `handleFilterResult` can replace it with an availability
            // value.
            it.filter = "isActive = 1 AND isSearchable = 1"

            it.sort = arrayListOf()

            val sort = SortType("Relevance", "relevance")
            // Also sets the sort button's tag, so every rebuild resets the dialog's preselection
            // to Relevance.
            applySort(sort)

            // Requests the first page of 20 results.
            it.skip = 0
            it.count = 20
            it.collection = "YOUR_SEARCH_COLLECTION_ID"
            it.facetCount = 99
            it.groupCount = -1
            it.typoTolerance = 1


            // The facet filters start with an empty finish list.
            val textFacetFilters = TextFacetFilters()
            textFacetFilters.finish = arrayListOf()
            it.textFacetFilters = textFacetFilters

        }
        return query
    }

    /**
     * Replaces the sort list with the single key of the given type. A null key leaves the query's
     * sort unchanged, but the button tag is still set.
     */
    fun applySort(sortType: SortType?) {
        button_sort.setTag(R.string.tag_selected_sort, sortType)
        if (sortType?.key != null) {
            query?.sort = arrayListOf()
            query?.sort?.add(sortType.key!!)
        }
    }

    fun setQueryString(text: String) {
        query?.query = text
    }

    /**
     * Finds the item by id in a copy of the adapter's list. The copy holds the same objects, so
     * clearing the flag changes the shown item, and `notifyDataSetChanged` redraws it.
     */
    fun markNotWishlisted(results: Results?) {
        val adapter = recycler_view_search.adapter as SearchResultAdapter
        val items = (adapter.currentList?.toMutableList() as ArrayList<Results>?)?.find {
            it.id == results?.id
        }
        if (items != null) {
            items.isWishlisted = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The handler makes the request and receives the item so the result can be reflected on it.
     */
    fun addToWishList(wishlist: WishList, results: Results?) {
        val httpHandler = AddToWishListHandler(this, wishlist, results)
        httpHandler.start()
    }

    fun removeWishList(wishlist: WishList?, view: View?) {
        wishlist?.let {
            val httpHandler = RemoveWishListHttpHandler(this, it, view!!)
            httpHandler.start()
        }
    }

    fun addSingleProductToCart(singleProduct: SingleProduct?, results:Results?) {
        singleProduct?.let {
            val sugarHttpHandler = AddSingleProductToCartHandler(this, it, results!!)
            sugarHttpHandler.start()
        }
    }

    /**
     * The badge is shown only for a positive quantity, and the decimal part is dropped, so 2.7
     * shows "2". Zero or null hides the badge.
     */
    fun updateBagQuantity(quantity: Double?) {
        if (quantity != null && quantity.compareTo(0.0) > 0) {
            val value = quantity.toInt()
            val textview_quantity = findViewById<TextView?>(R.id.textview_quantity)
            textview_quantity?.text = value.toString()
            textview_quantity?.visibility = View.VISIBLE
        } else {
            findViewById<TextView?>(R.id.textview_quantity)?.visibility = View.GONE
        }
    }

    fun parsePrice(compareAtPrice: String?): Double? {
        if (compareAtPrice != null && compareAtPrice.trim().toString().length > 0) {
            return compareAtPrice.toDouble()
        }
        return null
    }

    /**
     * Substring checks are made in a fixed order: single product, swatches, selection, gift card.
     * The first match wins, and tags matching none give null.
     */
    fun getViewType(tags: String?): Int? {
        if (tags != null) {
            if (tags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                return ProductViewType.singleProductType
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                return ProductViewType.productWithSwatchesType
            }
            if (tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                return ProductViewType.productWithSelectionType
            }
            if (tags.contains(Constants.Tags.GIFT_CARD)) {
                return ProductViewType.giftCardType
            }
        }
        return null
    }

    /**
     * Stock must be strictly above the threshold. With a threshold of 3, an inventory of 4 is in
     * stock and 3 is not, and a null variant is never in stock.
     */
    fun isInStock(variants: Variants?): Boolean {
        if (variants != null) {
            return variants.inventory_quantity!! > outOfStockQuantity
        }
        return false
    }

    /**
     * Maps the stock check onto the two status labels "in stock" and "oos".
     */
    fun getStockStatus(variant: Variants?): String {
        return if (isInStock(variant)) "in stock" else "oos"
    }


    // Landing sections: the recent and trending searches the suggestions response last gave.
    private var historyTexts: MutableList<String>? = null
    /**
     * Plain holders with accessors. Nothing in this activity reads them other than through those
     * accessors.
     */
    private var trendingTexts: MutableList<TrendingSearches>? = null

    fun setSearchHistory(list: MutableList<String>?) {
        historyTexts = list
    }

    fun searchHistory(): MutableList<String>? = historyTexts

    fun setTrendingSearches(list: MutableList<TrendingSearches>?) {
        trendingTexts = list
    }

    fun trendingSearchList(): MutableList<TrendingSearches>? = trendingTexts

    /** A suggestions response without a wishlist: the wishlisted list is emptied, its header stays. */
    fun handleEmptyWishlist(resbody: Resbody) {
        // The response's wishlist entries are copied into a new list, and an absent list becomes
        // an empty one.
        showWishlisted(this, resbody.wishlist?.resbody?.let(::ArrayList) ?: ArrayList())
    }

    /**
     * The JVM name avoids a clash with the generated setter of the `adapter` property, which has
     * the same signature.
     */
    @JvmName("setAdapterFun")
    fun setAdapter(searchResultAdapter: SearchResultAdapter?) {
        adapter = searchResultAdapter
        recycler_view_search.adapter = searchResultAdapter
    }

    /**
     * Alias of `setAdapter`, so it also attaches the adapter to the results list.
     */
    fun setSearchAdapter(searchResultAdapter: SearchResultAdapter?) = setAdapter(searchResultAdapter)

    fun searchAdapter(): SearchResultAdapter? = adapter

    /**
     * Both accessors return the same shared `query` object, not a copy.
     */
    fun getSearchItems(): Query? = query

    fun searchParams(): Query? = query

    /**
     * Unlike `applySort`, this only sets the button tag and leaves the query's sort unchanged.
     */
    fun setSortType(sortType: SortType?) {
        button_sort.setTag(R.string.tag_selected_sort, sortType)
    }

    fun currentSort(): SortType? = button_sort.getTag(R.string.tag_selected_sort) as SortType?

    /** After an add to cart the bag badge is fetched again. */
    fun updateCartFromResponse(response: ProductAddToCartResponse?) {
        // The response itself is not read. The badge comes from a fresh quantity request.
        initCartQuantity(CartQuantity())
    }

    fun parseCompareAtPrice(compareAtPrice: String?): Double? = parsePrice(compareAtPrice)
}
