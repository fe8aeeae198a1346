/*
 * Lets the user pick a shade (variant) of a product and hands the choice back to the screen that
 * opened it, which is named by the ActivityName intent extra. From the product screen, the product
 * comes from ProductHolder, and binding waits until AppUpdateChecker calls onUpdateAvailable or
 * onFailure. Both callbacks run bindProduct, which builds a two-column swatch grid and runs
 * bindVariant for the chosen shade. From the choose-product screen, a SugarOptions extra supplies
 * the variants, and its swatch value picks a vertical list (0) or a grid (1). Every tap arrives in
 * onClick by view id, and back, up and the select-shades button all end in finishWithResult.
 */
package com.app.sugarcosmetics.productscreen.activity

import app.adapter.SwatchAdapter2 as ListSwatchAdapter
import app.adapter.NewSwatchAdapter
import app.adapter.ShadePagerAdapter
import app.adapter.SwatchAdapter
import app.analytics.AnalyticsEvents
import app.analytics.AppUpdateChecker
import android.app.Activity
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rd.PageIndicatorView
import decoration.SwatchItemDecoration
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session2.UserSession
import wishlist.WishListViewModel
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Set as the click listener of the buttons and handed to each swatch adapter, so every tap is
 * routed through onClick by view id. As AppUpdateChecker.UpdateListener, it gets the out-of-stock
 * threshold before the product is bound.
 */
class SwatchesShadeActivity : AppCompatActivity(), View.OnClickListener, AppUpdateChecker.UpdateListener {

    // Holds the product passed in from the product screen
    object ProductHolder {
        /**
         * Only onCreate reads this, and only in the product-screen flow. If it is still null
         * there, no buttons are wired and no update check runs, so nothing gets bound.
         */
        var product: Product? = null
    }

    /**
     * The shade currently shown. It comes from the Clicked_Variant extra, is replaced on each
     * swatch tap, or falls back to the product's first variant in bindProduct. It supplies the
     * variant id for wishlist calls and is returned to the product screen.
     */
    var selectedVariant: Variants? = null
    /**
     * Set only from ProductHolder in the product-screen flow. It stays null in the choose-product
     * flow, so the product ids taken from it there are null.
     */
    var product: Product? = null
        private set

    /**
     * The chosen variant for the choose-product flow. It is seeded from SugarOptions and rebuilt
     * on each swatch tap, and finishWithResult writes it back into SugarOptions.
     */
    private var productOptionsKit: ProductOptionsKit? = null

    /**
     * Grid adapter, used by the product flow and when swatch is 1. bindVariant marks its selection
     * by variant id as a string.
     */
    private var gridSwatchAdapter: SwatchAdapter? = null

    /**
     * Vertical list adapter, used only when swatch is 0. Its selection is set by numeric variant
     * id.
     */
    private var listSwatchAdapter: ListSwatchAdapter? = null

    /**
     * Replaced with a new adapter on every bindVariant, filled with that variant's image URIs.
     */
    private var horizontalSwatchAdapter: NewSwatchAdapter? = null

    private var bagBadge: TextView? = null

    /**
     * Variant list from SugarOptions in the choose-product flow. bindVariant uses it to find the
     * scroll position of the tapped swatch.
     */
    private var variants: ArrayList<Variants>? = null

    val viewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    val wishListViewModel: WishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }

    /**
     * Created by the first setImages call and reused after that, so the page-change listener is
     * attached only once.
     */
    private var imagePagerAdapter: ShadePagerAdapter? = null
    private var sugarOptions: SugarOptions? = null

    /**
     * Starts from the Bag_Quantity extra (0.0 when absent), is changed by setBagQuantity, and is
     * returned to the product screen unchanged otherwise.
     */
    private var bagQuantity: Double? = null

    /**
     * Created by the first updateCartVariant call; later calls only change its variant id. The
     * add-to-cart and prepaid-shade buttons do nothing while it is null.
     */
    private var swatchesCartItem: ProductWithSwatches? = null

    // preOrder flag
    private var preOrder: Boolean = false

    /**
     * Inventory must be strictly greater than this to count as in stock. It stays 0 unless remote
     * config gives a non-blank value. For example, with 0 a quantity of 1 is in stock, but with 5
     * a quantity of 5 is not.
     */
    private var outOfStockThreshold: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shades_screen)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).setText("Select a Shade")
        if (intent != null) {

            findViewById<AppCompatImageView>(R.id.button_wish_list).visibility = View.VISIBLE

            // Read before the menu exists; onCreateOptionsMenu shows it on the badge once the
            // badge view is inflated.
            bagQuantity = getIntent().getDoubleExtra(Constants.Intent.Bag_Quantity, 0.0)
            val activityName = getIntent().getStringExtra(Constants.Activity.ActivityName)
            if (activityName == Constants.Activity.ProductScreenActivity) {
                product = ProductHolder.product
                // If this extra is missing, selectedVariant stays null and bindProduct later falls
                // back to the first variant.
                selectedVariant = getIntent().getParcelableExtra(Constants.Intent.Clicked_Variant)
                if (product != null) {
                    findViewById<ConstraintLayout>(R.id.layout_product_content).visibility =
                        View.GONE
                    findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.text_view_variant_title_new).text =
                        product!!.title
                    findViewById<TextView>(R.id.text_view_variant_title_new).visibility =
                        View.VISIBLE
                    findViewById<AppCompatButton>(R.id.button_add_to_cart).setOnClickListener(this)
                    findViewById<AppCompatImageView>(R.id.button_wish_list).setOnClickListener(this)
                    findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_shade).setOnClickListener(
                        this
                    )

                    // Binding the product waits for this checker's callback, so the remote
                    // out-of-stock threshold is in place before updateCartButton decides between
                    // add-to-cart and notify-me.
                    AppUpdateChecker.Builder(this).setUpdateListener(this).buildAndCheck()
                }
            } else if (activityName == Constants.Activity.ChooseProductActivity) {
                findViewById<AppCompatButton>(R.id.button_select_shades).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.button_select_shades).setOnClickListener(this)
                sugarOptions = getIntent().getParcelableExtra(Constants.Intent.SugarOptions)
                variants = sugarOptions?.products
                // The swatch value picks the layout: 0 gives a vertical list, 1 gives a two-column
                // grid. Any other value, or null, leaves the swatch list without an adapter, and
                // only select-shades and wishlist react.
                val swatches = sugarOptions?.swatch?.toInt()
                if (swatches != null) {
                    if (swatches == 0) {
                        findViewById<ConstraintLayout>(R.id.layout_product_content).visibility =
                            View.GONE
                        variants = sugarOptions?.products
                        this.variants?.let {
                            setupListSwatches(it)
                            productOptionsKit = sugarOptions?.product_options_kit
                            productOptionsKit?.let {
                                // Marks the preselected kit variant in the list and redraws.
                                // Images, prices and the cart button are not bound in this layout.
                                listSwatchAdapter?.setSelectedId(it.variant_id)
                                findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter?.notifyDataSetChanged()
                            }
                        }
                    } else if (swatches == 1) {
                        findViewById<ConstraintLayout>(R.id.layout_product_content).visibility =
                            View.GONE
                        variants = sugarOptions?.products
                        this.variants?.let {
                            setupGridSwatches(it)
                            productOptionsKit = sugarOptions?.product_options_kit
                            productOptionsKit?.let {
                                gridSwatchAdapter?.setSelectedVariantId(it.variant_id.toString())
                                findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter?.notifyDataSetChanged()
                                // Binds the preselected variant, found by matching the kit's
                                // variant id. If no variant matches, bindVariant gets null and
                                // shows the placeholder and notify-me state.
                                bindVariant(
                                    this.variants?.find {
                                        it.id == productOptionsKit?.variant_id
                                    }, this.variants
                                )
                            } ?: run {
                                // Without a kit, only the first variant's images reach the pager.
                                // No swatch is marked selected and no prices are shown.
                                showVariantImages(this.variants?.get(0))
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, so the wishlist icon reacts even in the choose-product flow, where
        // the other product buttons stay unwired.
        setupWishListClick()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_choose_product_screen, menu)
        // The cart action view holds the badge and also takes clicks, which are routed into
        // onClick.
        val actionView = MenuItemCompat.getActionView(menu.findItem(R.id.navigation_add_to_cart))
        this.bagBadge = actionView.findViewById<View>(R.id.textview_badge_count) as TextView
        this.bagBadge?.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)
        // Called here because the badge exists only after inflation; a null or zero quantity hides
        // it.
        setBagQuantity(bagQuantity?.toInt())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up and back both return RESULT_OK with the current selection instead of cancelling.
            finishWithResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_select_shades -> {
                finishWithResult()
            }

            R.id.button_add_to_cart -> {
                val btnText =
                    findViewById<AppCompatButton>(R.id.button_add_to_cart).text
                // The action follows the label that updateCartButton last set. The notify-me label
                // goes to notifyMe, the add-to-cart label adds swatchesCartItem, and any other
                // label does nothing.
                if (btnText == resources.getString(R.string.title_notify_me)) {
                    // notifyMe reads the variant from the tag that updateCartButton stored on this
                    // same button.
                    notifyMe(v!!)
                } else if (btnText == resources.getString(R.string.title_add_to_cart)) {
                    swatchesCartItem?.let {
                        addProductWithSwatchesToCart(it)
                    }
                }
            }

            R.id.button_choose_product_prepaid_shade -> {
                // This button is visible only after showPreOrder, and it adds the same cart item
                // as add-to-cart.
                swatchesCartItem?.let {
                    addProductWithSwatchesToCart(it)
                }
            }

            R.id.button_wish_list -> {
                val productId = product?.id
                val variantId = selectedVariant?.id
                val wishList = WishList(productId, variantId)
                // A guest session gets a login prompt. A logged-in session toggles the wishlist on
                // isWishlisted, and a null flag sends neither request.
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onGuestSession(accessToken: String?) {
                        ConfirmDialog.show(
                            this@SwatchesShadeActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        ConfirmDialog.setOkButton(LoginNavigateListener(this@SwatchesShadeActivity))
                        ConfirmDialog.setCancelButton(DialogCancelListener())
                    }

                    override fun onLoggedInSession(accessToken: String?) {
                        if (selectedVariant?.isWishlisted == true)
                            removeWishList(wishList, v)
                        else if (selectedVariant?.isWishlisted == false)
                            addToWishList(wishList, v)
                    }

                })
            }

            R.id.snackbar_action -> {
                // The snackbar action and the cart counter both open home tagged with
                // ChooseProductActivity.
                IntentNavigator.startHomeWithActivityName(
                    this@SwatchesShadeActivity,
                    Constants.Activity.ChooseProductActivity
                )
            }

            R.id.counter_cart -> {
                IntentNavigator.startHomeWithActivityName(
                    this@SwatchesShadeActivity,
                    Constants.Activity.ChooseProductActivity
                )
            }

            R.id.constraintlayout_swatch -> {
                // Swatch views carry their Variants in the tag_variant tag. What happens next
                // depends on which screen opened this one.
                val activityName = getIntent().getStringExtra(Constants.Activity.ActivityName)
                if (activityName == Constants.Activity.ProductScreenActivity) {
                    val variant = v?.getTag(R.string.tag_variant) as Variants
                    selectedVariant = variant
                    // The product flow rebinds against the product's own variant list, so
                    // selection, images, prices and buttons all follow the tap.
                    bindVariant(variant, this.product?.variants)
                } else if (activityName == Constants.Activity.ChooseProductActivity) {
                    if (intent != null) {

                        when (sugarOptions?.swatch?.toInt()) {

                            // List layout: only the large image, the kit and the list selection
                            // change. Prices and buttons are not rebound.
                            0 -> {

                                val variant = v?.getTag(R.string.tag_variant) as Variants
                                selectedVariant = variant
                                var variantImage: String? = null

                                // The first image is loaded only when the list is non-empty.
                                // Otherwise the large image keeps its previous picture and the kit
                                // gets a null image.
                                variant.images?.let {
                                    if (it.size > 0) {
                                        variantImage = variant.images?.get(0)
                                        Glide.with(findViewById<AppCompatImageView>(R.id.image_variant))
                                            .load(variantImage)
                                            .skipMemoryCache(true)
                                            .placeholder(R.drawable.ic_placeholder)
                                            .into(findViewById<AppCompatImageView>(R.id.image_variant))
                                    }
                                }
                                // The kit is rebuilt from the tapped variant so that
                                // finishWithResult returns this choice.
                                productOptionsKit = ProductOptionsKit(
                                    variant.title,
                                    variant.product_id,
                                    variant.id,
                                    variantImage,
                                    variant.parent_title,
                                    variant.inventory_quantity
                                )
                                listSwatchAdapter?.setSelectedId(productOptionsKit?.variant_id)
                                findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter?.notifyDataSetChanged()
                            }

                            1 -> {

                                val variant = v?.getTag(R.string.tag_variant) as Variants
                                selectedVariant = variant
                                var variantImage: String? = null

                                variant.images?.let {
                                    if (it.size > 0) {
                                        variantImage = variant.images?.get(0)
                                        Glide.with(findViewById<AppCompatImageView>(R.id.image_variant))
                                            .load(variantImage)
                                            .skipMemoryCache(true)
                                            .placeholder(R.drawable.ic_placeholder)
                                            .into(findViewById<AppCompatImageView>(R.id.image_variant))
                                    }
                                }

                                productOptionsKit = ProductOptionsKit(
                                    variant.title,
                                    variant.product_id,
                                    variant.id,
                                    variantImage,
                                    variant.parent_title,
                                    variant.inventory_quantity
                                )

                                // Grid layout also runs the full bindVariant against the
                                // SugarOptions variants; the grid selection is then set again from
                                // the kit.
                                bindVariant(variant, this.variants)
                                gridSwatchAdapter?.setSelectedVariantId(productOptionsKit?.variant_id.toString())
                                findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            R.id.imgSwatch -> {

                // Horizontal swatches carry an image URI string in tag_variant_new. Only the large
                // image changes; selectedVariant and the kit stay the same.
                val imageUri = v?.getTag(R.string.tag_variant_new) as String

                Glide.with(findViewById<AppCompatImageView>(R.id.image_variant))
                    .load(imageUri)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(findViewById<AppCompatImageView>(R.id.image_variant))
            }
        }
    }

    private fun addProductWithSwatchesToCart(productWithSwatches: ProductWithSwatches) {
        // The handler performs the cart request; this method only starts it.
        AddProductWithSwatchesHandler(
            this, productWithSwatches
        ).start()
    }

    private fun loadVariantImage(imageUri: String?) {
        // Uses the application context, while onClick loads with the view. Both skip Glide's
        // memory cache and show the placeholder until the load finishes.
        Glide.with(applicationContext)
            .load(imageUri)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(findViewById<AppCompatImageView>(R.id.image_variant))
    }

    /**
     * SugarOptions is read fresh from the launch intent, so the caller gets its own options back
     * with only product_options_kit replaced. The local intent declared below shadows the
     * property, which is why getIntent() is used after it.
     */
    private fun finishWithResult() {
        var sugarOptions: SugarOptions? = null
        var index: Int? = null
        if (intent != null) {
            sugarOptions = getIntent().getParcelableExtra(Constants.Intent.SugarOptions)
            // getIntExtra defaults to 0, so index is set whenever the launch intent exists, and
            // the analytics event then logs that index as a string.
            index = getIntent().getIntExtra(Constants.Intent.SugarOptionsIndex, 0)
        }
        val intent = Intent()
        if (getIntent() != null) {
            val productName = getIntent().getStringExtra(Constants.Activity.ActivityName)
            if (productName == Constants.Activity.ProductScreenActivity) {
                // Product flow: returns the selected variant and the bag quantity. A SugarOptions
                // extra, if one is present, goes back untouched.
                intent.putExtra(Constants.Intent.Clicked_Variant, selectedVariant)
                intent.putExtra(Constants.Intent.Bag_Quantity, bagQuantity)
            } else if (productName == Constants.Activity.ChooseProductActivity) {
                sugarOptions?.product_options_kit = productOptionsKit
            }
        }
        sugarOptions?.let { intent.putExtra(Constants.Intent.SugarOptions, it) }
        index?.let {
            intent.putExtra(Constants.Intent.SugarOptionsIndex, it)
            AnalyticsEvents.logViewAllShades(this, it.toString())
        }
        intent.putExtra(
            Constants.Activity.ActivityName,
            Constants.Activity.SwatchesShadeActivity
        )
        // The result is always RESULT_OK; the caller tells flows apart by the ActivityName extra
        // set just above.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun parseCompareAtPrice(comparePrice: String?): Double? {
        return if (comparePrice != null && comparePrice.trim().isNotEmpty())
            comparePrice.toDouble()
        else
            null
    }

    private fun setupWishListClick() {
        // In the product flow the same listener is already set in onCreate; setting it again just
        // replaces it.
        val buttonWishList = findViewById<AppCompatImageView>(R.id.button_wish_list)
        buttonWishList.setOnClickListener(this)
    }

    private fun setupNewSwatchesRecycler(
        variantImages: ArrayList<String>?,
        clickListener: SwatchesShadeActivity
    ) {
        // A new horizontal adapter is built on each call. Passing this activity means taps come
        // back to onClick as imgSwatch.
        findViewById<RecyclerView>(R.id.recyclerview_swatches_new).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        horizontalSwatchAdapter = NewSwatchAdapter(variantImages, clickListener)
        findViewById<RecyclerView>(R.id.recyclerview_swatches_new).adapter =
            horizontalSwatchAdapter
    }

    private fun setupGridSwatches(variants: ArrayList<Variants>?) {
        // Two columns. The same grid setup serves the product flow, through bindProduct, and
        // swatch value 1.
        findViewById<RecyclerView>(R.id.recyclerview_swatches).layoutManager =
            GridLayoutManager(this, 2)
        gridSwatchAdapter = SwatchAdapter(variants, this)
        findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter = gridSwatchAdapter
        findViewById<RecyclerView>(R.id.recyclerview_swatches).addItemDecoration(
            SwatchItemDecoration()
        )
    }

    private fun setupListSwatches(variants: ArrayList<Variants>) {
        findViewById<RecyclerView>(R.id.recyclerview_swatches).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listSwatchAdapter = ListSwatchAdapter(variants, this)
        findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter = listSwatchAdapter
        findViewById<RecyclerView>(R.id.recyclerview_swatches).addItemDecoration(
            SwatchItemDecoration()
        )
    }

    private fun showVariantImages(variant: Variants?) {
        setImages(variant?.images)
    }

    private fun isInStock(variant: Variants?): Boolean {
        // A null variant or null inventory counts as out of stock. Otherwise the quantity is cut
        // to Int and compared with the threshold: 2 against threshold 0 is in stock.
        val inventory = variant?.inventory_quantity ?: return false
        return inventory.toInt() > outOfStockThreshold
    }

    /**
     * Shows the discount as a whole percent. For example, price 400.0 with compare "500" gives
     * (500 − 400) × 100 / 500 = 20, shown as "(20\t% Off)" with a tab before the percent sign. A
     * missing value on either side hides it, and non-numeric compare text throws.
     */
    private fun showDiscount(price: Double?, comparePrice: String?) {
        if (price == null || comparePrice == null || comparePrice.trim().isEmpty()) {
            findViewById<TextView>(R.id.textview_discount_new).visibility =
                View.GONE
            return
        }
        val compare = comparePrice.toDouble()
        val discountValue = (compare - price) * 100 / compare
        findViewById<TextView>(R.id.textview_discount_new).text =
            "(" + discountValue.roundToInt() + "\t% Off)"
        findViewById<TextView>(R.id.textview_discount_new).visibility =
            View.VISIBLE
    }

    private fun showPrice(price: Double?) {
        if (price == null) {
            findViewById<TextView>(R.id.textview_price_new).visibility =
                View.GONE
            return
        }
        // The Double is printed with its default toString, so a price of 499.0 shows as "499.0"
        // followed by a space.
        findViewById<TextView>(R.id.textview_price_new).text = "\u20b9" + price + " "
        findViewById<TextView>(R.id.textview_price_new).setVisibility(View.VISIBLE)
    }

    private fun showComparePrice(price: String?) {
        if (price == null || price.trim().isEmpty()) {
            findViewById<TextView>(R.id.textview_compare_price_new).visibility = View.GONE
            return
        }
        // The compare price is shown as its raw string, not parsed, after the symbol and a space.
        findViewById<TextView>(R.id.textview_compare_price_new).text = "\u20b9 $price"
        findViewById<TextView>(R.id.textview_compare_price_new).visibility =
            View.VISIBLE
    }

    private fun addToWishList(wishList: WishList, view: View?) {
        // The handler sends the wishlist request; the view argument isn't passed on.
        AddToWishListHandler(
            this, wishList
        ).start()
    }

    private fun removeWishList(wishList: WishList?, view: View?) {
        wishList?.let {
            RemoveWishListHttpHandler(
                this, wishList
            ).start()
        }
    }

    private fun setImages(images: ArrayList<String>?) {
        if (imagePagerAdapter == null) {
            // First call: the adapter gets a copy of the images, or an empty list for null. The
            // indicator then starts at that count, and the listener below keeps it on the current
            // page.
            val list = ArrayList<String>()
            if (images != null)
                list.addAll(images)
            imagePagerAdapter = ShadePagerAdapter(this, list)
            findViewById<ViewPager>(R.id.image_view_preview).adapter = imagePagerAdapter
            // The indicator count follows the current image list.
            findViewById<PageIndicatorView>(R.id.indicator).setCount(list.size)
            findViewById<PageIndicatorView>(R.id.indicator).visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.image_view_preview)?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    findViewById<PageIndicatorView>(R.id.indicator).setSelection(position)
                }
            })
        } else {
            // Later calls go back to the first page and hand the new list to the existing adapter.
            // The indicator count becomes its size, or 0 for null.
            findViewById<ViewPager>(R.id.image_view_preview)?.setCurrentItem(0)
            imagePagerAdapter?.setImages(images)
            findViewById<PageIndicatorView>(R.id.indicator).setCount(images?.size ?: 0)
        }
    }

    /**
     * Hides the button only when neither price nor compare price is positive. Price 0.0 with
     * compare "" hides it; price 0.0 with compare "100" shows it. Only the in-stock branch of
     * updateCartButton calls this.
     */
    private fun updateAddToCartButton(variant: Variants?) {
        val price = variant?.price
        val comparePrice = parseCompareAtPrice(variant?.compare_at_price)
        if ((price == null || price <= 0.0) && (comparePrice == null || comparePrice <= 0.0)) {
            findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility = View.GONE
        } else {
            findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility = View.VISIBLE
        }
    }

    /**
     * Both dates are compared as zero-padded yyyy-MM-dd strings, so text order matches date order.
     * The dispatch value counts only up to its first T. When the date is today or later, the
     * prepaid shade button shows the dispatch label and the cart and wishlist buttons are hidden.
     */
    private fun showPreOrder(variant: Variants?) {
        val variantDispatch = variant?.dispatch_date
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = dateFormat.format(Date())
        val dateNew = date.split(" ").toTypedArray()[0]
        val split = variantDispatch.toString().split("T").toTypedArray()
        val dispatchDate = split[0]
        if (dispatchDate.compareTo(dateNew) >= 0) {
            findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_shade).text =
                "PRE-ORDER \n" + variant?.dispatch_label
            findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_shade).visibility =
                View.VISIBLE
            findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.button_wish_list).visibility = View.GONE
            preOrder = true
        }
    }

    private fun bindVariant(variant: Variants?, variants: ArrayList<Variants>?) {
        // Order of binding: pager images, horizontal swatches, grid selection, then both lists
        // redraw before the large image loads.
        setImages(variant?.images)
        setupNewSwatchesRecycler(variant?.images, this)
        gridSwatchAdapter?.setSelectedVariantId(variant?.id.toString())
        findViewById<RecyclerView>(R.id.recyclerview_swatches).adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recyclerview_swatches_new).adapter?.notifyDataSetChanged()

        // An empty or null image list gives a null first image, and the placeholder is shown.
        loadVariantImage(variant?.images?.firstOrNull())

        // indexOf matches by equals. The list scrolls only when the variant is found, so a null or
        // foreign variant leaves the scroll position as it is.
        val selectedIndex = variants?.indexOf(variant)
        if (selectedIndex != null && selectedIndex >= 0) {
            findViewById<RecyclerView>(R.id.recyclerview_swatches).smoothScrollToPosition(
                selectedIndex
            )
        }
        // Prices, cart item, cart button and wishlist icon follow in this order. The button state
        // depends on outOfStockThreshold, which is already set when bindProduct runs from the
        // update callbacks.
        bindVariantPrices(variant)

        updateCartVariant(variant)

        updateCartButton(variant)

        updateWishListIcon(variant)
    }

    fun getVariantStockStatus(variant: Variants?): String {
        // Gives "in stock" or "oos" with the same threshold rule as isInStock.
        return if (isInStock(variant)) "in stock" else "oos"
    }

    private fun updateCartButton(variant: Variants?) {
        // Same rule as isInStock: a null quantity, or one at or below the threshold, takes the
        // out-of-stock branch. A null variant therefore shows notify-me.
        val quantity = variant?.inventory_quantity?.toInt()
        if (quantity == null || quantity <= outOfStockThreshold) {
            // No variant or out of stock: notify me, or pre-order when the dispatch day is today or later
            if (variant?.dispatch_date.isNullOrEmpty() || !isDispatchDatePassed(variant?.dispatch_date.toString())) {
                findViewById<AppCompatButton>(R.id.button_add_to_cart).text =
                    resources.getString(R.string.title_notify_me)

                findViewById<AppCompatButton>(R.id.button_add_to_cart).setTextColor(
                    resources.getColor(R.color.colorPrimaryDark)
                )

                findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                    resources.getDrawable(R.drawable.drawable_round_corner_black_border_bg_notify_me_vone)

                findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = true

                findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_shade).visibility =
                    View.GONE

                findViewById<AppCompatImageView>(R.id.button_wish_list).visibility = View.VISIBLE

            } else {
                // Reached only when the dispatch date is today or later, so showPreOrder's own
                // date check passes and the prepaid button replaces add-to-cart.
                showPreOrder(variant)
            }
        } else {
            // for in-stock button text should set to addToCart
            updateAddToCartButton(variant)
            findViewById<AppCompatButton>(R.id.button_add_to_cart).text =
                resources.getString(R.string.title_add_to_cart)

            findViewById<AppCompatButton>(R.id.button_add_to_cart).setTextColor(
                resources.getColor(R.color.colorWhite)
            )

            findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)

            findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = true

            findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_shade).visibility =
                View.GONE

            findViewById<AppCompatImageView>(R.id.button_wish_list).visibility = View.VISIBLE

        }

        // Both branches store the variant here, and notifyMe reads it back when the notify-me
        // label is tapped.
        findViewById<AppCompatButton>(R.id.button_add_to_cart).setTag(R.string.tag_variant, variant)

    }

    private fun bindVariantPrices(variant: Variants?) {
        showVariantTitle(variant)
        showPrice(variant?.price)
        showComparePrice(variant?.compare_at_price)
        showDiscount(variant?.price, variant?.compare_at_price)
    }

    private fun updateCartVariant(variant: Variants?) {
        // The first call builds the item with the product id, the variant id, three nulls and 0.
        // Later calls only swap the variant id, so the product id from the first call is kept.
        if (swatchesCartItem == null) {
            swatchesCartItem = ProductWithSwatches(
                product?.id,
                variant?.id,
                null,
                null,
                null,
                0
            )
        } else
            swatchesCartItem?.variant_id = variant?.id
    }

    /**
     * A positive count updates the stored quantity and shows it on the badge: 3 shows "3" and
     * stores 3.0. Null or non-positive values hide the badge but keep the old stored quantity.
     * Before the menu exists, bagBadge is null and only the stored value changes.
     */
    fun setBagQuantity(bagQuantity: Int?) {
        if (bagQuantity != null && bagQuantity > 0) {
            this.bagQuantity = bagQuantity.toDouble()
            bagBadge?.text = "" + bagQuantity
            bagBadge?.visibility = View.VISIBLE
        } else {
            this.bagBadge?.visibility = View.GONE
        }
    }

    fun updateWishListIcon(variant: Variants?) {
        // The red icon shows only when isWishlisted is exactly true; null and false both get the
        // plain icon.
        if (variant != null && variant.isWishlisted == true) {
            findViewById<AppCompatImageView>(R.id.button_wish_list).setImageResource(R.drawable.ic_wish_list_vone_red)
        } else {
            findViewById<AppCompatImageView>(R.id.button_wish_list).setImageResource(R.drawable.ic_wish_list_vone)
        }
    }

    /**
     * Returns true when the date part before the first T is today or later, compared as yyyy-MM-dd
     * strings. A value with no T is compared whole.
     */
    fun isDispatchDatePassed(variantDate: String): Boolean {
        val split = variantDate.split("T").toTypedArray()
        val dispatch_date_seconds = split[0]
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = dateFormat.format(Date())
        val dateNew = date.split(" ").toTypedArray()[0]
        return dispatch_date_seconds.compareTo(dateNew) >= 0
    }

    private fun showVariantTitle(variant: Variants?) {
        // A null variant or title leaves the previous title showing.
        variant?.title?.let {
            findViewById<TextView>(R.id.text_view_variant_title).text = it
        }
    }

    fun notifyMe(view: View) {
        // Logged-in users get a notify request for the product and the variant tagged on the cart
        // button. Guests get a login prompt instead.
        val user = SessionPreferences.getUserObject(this)
        if (user != null) {
            val variant = view.getTag(R.string.tag_variant) as Variants?
            val notifyProduct = NotifyProduct(
                product?.title,
                product?.handle,
                product?.id,
                user.email,
                variant?.title
            )
            NotifyMeHttpHandler(
                this,
                notifyProduct,
                variant
            ).start()
        } else {
            ConfirmDialog.show(
                this,
                resources.getString(R.string.title_login_for_notify_me)
            )
            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                // Opens the OTP screen tagged with this screen's source name, then closes the
                // dialog.
                override fun onButtonClick(view: View) {
                    val bundle = Bundle()
                    bundle.putString(Constants.Source_Screen_Name, "swatch screen")
                    IntentNavigator.openOtpScreenForResult(
                        this@SwatchesShadeActivity,
                        null,
                        bundle
                    )
                    ConfirmDialog.dismiss()
                }
            })
            ConfirmDialog.setCancelButton(DialogCancelListener())
        }
    }

    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val out_of_stock = firebaseRemoteConfig.getValue(
            Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK
        )
        // A null or blank value keeps the current threshold, which starts at 0.
        if (out_of_stock.asString() != null && out_of_stock.asString().trim()
                .isNotEmpty()
        ) {
            outOfStockThreshold = out_of_stock.asLong()
        }
        // onUpdateAvailable and onFailure both end in bindProduct, so the product gets bound
        // whether or not remote config delivered a value.
        bindProduct(product)
    }

    override fun onFailure() {
        // On failure the threshold stays at its current value, 0 unless set before.
        bindProduct(product)
    }

    private fun bindProduct(product: Product?) {
        // Builds the grid for the product's variants, then binds the preselected variant, or the
        // first one when none was passed in. An empty or null variant list binds null, which shows
        // the placeholder and notify-me.
        setupGridSwatches(product?.variants)
        if (selectedVariant != null) {
            bindVariant(selectedVariant, product?.variants)
        } else {
            selectedVariant = product?.variants?.firstOrNull()
            bindVariant(selectedVariant, product?.variants)
        }
    }
}
