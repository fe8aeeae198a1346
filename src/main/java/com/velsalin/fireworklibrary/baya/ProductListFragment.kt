/*
 * Shows a video's products in a full-screen translucent dialog as a stack of screens inside a
 * ViewFlipper: a product list, a product details screen with options, and an option inventory
 * list. ProductListFragmentViewModel drives navigation. Each nextScreen emission inflates a view
 * tagged with its Screen type, appends it and displays the last child, and each popScreen emission
 * removes the top child. Products come from a VideoViewModel held by the parent fragment, while
 * cart state and add-to-cart results come from an activity-scoped CartViewModel. Changes to the
 * expanded state resize the flipper between half and full parent height, and analytics events go
 * to an optional VisitorEventListener.
 */
package com.velsalin.fireworklibrary.baya

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsalin.fireworklibrary.BlurUtility
import com.velsalin.fireworklibrary.DialogDismissListener
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoViewModel
import com.velsalin.fireworklibrary.chat.VideoViewModelFactory
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.AbstractFeed
import com.velsalin.fireworklibrary.views.FeedFactory
import com.velsalin.fireworklibrary.views.GridItemDecorator
import com.velsalin.fireworklibrary.views.HorizontalDivider
import com.velsalin.fireworklibrary.views.OnItemClickedListener
import com.velsalin.fireworklibrary.views.WebClientFragment

/**
 * The constructor's video seeds the VideoViewModelFactory, while mVideo is looked up separately
 * from the feed arguments and only decides which click events are tracked.
 */
class ProductListFragment(private val video: Video) : DialogFragment(), OnItemClickedListener {

    /**
     * Scoped to the activity, so the same instance is shared with anything else in that activity
     * that asks for it; it is handed to the VideoViewModelFactory.
     */
    private val playbackViewModel: PlaybackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlaybackViewModel::class.java)
    }

    /**
     * Assigned in onCreate from the feed_id and index arguments; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVideo: Video

    /**
     * Scoped to this fragment; holds the product selection, the push and pop screen events and the
     * expanded state.
     */
    private val viewModel: ProductListFragmentViewModel by lazy {
        ViewModelProvider(this).get(ProductListFragmentViewModel::class.java)
    }

    private var viewFlipper: ViewFlipper? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Points at the add-to-cart button of the most recently bound details screen; the cart
     * observers in onViewCreated update whichever button is stored here.
     */
    private var actionButton: Button? = null
    private var productDetailButton: Button? = null
    /**
     * Only the most recently started height animation is kept, and onDestroy cancels it.
     */
    private var heightAnimator: ValueAnimator? = null
    private var parentContainer: View? = null
    private var rootView: View? = null
    private var dialogDismissListener: DialogDismissListener? = null

    /**
     * Key of the product to preselect; when null, the product map is looked up with an empty key.
     */
    private var productCardId: String? = null

    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CartViewModel::class.java)
    }

    private var cartView: View? = null
    /**
     * Loader of the latest details screen, shown and hidden by the add-to-cart status observer.
     */
    private var addToCartLoader: View? = null
    private var visitorEventListener: VisitorEventListener? = null

    /**
     * One adapter instance serves every product list view this fragment builds; row taps come back
     * through onPositionClicked because this fragment is passed as the listener.
     */
    private val adapter by lazy {
        ProductListAdapter(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, so the full-screen translucent theme is used for
        // it.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        // Missing arguments fall back to feed 0 and index 0.
        val feedId = arguments?.getInt("feed_id") ?: 0
        val index = arguments?.getInt("index") ?: 0
        productCardId = arguments?.getString("product_id")
        mVideo = getFeedVideo(feedId, index)
    }

    /**
     * The window starts non-focusable; show() clears that flag only after it has applied the
     * immersive system UI flags.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog.window)!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fw_fragment_product_list, container, false)
        return rootView
    }

    /**
     * Cancelling the animator stops its update listener from writing layoutParams after the
     * fragment is gone.
     */
    override fun onDestroy() {
        heightAnimator?.cancel()
        dialogDismissListener = null
        visitorEventListener = null
        super.onDestroy()
    }

    /**
     * The product summary dismiss event is tracked only when the details screen is on top. The
     * dismiss listener is notified once and then dropped, so a second call notifies nobody.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val screen = getScreenFromTag(viewFlipper?.currentView?.tag)
        when (screen) {
            Screen.PRODUCT_OPTIONS -> trackEvent("commerce:dismiss_product_summary")
            else -> {}
        }
        dialogDismissListener?.onDialogDismissed()
        dialogDismissListener = null
        visitorEventListener = null
    }

    /**
     * Undoes showBlurredBackground when the fragment resumes, for example on return from the cart,
     * and releases the blurred bitmap from the ImageView.
     */
    override fun onResume() {
        rootView?.setBackgroundColor(Color.TRANSPARENT)
        rootView?.findViewById<ImageView>(R.id.blurred_view)?.apply {
            visibility = View.GONE
            setImageBitmap(null)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewFlipper = view.findViewById(R.id.view_flipper)
        parentContainer = view.findViewById(R.id.parent_layout)
        // The VideoViewModel comes from the parent fragment's store, so it is shared with that
        // fragment; requireParentFragment throws when there is no parent fragment.
        VideoViewModelFactory(requireActivity().application, video, playbackViewModel)
            .let {
                ViewModelProvider(requireParentFragment(), it).get(VideoViewModel::class.java)
            }.let {
                // The map value under productCardId becomes the preselected product, and the
                // adapter gets the values in map order; e.g. {"a"->P1, "b"->P2} with id "b" gives
                // setProducts(map, P2) and the list [P1, P2]. A null map submits a null list.
                it.products.observe(viewLifecycleOwner) { products ->
                    viewModel.setProducts(products, products?.get(productCardId ?: ""))
                    adapter.submitList(products?.entries?.map { it.value }?.toList())
                }
            }

        // A tap that reaches the root view, outside any child that consumes clicks, closes the
        // dialog.
        view.setOnClickListener {
            dismiss()
        }

        viewFlipper?.apply {
            val inflater = LayoutInflater.from(context)
            // Each emission pushes at most one view and then shows the last child, so the
            // displayed screen is the top of the stack. When the product or list lookup returns
            // null, nothing is added, but the last existing child is still displayed.
            viewModel.nextScreen.observe(viewLifecycleOwner) { screen ->
                when (screen) {
                    Screen.PRODUCT_LIST -> viewModel.getProductList()
                        ?.let { products -> viewFlipper?.addView(getProductListView(this, inflater, products)) }
                    Screen.PRODUCT_OPTIONS -> {
                        viewModel.getProductAt(viewModel.selectedProductIndex)?.let {
                            // The screen shown before the push picks the live-stream event: the
                            // list gives click_product, and an untagged or missing child (an empty
                            // flipper returns null) gives click_highlighted_product.
                            if (mVideo.videoType == "live_stream") {
                                viewFlipper?.let { flipper ->
                                    when (getScreenFromTag(flipper.getChildAt(flipper.displayedChild)?.tag)) {
                                        Screen.PRODUCT_LIST -> trackEvent("livestream:click_product")
                                        Screen.NONE -> trackEvent("livestream:click_highlighted_product")
                                        else -> {}
                                    }
                                }
                            } else {
                                trackEvent("commerce:click_product_card")
                            }
                            viewFlipper?.addView(getProductDetailsWithOptionsView(this, inflater, it))
                        }
                    }
                    Screen.PRODUCT_OPTION_LIST -> viewModel.getProductAt(viewModel.selectedProductIndex)?.let {
                        viewFlipper?.addView(getProductOptionWithInventoryListView(this, inflater, it))
                    }
                    else -> {}
                }
                viewFlipper?.let { it.displayedChild = it.childCount - 1 }
            }
            // With one child left, a pop dismisses the dialog. Otherwise it steps the displayed
            // index back one and removes the last child; e.g. with 3 children shown at index 2,
            // index 1 is displayed and the child at index 2 is removed. This observer uses the
            // fragment as owner rather than viewLifecycleOwner.
            viewModel.popScreen.observe(this@ProductListFragment) {
                viewFlipper?.apply {
                    if (childCount == 0) return@observe
                    if (childCount == 1) {
                        dismiss()
                        removeView(getChildAt(0))
                    } else {
                        val prevScreen = getScreenFromTag(getChildAt(displayedChild).tag)
                        when (prevScreen) {
                            Screen.PRODUCT_OPTIONS -> trackEvent("commerce:dismiss_product_summary")
                            else -> {}
                        }
                        displayedChild -= 1
                        removeView(getChildAt(childCount - 1))
                    }
                }
            }
            // Only a change to expanded while the details screen is on top is tracked; collapsing
            // is ignored.
            viewModel.expanded.observe(this@ProductListFragment) { expanded ->
                if (!expanded) return@observe
                val screen = getScreenFromTag(viewFlipper?.currentView?.tag)
                when (screen) {
                    Screen.PRODUCT_OPTIONS -> trackEvent("commerce:click_more_description")
                    else -> {}
                }
            }
        }
        cartViewModel.actionButtonEnabled.observe(this) { enabled ->
            actionButton?.isEnabled = enabled
        }
        cartViewModel.cartActionLabel.observe(this) {
            actionButton?.text = it
        }
        // A status is acted on only when getContentIfNotHandled returns non-null. Loading tracks
        // the add-to-cart click and shows the loader; Error and Success hide it and show a toast,
        // and Success falls back to the default string when it has no message.
        cartViewModel.addingToCartStatus.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    is UpdateCartStatus.Loading -> {
                        trackEvent("commerce:click_add_to_cart")
                        addToCartLoader?.visibility = View.VISIBLE
                    }
                    is UpdateCartStatus.Error -> {
                        addToCartLoader?.visibility = View.GONE
                        Toast.makeText(requireActivity(), it.errorMessage, Toast.LENGTH_LONG).show()
                    }
                    is UpdateCartStatus.Success -> {
                        addToCartLoader?.visibility = View.GONE
                        val successMessage = it.message ?: resources.getString(R.string.fw_added_to_cart)
                        Toast.makeText(requireActivity(), successMessage, Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
        }
        // The labels are pushed after the observers above are registered, so actionButton picks
        // them up through cartActionLabel.
        cartViewModel.updateAddToCartLabel(resources.getString(R.string.fw_add_to_cart))
        cartViewModel.setAddingToCartLabel(resources.getString(R.string.fw_adding_to_cart))

        // When products are updated elsewhere, the list rebinds and the selected product is
        // refreshed from the new data.
        Baya.updateVideoProducts.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            viewModel.refreshSelectedProduct()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Falls back to a placeholder Video when the feed is unknown, the index is out of range or the
     * item is null; e.g. a feed of 3 items with index 5 gives the placeholder, and index 1 gives
     * item 1.
     */
    fun getFeedVideo(feedId: Int, index: Int): Video {
        val feed: AbstractFeed<Video>? = FeedFactory.getExistingFeed(feedId)
        var selectedFeedItem = Video(id = "0000", caption = " ")
        if (feed != null) {
            (if (feed.feedItems.isNotEmpty() && feed.feedItems.size > index) {
                feed.feedItems[index] as Video?
            } else {
                selectedFeedItem
            }).let {
                if (it != null) {
                    selectedFeedItem = it
                }
            }
        }
        return selectedFeedItem
    }


    /**
     * The tag set on each screen's root lets getScreenFromTag identify the screen later. The
     * layout listener removes itself after the first layout, so observeExpandState runs once, when
     * the flipper has been measured.
     */
    private fun getProductListView(
        container: ViewFlipper,
        inflater: LayoutInflater,
        products: List<Product>
    ): View {
        val view = inflater.inflate(R.layout.fw_product_list, container, false).apply {
            tag = Screen.PRODUCT_LIST.type
            val cartIconContainer = findViewById<View>(R.id.cart_icon_container)
            // cartView keeps only the cart icon of the latest list view.
            this@ProductListFragment.cartView = cartIconContainer
            cartIconContainer?.let {
                observeCartIcon(it)
            }
            recyclerView = findViewById(R.id.recycler_view)
            recyclerView?.adapter = this@ProductListFragment.adapter
            recyclerView?.layoutManager = LinearLayoutManager(this@ProductListFragment.context)
            findViewById<ConstraintLayout>(R.id.product_list_back).setOnClickListener(::onItemViewClick)
            findViewById<View>(R.id.top_panel).apply {
                setOnClickListener(viewModel.panelOnClickListener)
                setOnTouchListener(viewModel.expandOnTouchListener)
            }
            this.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        observeExpandState(viewFlipper)
                    }
                })
        }
        // Tracked each time a list view is built, i.e. each time the list screen is pushed.
        trackEvent("commerce:click_shopping_bag")
        return view
    }

    private fun getProductOptionWithInventoryListView(
        container: ViewFlipper,
        inflater: LayoutInflater,
        product: Product
    ): View {
        // Shows the inventory list for one option of the product, titled with that option's name
        // and filled by OptionInventoryListAdapter from the view model.
        val view = inflater.inflate(R.layout.fw_product_option_with_inventory_list, container, false).apply {
            tag = Screen.PRODUCT_OPTION_LIST.type
            findViewById<ConstraintLayout>(R.id.product_potion_with_inventory_list_back).setOnClickListener(::onItemViewClick)
            // checkingInventoryIndex, the option tapped, must be within the options' range, or the
            // lookup throws.
            val optionTitle = product.options[viewModel.checkingInventoryIndex]
            findViewById<TextView>(R.id.option_title).apply {
                text = optionTitle
            }
            this.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        observeExpandState(viewFlipper)
                    }
                })
            // The adapter gets the option title and the view model to build its rows.
            findViewById<RecyclerView>(R.id.product_option_with_inventory_recyclerview).apply {
                adapter = OptionInventoryListAdapter(this@ProductListFragment, optionTitle, viewModel)
                layoutManager = LinearLayoutManager(this@ProductListFragment.context)
                addItemDecoration(GridItemDecorator(1, 20))
            }
            findViewById<View>(R.id.top_panel).setOnTouchListener(viewModel.expandOnTouchListener)
        }
        return view
    }

    private fun getProductDetailsWithOptionsView(
        container: ViewFlipper,
        inflater: LayoutInflater,
        product: Product
    ): View {
        // The productOptionsView label lets nested lambdas reach this screen's root when looking
        // up views such as the description label.
        val view = inflater.inflate(R.layout.fw_product_details_with_options, container, false).apply productOptionsView@{
            tag = Screen.PRODUCT_OPTIONS.type
            val cartIconContainer = findViewById<ConstraintLayout>(R.id.cart_icon_container)
            observeCartIcon(cartIconContainer)
            findViewById<ConstraintLayout>(R.id.product_details_with_options_back).setOnClickListener(::onItemViewClick)
            // Registered with the fragment as owner, so each built details screen keeps updating
            // its own views whenever the selected product changes, even after it has been popped.
            viewModel.selectedProductLiveData.observe(this@ProductListFragment) { selectedProduct ->
                findViewById<TextView>(R.id.product_name).apply {
                    text = selectedProduct.name
                }
                findViewById<TextView>(R.id.description).apply {
                    val desc = selectedProduct.description
                    // A description that is null, empty or the literal text "null" hides both the
                    // description and its label.
                    if (desc.isNullOrEmpty()
                            || desc == "null") {
                        this@productOptionsView.findViewById<TextView>(R.id.description_label).visibility = View.GONE
                        visibility = View.GONE
                    } else {
                        renderHtmlDescription(this, selectedProduct.description)
                        movementMethod = ScrollingMovementMethod()
                        setOnTouchListener(viewModel.expandTextOnTouchListener)
                    }
                }
                // Rebinding makes OptionsAdapter re-read the selected product's attributes in
                // getItemCount.
                findViewById<RecyclerView>(R.id.recycler_view_options).adapter?.notifyDataSetChanged()
            }
            // A change of unit updates the price, the image and both buttons; priceLiteral is
            // preferred over the numeric price.
            viewModel.selectedProductUnitLiveData.observe(this@ProductListFragment) { productUnit ->
                findViewById<TextView>(R.id.price).apply {
                    text = productUnit.priceLiteral ?: productUnit.price?.toString()
                }
                findViewById<Button>(R.id.add_to_cart).apply {
                    // The add-to-cart tag carries the product id and unit id with quantity 1; a
                    // missing id becomes an empty string.
                    tag = PurchasedProduct(viewModel.getSelectedProduct()?.extId ?: "",
                        productUnit.extId?: "",
                        1)
                    isEnabled = cartViewModel.isButtonEnabled()
                    // Resetting attemptAddToCart matters because trackEvent suppresses the summary
                    // dismiss event while it is true.
                    cartViewModel.attemptAddToCart = false
                    setOnClickListener(cartViewModel.addToCartActionListener)
                    actionButton = this
                }
                findViewById<Button>(R.id.product_web_btn).apply {
                    tag = PurchasedProduct(viewModel.getSelectedProduct()?.extId ?: "",
                        productUnit.extId?: "",
                        1,
                        productUnit.url)
                    // The product web page opens only when Baya.productInterface explicitly
                    // answers false; with no interface, canAdd is null and nothing opens. The pdp
                    // link event is tracked either way.
                    setOnClickListener {
                        val purchaseProduct = it.tag as? PurchasedProduct
                        if (purchaseProduct != null) {
                            val productInterface = Baya.productInterface
                            val canAdd = productInterface?.canAddProduct(purchaseProduct.productId, purchaseProduct.unitId, purchaseProduct.unitUrl ?: "")
                            if (canAdd == false) {
                                displayProductInfo(productUnit.url)
                            }
                        }
                        trackEvent("commerce:click_pdp_link")
                    }
                    productDetailButton = this
                }
                findViewById<ImageView>(R.id.product_image).apply {
                    // An image is loaded only when the product has units. Without a unit image it
                    // falls back to the first product image; with neither, the placeholder stays.
                    if (product.productUnits.isNotEmpty()) {
                        Glide.with(this@ProductListFragment)
                            .load(productUnit.image?.imageUrl ?: product.images.firstOrNull()?.imageUrl)
                            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                            .placeholder(R.drawable.fw_ic_dummy_product)
                            .into(this)
                    }
                }
            }
            // The label shares the description's touch listener, so touching either one feeds
            // expandTextOnTouchListener.
            findViewById<TextView>(R.id.description_label).setOnTouchListener(viewModel.expandTextOnTouchListener)
            findViewById<RecyclerView>(R.id.recycler_view_options)?.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(HorizontalDivider(ContextCompat.getDrawable(context, R.drawable.fw_horizontal_divider)))
                // A new OptionsAdapter is built for each details screen, and each one registers
                // its own unit observer in init.
                adapter = OptionsAdapter(viewModel)
            }
            this.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@productOptionsView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        observeExpandState(viewFlipper)
                    }
                })

            findViewById<View>(R.id.top_panel).apply {
                setOnClickListener(viewModel.panelOnClickListener)
                setOnTouchListener(viewModel.expandOnTouchListener)
            }
            // Replaces any loader from an earlier details screen.
            addToCartLoader = findViewById<View>(R.id.loader)
        }
        return view
    }

    fun onItemViewClick(view: View?) {
        viewModel.onPopScreenClick(view)
    }

    /**
     * Each built screen adds another observer with the fragment as owner, so every registered
     * observer animates the flipper it was given on every change.
     */
    private fun observeExpandState(flipper: ViewFlipper?) {
        viewModel.expanded.observe(this) {
            animateFlipperHeight(flipper, it)
        }
    }

    /**
     * Expanding animates to the parent's height. Collapsing from full height animates to half;
     * otherwise the half height is applied without animation. E.g. a parent of 1600px with a
     * 1600px flipper animates 1600 to 800, while an 1000px flipper snaps to 800. A null value
     * counts as collapsed.
     */
    private fun animateFlipperHeight(flipper: ViewFlipper?, expanded: Boolean?) {
        if (expanded == true) {
            flipper?.let { f ->
                animateHeight(f, f.height, parentContainer?.height ?: 0, resources.getInteger(android.R.integer.config_mediumAnimTime))
            }
        } else {
            if (parentContainer?.height == flipper?.height) {
                flipper?.let { f ->
                    animateHeight(f, f.height, f.height / 2, resources.getInteger(android.R.integer.config_shortAnimTime))
                }
            } else {
                val height = (parentContainer?.height ?: 0)
                val layoutParams = flipper?.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = height / 2
                }
                flipper?.layoutParams = layoutParams
            }
        }
    }

    /**
     * delay is used as the animation duration in milliseconds. Each frame writes the animated
     * value into the view's layout height.
     */
    private fun animateHeight(view: View, from: Int, to: Int, delay: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = delay.toLong()
        animator.addUpdateListener {
            val layoutParams = view.layoutParams
            layoutParams.height = it.animatedValue as Int
            view.layoutParams = layoutParams
        }
        // Only this latest animator is kept for cancellation in onDestroy; one started earlier is
        // not cancelled here.
        heightAnimator = animator
        animator.start()
    }

    private fun renderHtmlDescription(view: TextView, text: String?) {
        // Black in the HTML's color values is swapped for white before the text is set.
        val updatedText = text?.replace("#000000", "#ffffff")
        // Html.fromHtml gives an immediate rendering; HtmlParser then renders the same HTML again
        // with the lifecycle scope and a maximum width.
        view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(updatedText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(updatedText)
        }
        // density is a width in pixels: the system screen width minus the padding dimension on
        // both sides; e.g. a 1080px screen with a 45px padding gives 990.
        val density = Resources.getSystem().displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.fw_padding_30) * 2
        if(updatedText!=null)
            HtmlParser().setScope(lifecycleScope)
                .setMaxWidth(density.toFloat())
                .setPlaceholder(R.drawable.fw_ic_dummy_product)
                .setHtml(updatedText)
                .setTextView(view)
                .render()
    }

    /**
     * super.showNow commits at once, so the dialog has been created and shown when the window flags
     * are set after it.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        super.showNow(fragmentManager, tag)
        val parent = dialog?.window?.decorView
        // Immersive sticky mode hides the navigation bar on the dialog's window.
        parent?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Clearing the flag set in onCreateDialog lets the dialog take input focus again.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * The summary dismiss event is dropped while an add-to-cart attempt is flagged. With no
     * listener set, nothing is reported. Each event carries the current selection and expanded
     * state.
     */
    private fun trackEvent(eventType: String) {
        if (eventType == "commerce:dismiss_product_summary"
            && cartViewModel.attemptAddToCart) return
        visitorEventListener?.onEventTracked(
            eventType,
            viewModel.getSelectedProduct(),
            viewModel.getSelectedProductUnit(),
            viewModel.expanded.value
        )
    }

    /**
     * Observers use the fragment as owner, so every cart icon built keeps receiving visibility and
     * count updates.
     */
    private fun observeCartIcon(cartIconView: View) {
        cartViewModel.useCustomCartLiveData.observe(this) {
            setCartIconVisibility(cartIconView, it)
        }
        cartViewModel.itemsLiveData.observe(this) {
            updateCartIconState(cartIconView, it)
        }
        cartIconView.setOnClickListener(::onCartClicked)
    }

    private fun setCartIconVisibility(cartIconView: View, useCustomCart: Boolean) {
        // INVISIBLE keeps the icon's space in the layout when the custom cart is off.
        cartIconView.visibility = if (useCustomCart) View.VISIBLE else View.INVISIBLE
    }

    private fun updateCartIconState(cartIconView: View, count: Int) {
        val cartIcon = cartIconView.findViewById<View>(R.id.cart_icon)
        // The icon is selected for any positive count; e.g. 0 leaves it unselected and 2 selects
        // it.
        cartIcon.isSelected = count > 0
    }

    /**
     * The background is blurred before the cart opens; onResume removes the blur on return.
     */
    private fun onCartClicked(view: View?) {
        showBlurredBackground()
        trackEvent("commerce:click_shopping_cart")
        Baya.cartInterface?.openCart(requireActivity())
    }

    fun setDialogDismissListener(listener: DialogDismissListener?) {
        dialogDismissListener = listener
    }

    /**
     * A null or non-Int tag gives NONE, and an exception from Screen.fromType is logged and also
     * gives NONE.
     */
    fun getScreenFromTag(tag: Any?): Screen {
        try {
            if (tag == null || tag !is Int) return Screen.NONE
            return Screen.fromType(tag)
        } catch (ex: Exception) {
            Log.v("ProductLog", "$ex")
        }
        return Screen.NONE
    }

    fun showBlurredBackground() {
        viewFlipper?.apply {
            // The snapshot of the current flipper is blurred and shown behind the dialog content
            // over a semi-transparent black root background.
            val bitmap = BlurUtility.snapshot(this)
            val blurredBitmap = BlurUtility.blur(bitmap, requireActivity().applicationContext)
            this@ProductListFragment.rootView?.setBackgroundColor(Color.argb(0x78, 0x00, 0x00, 0x00))
            this@ProductListFragment.rootView?.findViewById<ImageView>(R.id.blurred_view)?.apply {
                visibility = View.VISIBLE
                setImageBitmap(blurredBitmap)
            }
        }
    }

    fun setVisitorEventListener(listener: VisitorEventListener?) {
        this.visitorEventListener = listener
    }

    /**
     * Lists the selected product's attribute names with the selected unit's value for each, and
     * rebinds whenever the selected unit changes.
     */
    inner class OptionsAdapter(val viewModel: ProductListFragmentViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            viewModel.selectedProductUnitLiveData.observe(this@ProductListFragment) {
                notifyDataSetChanged()
            }
        }

        private var productOptions: List<String>? = null

        /**
         * The attribute list is re-read and cached here, and onBindViewHolder reads that cache,
         * which RecyclerView fills by asking for the count before binding.
         */
        override fun getItemCount(): Int  {
            productOptions = viewModel.getSelectedProductAttributes()
            return productOptions?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is OptionsViewHolder -> {
                    val option = productOptions?.get(position)
                    option?.let {
                        holder.optionView.text = it
                        // The value is looked up by option name in the unit's optionMap; a missing
                        // unit or name shows no value.
                        val optionValue = viewModel.getSelectedProductUnit()?.optionMap?.get(it)
                        holder.valueView.text = optionValue
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return OptionsViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.fw_product_options_item, parent, false))
        }

        inner class OptionsViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
            val optionView = view.findViewById<View>(R.id.option_name) as TextView
            val valueView = view.findViewById<View>(R.id.option_value) as TextView

            init {
                itemView.setOnClickListener(this)
            }

            /**
             * The tapped row index is handed to onCheckInventory.
             */
            override fun onClick(v: View) {
                val position = adapterPosition
                viewModel.onCheckInventory(position)
            }
        }
    }

    /**
     * A null URL is ignored. The web fragment is shown in the child fragment manager, tagged with
     * the URL's SHA-256 hash, and its dismiss listener clears itself when called.
     */
    fun displayProductInfo(url: String?) {
        if(url==null) return
        val verticalBiasArgs = Bundle()
        verticalBiasArgs.putString("action_url", url)
        val action = WebClientFragment()
        action.setDialogDismissListener(object : DialogDismissListener {
            override fun onDialogDismissed() {
                action.setDialogDismissListener(null)
            }
        })
        action.arguments = verticalBiasArgs
        action.show(childFragmentManager, FwSDK.hashSha256(url))
    }

    /**
     * Receives every tracked event name with the selected product, the selected unit and the
     * expanded state at that moment.
     */
    interface VisitorEventListener {
        fun onEventTracked(eventType: String,
                           product: Product?, unit: ProductUnit?, drawerState: Boolean?)
    }

    /**
     * A tap on a product list row selects that product by position in the view model.
     */
    override fun onPositionClicked(position: Int) {
        viewModel.selectProduct(position)
    }

}
