/*
 * Shows the promotions a shopper can apply to their cart and applies the one they pick. The
 * activity gets its cart's products, invoice and gift card price from the launching intent and
 * requests the matching promotions. It lists them with CouponAdapter, which uses two row layouts
 * depending on whether a coupon carries free gift products; those rows use GwpProductAdapter for
 * the gift choices. Whether a coupon is picked from a row, a gift is chosen or a code is typed,
 * every path ends in applyCoupon. A successful apply returns the new discount price to the caller
 * as the activity result and closes the screen.
 */
package com.app.sugarcosmetics.promotion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.promotion.ProductData
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody
import com.app.sugarcosmetics.entity.promotion.PromotionResponse
import com.app.sugarcosmetics.entity.promotion.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNestedScrollView
import com.app.sugarcosmetics.sugar_customs.SugarRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.cart2.DiscountViewModel
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import promo.GwpApplyListener
import promo.PromotionViewModel
import app.session2.UserSession

/**
 * Acts as its own click, touch, text and gift-apply listener, so the adapters and views it creates
 * call back into the methods below.
 */
class PromotionActivity : SugarActivity(),View.OnClickListener, View.OnTouchListener, GwpApplyListener, TextWatcher{

    /**
     * Created only once the promotion response arrives, so it stays null until then.
     */
    private var couponAdapter: CouponAdapter? = null
    /**
     * Both view models are created lazily through ViewModelProvider, so each is first built when a
     * request is made.
     */
    private val promotionViewModel by lazy {
        ViewModelProvider(this).get(PromotionViewModel::class.java)
    }
    private val cartViewModel by lazy {
        ViewModelProvider(this).get(DiscountViewModel::class.java)
    }

    companion object{
        /**
         * Shared across all instances through the companion object and reset every time this
         * screen resumes.
         */
        var pendingCouponCode = ""
    }
    /**
     * Fills the coupon list from the server response; a null list still builds an adapter, which
     * then reports zero rows.
     */
    private fun setupCouponList(couponList: ArrayList<Resbody>?) {
        couponAdapter = CouponAdapter(couponList, this,this)
        findViewById<SugarRecyclerView>(R.id.recyclerview_available_coupons_promotion)
            .layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Each call adds one more CouponItemDecoration to the same RecyclerView.
        findViewById<SugarRecyclerView>(R.id.recyclerview_available_coupons_promotion)
            .addItemDecoration(CouponItemDecoration())
        findViewById<SugarRecyclerView>(R.id.recyclerview_available_coupons_promotion)
            .adapter = couponAdapter
        // The list is made visible only here, after the adapter is attached.
        findViewById<SugarRecyclerView>(R.id.recyclerview_available_coupons_promotion).visibility =
            View.VISIBLE
    }

    /**
     * The content view must be set before setupListeners, because that method looks up views by
     * id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitle(resources.getString(R.string.title_promos))
        setupListeners()

        // Each of these reads is null when the intent has no extras; getInt gives 0 when only the
        // gift card key is missing.
        val productsList =
            intent.extras?.getParcelableArrayList<ProductData>(Constants.Bundle.productDataList)
        val invoice = intent.extras?.getParcelable<Invoice>(Constants.Bundle.INVOICE)
        val giftCardSelectedPrice =
            intent.extras?.getInt(Constants.Bundle.GIFT_CARD_PRICE)
        // Both session callbacks are empty here, so restoring the session has no visible effect on
        // this screen.
        UserSession.restoreSession(
            this, object : UserSession.SessionCallback {
                override fun onGuestSession(guestSessionToken: String?) {
                }

                override fun onLoggedInSession(loggedInSessionToken: String?) {
                }

            })
        // The invoice total goes in as text, so a missing invoice is sent as the string "null" by
        // Kotlin's nullable toString.
        val promotionResponse = PromotionRequestBody(
            invoice?.total.toString(), productsList, giftCardPrice = giftCardSelectedPrice
        )
        // The fetch is started right away from inside the handler's execute; nothing is observed
        // if fetchPromotions returns null.
        object : SugarHttpHandler() {
            override fun execute() {
                promotionViewModel.fetchPromotions(
                    promotionResponse
                )?.let {
                    it.observe(
                        this@PromotionActivity,
                        object : SugarBlockingUiNetworkObserver<PromotionResponse, RefreshTokenMainRespone>(
                            this@PromotionActivity, this
                        ) {
                            // Only a successful server response reveals the code-entry block and
                            // builds the coupon list.
                            override fun responseIsOkWithSuccessFromSugarServer(response: PromotionResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                findViewById<View>(R.id.content_apply_coupon_code).visibility =
                                    View.VISIBLE
                                setupCouponList(response?.resbody)
                            }
                        })
                }
            }
        }.start()
    }

    /**
     * The toolbar's up arrow closes the screen without setting a result; every other item is
     * reported as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * Runs on first display and again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        pendingCouponCode = ""
    }

    /**
     * Attached to the nested scroll view, so any touch there hides the keyboard. Returning false
     * leaves the event to the view, so scrolling still works.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {

        val imm: InputMethodManager = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.getWindowToken(), 0)
        return false
    }

    /**
     * Chooses a layout per coupon and routes every click back through the activity: row and
     * more-link clicks go to clickListener, apply actions go to gwpApplyListner.
     */
    class CouponAdapter(
        private val coupons: ArrayList<Resbody>?,
        private val clickListener: View.OnClickListener,
        var gwpApplyListner: GwpApplyListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The two type numbers must stay distinct, because onCreateViewHolder switches on the same
         * values.
         */
        var defaultViewType = 0
        private val gwpViewType = 1

        override fun getItemCount(): Int {
            return coupons?.size ?: 0
        }

        /**
         * A coupon gets the gift layout only when its gwpProducts list has entries. For example,
         * two gift products give type 1, while a null or empty list gives type 0.
         */
        override fun getItemViewType(position: Int): Int {
            val coupon = coupons?.get(position)
            return coupon?.gwpProducts?.let {
                if (it.size > 0) gwpViewType else defaultViewType
            } ?: defaultViewType
        }

        /**
         * The holder's class, fixed by onCreateViewHolder, decides which branch binds the row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val couponItem = coupons?.get(position)
            when (holder) {
                is GwpCouponViewHolder -> {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_heading_gwp).text =
                        couponItem?.title
                    // Each bind gives the nested list a fresh layout manager and a fresh
                    // GwpProductAdapter over this coupon's gift products.
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_gwp).layoutManager =
                        LinearLayoutManager(
                            holder.itemView.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    holder.itemView.findViewById<RecyclerView>(R.id.recyclerview_gwp).adapter =
                        GwpProductAdapter(couponItem?.gwpProducts, clickListener,
                            couponItem,gwpApplyListner
                        )
                    // The description is HTML shown in a WebView with JavaScript on, and cached
                    // content is preferred over the network.
                    holder.itemView.findViewById<WebView>(R.id.textview_coupon_description_gwp).settings.javaScriptEnabled =
                        true
                    val wvChatSupport =
                        holder.itemView.findViewById<WebView>(R.id.textview_coupon_description_gwp)
                    val cacheSettings = wvChatSupport.settings
                    cacheSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                    cacheSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    // When a coupon has no description, the WebView keeps whatever it showed
                    // before.
                    couponItem?.description?.let {
                        holder.itemView.findViewById<WebView>(R.id.textview_coupon_description_gwp).loadDataWithBaseURL(
                            null,
                            it, null, "UTF-8", null
                        )
                    }
                    // The position and coupon are stored as view tags on the row for click
                    // handlers.
                    holder.itemView.setTag(R.string.tag_coupon_sequence, position)
                    holder.itemView.setTag(R.string.tag_coupon, couponItem)
                    holder.itemView.setOnClickListener(clickListener)
                    holder.itemView.findViewById<LinearLayout>(R.id.textview_more_gwp)
                        .setOnClickListener(clickListener)
                    // The terms text rides on the more link's tag; showTermsDialog reads it back
                    // when that link is tapped.
                    holder.itemView.findViewById<LinearLayout>(R.id.textview_more_gwp)
                        .setTag(R.string.tag_tnc, couponItem?.tnc)
                }
                is CouponViewHolder -> {
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_code).text =
                        couponItem?.code
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_heading).text =
                        couponItem?.title

                    holder.itemView.findViewById<WebView>(R.id.textview_coupon_description).settings.javaScriptEnabled =
                        true

                    couponItem?.description?.let {
                        holder.itemView.findViewById<WebView>(R.id.textview_coupon_description).loadDataWithBaseURL(null,
                            it, null, "UTF-8", null)
                    }
                    holder.itemView.setTag(R.string.tag_coupon_sequence, position)
                    // The more link on a plain coupon is handled by the same path as the gift
                    // layout's more link.
                    holder.itemView.findViewById<LinearLayout>(R.id.textview_more_withoutGwp)
                        .setOnClickListener(clickListener)
                    holder.itemView.findViewById<LinearLayout>(R.id.textview_more_withoutGwp)
                        .setTag(R.string.tag_tnc, couponItem?.tnc)
                    holder.itemView.findViewById<TextView>(R.id.textview_coupon_code)
                        .setOnClickListener(clickListener)
                    // Applying a plain coupon sends a Resbody built from the code alone and no
                    // gift product, so applyCoupon receives only the code.
                    holder.itemView.findViewById<TextView>(R.id.textview_apply_code).setOnClickListener {
                        val reBody=Resbody(couponItem?.code)
                        gwpApplyListner.onGwpApply(null,reBody)
                    }
                }
            }
        }

        /**
         * Only 0 and 1 ever come from getItemViewType, so one of the two branches always assigns
         * the holder before it is returned.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            lateinit var recyclerViewHolder: RecyclerView.ViewHolder
            when (viewType) {
                defaultViewType -> {
                    recyclerViewHolder = CouponViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.adapter_promotion_fragment_promotion_without_gwp,
                                parent,
                                false
                            )
                    )
                    return recyclerViewHolder
                }
                gwpViewType -> {
                    recyclerViewHolder = GwpCouponViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.adapter_promotion_fragment_promotion_with_gwp,
                                parent,
                                false
                            )
                    )
                    return recyclerViewHolder
                }
            }
            return recyclerViewHolder
        }
    }

    /**
     * Shows one coupon's terms as HTML in a bottom sheet; the terms come in through the fragment
     * arguments under Constants.Bundle.terms_Conditions.
     */
    class TermsBottomSheet : BottomSheetDialogFragment(),Toolbar.OnMenuItemClickListener {

        // called when view is created
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The inflated view is kept in contentView so onActivityCreated can reach its parent
            // and inner views.
            contentView = inflater
                .inflate(
                    R.layout.bottom_sheet_dialog_fragment_promotion_tnc,
                    container, false
                )
            return contentView as View
        }

        private var contentView: View? = null
        // called when the activity is completely ready
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            toolbar.inflateMenu(R.menu.menu_close)
            toolbar.setTitle("Terms & Conditions")
            toolbar.setOnMenuItemClickListener(this)
            // trick to set the height of bottom sheet
            val parent = contentView?.parent as View
            val behavior = BottomSheetBehavior.from(parent)

            // With the screen height known, the scroll area and peek height become about two
            // thirds of it using integer division. For example, 1920 px gives 1920 - 640 = 1280,
            // and 2000 px gives 2000 - 666 = 1334.
            val height = context?.resources?.displayMetrics?.heightPixels
            if (height!=null){
                val peekHeight = height-height/3
                contentView?.findViewById<NestedScrollView>(R.id.nv)?.layoutParams?.height = peekHeight
                behavior.setPeekHeight(peekHeight)
            }else{
                // sets the height of the BottomSheetDialog
                contentView?.findViewById<NestedScrollView>(R.id.nv)?.layoutParams?.height = resources.getDimensionPixelSize(
                    R.dimen.three_sixty_dp)
                behavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.three_sixty_dp))

            }
            var couponTerms = arguments?.getString(Constants.Bundle.terms_Conditions)
            contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)?.settings?.javaScriptEnabled =
                true

            // When the arguments hold no terms, the WebView is left empty.
            couponTerms?.let {
                contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)
                    ?.loadDataWithBaseURL(null, it, null, "UTF-8", null)
            }
        }

        /**
         * Only the close item dismisses the sheet, but every click is reported as handled.
         */
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when(item?.itemId){
                R.id.navigation_close->{
                    dismiss()
                }
                else -> {}
            }
            return true
        }
        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    /**
     * Lists the gift products of one coupon; each row's apply action passes that product together
     * with the coupon to gwpApplyListner.
     */
    class GwpProductAdapter(
        private val products: ArrayList<Product>?,
        private val clickListener: View.OnClickListener?,
        private val coupon: Resbody?,
        var gwpApplyListner: GwpApplyListener
    ) : RecyclerView.Adapter<GwpProductViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GwpProductViewHolder {
            return GwpProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_gwp_promotion, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return products?.size ?: 0
        }

        override fun onBindViewHolder(holder: GwpProductViewHolder, position: Int) {
            // Any exception during binding is printed and leaves the row partly filled. For
            // example, get(0) on an empty variant list throws before the title and price are set.
            try {
                val product = products?.get(position)
                // The dotted separator is hidden on the first row only.
                if (position == 0) {
                    holder.itemView.findViewById<View>(R.id.view_grey_dotted_line_selection).visibility =
                        View.GONE
                }
                // The image is center-cropped, then given rounded corners, and shows the
                // placeholder until it loads.
                Glide.with(holder.itemView.context)
                    .load(product?.image?.src)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(
                        RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(
                            R.dimen.tweleve_dp)
                        )
                    ))
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image_view_product))
                // The first variant stands for the product: its price is shown here, and
                // applyCoupon later sends its id.
                var productVariant = product?.variants?.get(0)

                holder.itemView.findViewById<TextView>(R.id.textview_product_title).text = product?.title
                // The title is also set as a tooltip so the full text can be read when it is cut
                // off.
                TooltipCompat.setTooltipText(holder.itemView.findViewById<TextView>(R.id.textview_product_title),product?.title)
                holder.itemView.findViewById<TextView>(R.id.textview_variant_price).text =
                    "₹"+ productVariant?.price
                holder.itemView.findViewById<TextView>(R.id.textview_apply_gwp)
                    .setOnClickListener {
                        gwpApplyListner.onGwpApply(product,coupon)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


    class GwpCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class GwpProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Every adapter apply action ends here and is tagged as "listed"; a typed code is tagged
     * "typed" in onClick instead.
     */
    override fun onGwpApply(gWPProduct: Product?, coupon: Resbody?) {
        applyCoupon(coupon,gWPProduct,"listed")
    }

    /**
     * Puts the same gap above every coupon and adds that gap below the last one, so the final card
     * is not flush with the bottom of the list.
     */
    class CouponItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // During layout this position can be NO_POSITION (-1), which never matches itemCount -
            // 1 when the list is non-empty.
            val itemPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            if (adapter != null && itemPosition == adapter.itemCount - 1) {
                outRect.bottom =
                    view.resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_icon_size)
            }
            outRect.top =
                view.resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_icon_size)
        }
    }

    /**
     * Receives the apply button click and the clicks that the adapters forward; ids not listed
     * here are ignored.
     */
    override fun onClick(targetView: View?) {
        when(targetView?.id){
            R.id.button_apply_promo->{
                // Blank or whitespace-only input does nothing. The coupon is built from the
                // untrimmed text, so surrounding spaces are sent as typed.
                if (findViewById<TextInputEditText>(R.id.edittext_discount_code).text.toString().trim().isNotEmpty()) {
                    val coupon = Resbody(findViewById<TextInputEditText>(R.id.edittext_discount_code).text.toString())
                        applyCoupon(coupon,null,"typed")
                }
            }
            R.id.textview_more_withoutGwp, R.id.textview_more_gwp->{
                showTermsDialog(targetView)
            }
        }
    }

    /**
     * Sends a discount request when a session token exists; otherwise it asks the user to log in.
     * The source string is passed only to the analytics calls.
     */
    fun applyCoupon(
        couponX: Resbody?,
        gwp: Product?,
        source: String?
    ){
        if (UserSession.getSessionToken()!=null){
            // The discount starts with the coupon code only; the gift variant id is added below
            // when one can be chosen.
            var discount = Discount(couponX?.code, null)
            if (couponX != null) {
                // When the coupon has no gift list, or the user picked a gift, the picked
                // product's first variant is used, if it has one. When the coupon has gifts but
                // none was picked, the first gift's first variant is used. For example, picking
                // product B sends B's first variant, while applying a gift coupon without a pick
                // sends the first product's first variant.
                if (couponX.gwpProducts==null|| gwp!=null){
                    if ((gwp?.variants?.size ?: 0) >0) {
                        discount.gwp_variant_id = (gwp?.variants?.get(0)?.id).toString()
                    }
                }else{
                    if ((couponX.gwpProducts?.size ?: 0) >0 && (couponX.gwpProducts?.get(0)?.variants?.size ?: 0) >0) {
                        discount.gwp_variant_id = (couponX.gwpProducts?.get(0)?.variants?.get(0)?.id).toString()
                    }
                }
            }
            // Like the promotion fetch, the discount request only runs when applyDiscount returns
            // a LiveData to observe.
            object : SugarHttpHandler() {
                override fun execute() {
                    cartViewModel.applyDiscount(discount)?.let {
                        it.observe(
                            this@PromotionActivity,
                            object :
                                SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
                                    this@PromotionActivity,
                                    this
                                ) {
                                // A failed apply keeps the screen open and adds nothing to the
                                // observer's default handling.
                                override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
                                    super.responseIsOkWithFailFromSugarServer(response)
                                }

                                override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    val bundle = Bundle()
                                    // The caller receives only the new discount price, under the
                                    // "discountPrice" key; it is null when the response lacks an
                                    // invoice.
                                    bundle.putString("discountPrice",response?.resbody?.invoice?.discount_price)
                                    val returnIntent = Intent()
                                    returnIntent.putExtras(bundle)
                                    // Both analytics calls record the same source and code, and
                                    // they run before the result is set and the screen closes.
                                    AnalyticsTracker.trackToggleEvent(
                                        appCompatActivity,
                                        source,
                                        true,
                                        couponX?.code
                                    )
                                    AnalyticsTracker2.trackCouponApplied(
                                        appCompatActivity,
                                        source,
                                        true,
                                        couponX?.code
                                    )
                                    // The result must be set before finish so the caller receives
                                    // RESULT_OK with the discount price.
                                    setResult(Activity.RESULT_OK, returnIntent)
                                    finish()
                                }
                            })
                    }
                }
            }.start()
        }else{
            // A confirm dialog offers login, and either button dismisses it.
            ConfirmDialog.show(
                this,
                resources.getString(R.string.title_login_for_apply_code)
            )
            ConfirmDialog.setOkButton(object :
                ConfirmDialog.ClickListener {
                override fun onButtonClick(view: View) {
                    // The extras name this screen as the login source and ask to return to the
                    // cart fragment after login.
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "apply coupon")
                    bundle.putString(
                        Constants.Activity.proceedToPreviousScreenAfterLogin,
                        Constants.Fragment.cartFragment
                    )
                    IntentNavigator.openOtpScreenAlt(this@PromotionActivity,bundle)
                    ConfirmDialog.dismiss()
                }
            })
            ConfirmDialog.setCancelButton(
                object : ConfirmDialog.ClickListener {
                    override fun onButtonClick(view: View) {
                        ConfirmDialog.dismiss()
                    }
                })
        }
    }
    /**
     * Called once from onCreate, after the content view is set.
     */
    private fun setupListeners() {
            findViewById<AppCompatButton>(R.id.button_apply_promo).setOnClickListener(this)
            findViewById<TextInputEditText>(R.id.edittext_discount_code).addTextChangedListener(this)
            findViewById<SugarNestedScrollView>(R.id.nested_scrollview).setOnTouchListener(this)
    }


    /**
     * The terms come from the tag_tnc tag that CouponAdapter set on the tapped more link. A view
     * without that tag gives null terms and an empty sheet.
     */
    fun showTermsDialog(view: View?){
        val termsDialogBottomSheetDialog = TermsBottomSheet()
        val bundle = Bundle()
        bundle.putString(Constants.Bundle.terms_Conditions, view?.getTag(R.string.tag_tnc) as String?)
        termsDialogBottomSheetDialog.arguments = bundle
        // The class name is used as the fragment tag.
        termsDialogBottomSheetDialog
            .show(
                supportFragmentManager,
                TermsBottomSheet::class.java.name
            )
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Switches the apply button between the light background for blank input and the normal
     * background otherwise. This only changes the look; onClick checks for blank text on its own.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (editable.toString().trim().isEmpty()) {
            findViewById<AppCompatButton>(R.id.button_apply_promo).background= resources.getDrawable(
                R.drawable.drawable_rounded_corner_cart_screen_apply_button_with_color_light
            )

        } else {
            findViewById<AppCompatButton>(R.id.button_apply_promo).background= resources.getDrawable(
                R.drawable.drawable_rounded_corner_collection)

        }
    }
}
