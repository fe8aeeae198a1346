/*
 * Shows one order handed over in the launch extras. bindOrderDetails fills in the order number,
 * payment breakdown and both addresses, and a one-element list holding the order goes to
 * OrderListAdapter for the product rows. Button taps, and taps on views that have this activity as
 * their listener, arrive in onClick, which reads the order, line item or image list from view
 * tags. Cancelling runs as a chain: onClick calls callOrderStatusApi, CallOrderStatusHandler
 * fetches the status, showStatusDialog picks dialogs by that status, and a confirmed reason goes
 * to CallOrderCancelHandler, which finishes the screen on success. Review photos from camera or
 * gallery are Base64-encoded into the image list held by recyclerViewImages.
 */
package com.app.sugarcosmetics.orderscreen

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.Billing_address
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.orders.Shipping_address
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import app.adapter2.ReviewImageStringAdapter as AddReviewImageAdapter
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager
import app.dialog.ConfirmDialog
import dialogs.RationaleDialogFragment as ConfirmDialogFragment
import dialogs.ImageSourceDialogFragment as ImagePickerDialogFragment
import loyalty.LoyaltyDialogFragment
import app.navigation.IntentNavigator
import app.orderdetail.OrderDetailViewModel
import app.orderdetail.OrderListAdapter
import app.orderdetail.OrderViewModel
import app.orderdetail.OrdersViewModel
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import app.review.ReviewViewModel
import java.io.ByteArrayOutputStream

/**
 * Implements the click, tooltip-dismiss and rating-change listeners itself, so the same instance
 * is registered on its own buttons and passed to OrderListAdapter.
 */
class OrderDetailActivity : SugarActivity(), View.OnClickListener, ToolTipsManager.TipListener,
    RatingBar.OnRatingBarChangeListener {

/**
 * Assigned at the end of onCreate. CallOrderDetailHandler redraws through it, so it must not be
 * touched before onCreate has run, or Kotlin throws UninitializedPropertyAccessException.
 */
lateinit var orderAdapter: OrderListAdapter

/**
 * Points at the review image list whose add or remove button was tapped last. onClick sets it from
 * that button's tag before any picking, and uploadBitmap and removeReviewImage act on whichever
 * list it holds at that moment.
 */
var recyclerViewImages: RecyclerView? = null
 /**
  * Created in onCreate before the layout is set. It shows the cancel message anchored to the
  * cancel button, and it is cleared by onTipDismissed and by taps on the details background.
  */
 var tooltipPresenter: ToolTipsManager? = null
 /**
  * Read from the launch extras in onCreate, which needs it to be non-null. The track-order branch
  * of onClick reads this field, while the cancel and return branches read the copy tagged on their
  * buttons.
  */
 private var orderDetail: Resbody? = null
 /**
  * Written by bindOrderDetails from fulfillments whose status is "success". The first "delivered"
  * one wins; otherwise the last successful fulfillment's shipment status remains.
  */
 private var shipmentStatus: String? = null
 /**
  * True only when the launch extra Constants.Bundle.order_PLace equals "orderPlaced". It hides the
  * cancel button in onCreate and makes back navigation open the home flow before finishing.
  */
 private var fromOrderPlaced: Boolean = false
 private lateinit var cameraPermissionsRequester: PermissionsRequester
 /**
  * Time of the last accepted button_change tap. It comes from SystemClock.elapsedRealtime, so
  * wall-clock changes don't affect the 1000 ms gap check.
  */
 private var lastClickTime: Long = 0
    private val viewModel: OrdersViewModel by lazy {
        ViewModelProvider(this).get(OrdersViewModel::class.java)
    }

 /**
  * Toggle for the cancel tooltip. When true, the next tap on a non-cancellable order's cancel
  * button shows the tooltip and sets it to false; the following tap clears the tooltip and sets it
  * back to true. Tapping cl_orderDetails also resets it to true.
  */
 private var tooltipVisible: Boolean = true
 private var orderCancelEnabled: Boolean = true
 /**
  * Filled by bindOrderDetails with copies of fulfilled items from successful fulfillments,
  * followed by copies of CONFIRMED items. It is only ever appended to, so a second bind would add
  * the same items again.
  */
 val lineItemsList = ArrayList<Line_items>()

    /**
     * Activity-scoped and created on first use. CallOrderStatusHandler uses it for getOrderStatus
     * and CallOrderCancelHandler uses it for cancelOrder.
     */
    val orderViewModel: OrderViewModel by lazy {
        ViewModelProvider(this).get(OrderViewModel::class.java)
    }
    val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProvider(this).get(ReviewViewModel::class.java)
    }

    private val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }
    /**
     * Used by CallOrderDetailHandler to fetch the order again by id.
     */
    private val userViewModel: OrderDetailViewModel by lazy {
        ViewModelProvider(this).get(OrderDetailViewModel::class.java)
    }

    /**
     * The two request codes only need to differ from each other; onActivityResult uses them to
     * tell a camera thumbnail from a gallery pick.
     */
    private val requestCodeCamera = 1
    private val requestCodeGallery = 2
    /**
     * MIME filter for the gallery intent, so pickers offer any image type.
     */
    private val imageMimeType = "image/*"

    /**
     * Inflates the same order menu as the orders list; returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_screen, menu)
        return true
    }

    /**
     * Home finishes the screen, which sets RESULT_OK through finish. The chat item opens the
     * support chat for the myOrders screen and logs two analytics events. True is returned for
     * every item, so unmatched items are treated as handled too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        when (id) {
            android.R.id.home -> finish()
            R.id.navigation_chat -> {
                FreshChatApi.startChat(
                    this,
                    Constants.ScreenName.myOrders,
                )
                AnalyticsTracker2.trackScreenOpen(
                    this, Constants.ScreenName.myOrders,
                )
                AnalyticsTracker.trackProductShare(
                    this,
                    Constants.ScreenName.myOrders,
                )
            }
        }

        return true
    }

    fun onSubmitReviewClicked(v: View?) {
    }

    /**
     * Every exit passes through here, whether back, toolbar home or a successful cancellation, so
     * RESULT_OK is set before super.finish. OrderScreenActivity refreshes its list when it
     * receives RESULT_OK for its refresh request code.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * After a fresh order, IntentNavigator.openHomeAfterOrderPlaced runs first. Both branches end
     * in finish, so the caller still receives RESULT_OK.
     */
    override fun onBackPressed() {
        if (fromOrderPlaced) {
            IntentNavigator.openHomeAfterOrderPlaced(this)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Any dismissal, whether by the user or not, clears the tooltip manager.
     */
    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        tooltipPresenter?.clear()
    }

    /**
     * The line item comes from the rating bar's R.string.tag_line_item tag. Only user changes open
     * the review sheet. Resetting the bar to 0 below calls this listener again with fromUser
     * false, which is ignored, so there is no loop.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val mLineItem: Line_items? =
            ratingBar?.getTag(R.string.tag_line_item) as Line_items?
        if (fromUser) {
            val product = Product()
            product.title = mLineItem?.title
            product.id = mLineItem?.product_id
            val variants = Variants()
            variants.price = mLineItem?.price?.toDoubleOrNull()
            val mVariant = ArrayList<Variant>()
            mVariant.add(
                Variant(
                    mLineItem?.variant_id,
                    mLineItem?.variant_title,
                    mLineItem?.sku,
                    mLineItem?.image_url
                )
            )
            val reviewRequest = ReviewRequest()
            reviewRequest.product_id = mLineItem?.product_id
            // Stars are truncated to an integer, so 3.5 becomes 3 and 0.5 becomes 0.
            reviewRequest.rating = ratingBar?.rating?.toInt()

            val bundle = Bundle()
            bundle.putParcelable(Constants.Bundle.product, product)
            bundle.putParcelable(Constants.Bundle.variant, variants)
            bundle.putParcelableArrayList(Constants.Bundle.variantList, mVariant)
            bundle.putParcelable(Constants.Bundle.review, reviewRequest)
            bundle.putString(Constants.Source_Screen_Name, "order_detail_screen")
            // The sheet receives all of its data through the arguments bundle, which is set before
            // show.
            val dialog = AddReviewBottomSheetDialogFragment()
            dialog.arguments = bundle
            dialog.show(
                supportFragmentManager,
                AddReviewBottomSheetDialogFragment::class.java.name
            )
            // Registered after show; once a review is submitted, the bar is set back to 0 again.
            dialog.setOnReviewSubmitted(object : AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {
                override fun onReviewSubmitted(customerReviewRespone: ReviewResponse?) {
                    ratingBar?.rating = 0f
                }
            })
            // The bar is cleared as soon as the sheet opens, so the chosen stars live only in
            // reviewRequest. Dismissing the sheet without submitting leaves the bar empty.
            ratingBar?.rating = 0f
        }
    }

    /**
     * Only these five views are registered here. The other ids that onClick handles reach it
     * through views that have this activity set as their click listener.
     */
    private fun setClickListeners() {
        findViewById<TextView>(R.id.textview_order_track).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.textview_cancel_order).setOnClickListener(this)
        findViewById<Button>(R.id.textview_return_replace).setOnClickListener(this)
        findViewById<Button>(R.id.textview_get_support).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_orderDetails).setOnClickListener(this)
    }

    /**
     * Built once in onCreate. The image picker's camera choice calls launch, which runs openCamera
     * once CAMERA is granted and shows the rationale dialog when the system asks for one.
     * Otherwise it ends in the denied or never-ask-again callbacks.
     */
    private fun setupPermissionRequester() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraPermissionDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain
        ) {
            openCamera()
        }
    }

    /**
     * Requires recyclerViewImage to hold an AddReviewImageAdapter, because the cast has no null
     * check. A non-null image is appended to the adapter's list and the list is redrawn, so a list
     * of 2 images grows to 3. The list itself is returned, or null when the adapter has none.
     */
    fun addReviewImage(
        image: String?,
        recyclerViewImage: RecyclerView?,
        appCompatActivity: OrderDetailActivity,
    ): ArrayList<String>? {
        val imageUrlAdapter = recyclerViewImage?.adapter as AddReviewImageAdapter
        if (imageUrlAdapter.arrayList != null) {
            if (image != null) {
                imageUrlAdapter.arrayList!!.add(image)
                refreshImageAdapter(recyclerViewImage)
            }
        }
        return imageUrlAdapter.arrayList
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. The bytes are Base64-encoded with
     * DEFAULT flags, which insert line breaks, and the resulting string is added to the list
     * currently held in recyclerViewImages.
     */
    private fun uploadBitmap(bitmap: Bitmap?) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

        val imageByte: ByteArray = byteArrayOutputStream.toByteArray()
        val encoded = Base64.encodeToString(imageByte, Base64.DEFAULT)
        addReviewImage(encoded, recyclerViewImages, this)
    }

    /**
     * Removes the first entry equal to the given string and redraws. A string that isn't in the
     * list changes nothing. Unlike addReviewImage, a missing adapter just returns null.
     */
    private fun removeReviewImage(removeimage: String?): ArrayList<String>? {
        val imageUrlAdapter =
            recyclerViewImages?.adapter as AddReviewImageAdapter?
        if (imageUrlAdapter != null) {
            if (imageUrlAdapter.arrayList != null) {
                if (removeimage != null) {
                    imageUrlAdapter.arrayList!!.remove(removeimage)
                    refreshImageAdapter(recyclerViewImages)
                }
            }
        }
        return imageUrlAdapter?.arrayList
    }

    // Shows a confirmation dialog before the camera permission is requested again
    private fun onCameraShowRationale(request: PermissionRequest) {
        // Proceed dismisses the dialog and calls request.proceed so the system permission prompt
        // appears; cancel only dismisses the dialog.
        var rationaleDialog: ConfirmDialogFragment? = ConfirmDialogFragment()
        rationaleDialog?.setOnProceedClickListener {
            rationaleDialog?.dismiss()
            request.proceed()
        }
        rationaleDialog?.setOnCancelClickListener {
            rationaleDialog?.dismiss()
        }
        supportFragmentManager?.let {
            rationaleDialog?.show(it, "javaClass")
        }
    }

    private fun onCameraPermissionDenied() {
        println()
    }

    /**
     * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for a content URI that can be opened as a
     * stream. When no app resolves the intent, nothing is started and the tap has no effect.
     */
    private fun openGallery() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = imageMimeType
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
        if (galleryIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(galleryIntent, requestCodeGallery)
        }
    }

    private fun onCameraNeverAskAgain() {
        println()
    }

    /**
     * Without EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in the result's
     * "data" extra, which onActivityResult reads. With no camera app, the
     * ActivityNotFoundException is swallowed.
     */
    private fun openCamera() {
        val imageTakeIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(imageTakeIntent, requestCodeCamera)
        } catch (e: ActivityNotFoundException) {
            return
        }
    }

    /**
     * Redraws the whole image list after any add or remove.
     */
    private fun refreshImageAdapter(imageRecycler: RecyclerView?) {
        val adapter = imageRecycler?.adapter as AddReviewImageAdapter?
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only RESULT_OK results are handled. A camera result yields the thumbnail from the extras,
     * and a gallery result decodes its URI through MediaStore.Images.Media.getBitmap, with any
     * decode failure becoming null. A null bitmap is dropped; otherwise both paths end in
     * uploadBitmap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap: Bitmap?
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                requestCodeCamera -> {

                    bitmap = data?.extras?.get("data") as? Bitmap
                    bitmap?.let { uploadBitmap(it) }
                }
                requestCodeGallery -> {
                    bitmap = data?.data?.let {
                        try {
                            MediaStore.Images.Media.getBitmap(this.contentResolver, it)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    bitmap?.let { uploadBitmap(it) }
                }
            }
        }
    }

    /**
     * The order of steps matters. The tooltip manager and the layout must exist before
     * findViewById and bindOrderDetails run, and the order-placed check hides the cancel button
     * before binding. The adapter is built last from orderDetail, which must be present in the
     * extras, or the non-null assertion below throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tooltipPresenter = ToolTipsManager(this)
        setContentView(R.layout.activity_order_detail)
        setSupportActionBar(findViewById(R.id.toolbar))
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        findViewById<TextView>(R.id.toolbar_title).text = "Order Detail"
        val launchIntent = intent
        if (launchIntent != null) {
            val extras = launchIntent.extras
            if (extras != null) {
                // Only the exact string "orderPlaced" marks a fresh order; a missing extra gives
                // null and leaves fromOrderPlaced false.
                if (extras.getString(Constants.Bundle.order_PLace) == "orderPlaced") {
                    fromOrderPlaced = true
                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                }
                orderDetail = extras.getParcelable(Constants.Bundle.order_Detail)
            }
            // Binding and the two open events run only when the order parcel was present.
            orderDetail?.let {
                bindOrderDetails(it)
                AnalyticsTracker2.trackOrderOpened(this,
                    orderDetail?.order_number.toString(), orderDetail?.order_status)
                AnalyticsTracker.trackAppLinkEvent(this,
                    orderDetail?.order_number.toString(), orderDetail?.order_status)
            }
        }
        setClickListeners()
        setupPermissionRequester()
        // The adapter gets a list holding just this order, so it renders the products of one
        // order.
        val list = ArrayList<Resbody>()
        list.add(orderDetail!!)
        orderAdapter =
            OrderListAdapter(this@OrderDetailActivity, list)
        findViewById<RecyclerView>(R.id.recycler_view_products)
            .setLayoutManager(layoutManager)

        findViewById<RecyclerView>(R.id.recycler_view_products)
            .setVisibility(View.VISIBLE)

        findViewById<RecyclerView>(R.id.recycler_view_products)
            .setAdapter(orderAdapter)
    }

    /**
     * Runs CallOrderStatusHandler; the status it returns is what showStatusDialog branches on.
     */
    fun callOrderStatusApi(orderId: String?, orderDetail: Resbody?) {
        CallOrderStatusHandler(this, orderId, orderDetail).start()
    }

    /**
     * Sends the cancellation through CallOrderCancelHandler with the reason picked in the cancel
     * dialog, which may be null.
     */
    fun callOrderCancel(orderStatus: OrderStatusResponse?, reason: Reason?,  orderDetail: Resbody?) {

        CallOrderCancelHandler(orderStatus, reason, this,  orderDetail).start()

    }

    /**
     * Only logs the don't-cancel analytics event with the order and shipping statuses from the
     * response; nothing is opened.
     */
    private fun openShippingStatus(orderStatusResponse: OrderStatusResponse) {

        val orderStatus = orderStatusResponse.resbody?.orderStatus
        val shippingStatus = orderStatusResponse.resbody?.shippingPackagesStatus

        AnalyticsTracker.trackDontCancelOrder(this,
            orderStatus,
            shippingStatus)
    }

    /**
     * The payment mode is derived from cod: true gives "cod", false gives "prepaid", and a missing
     * value gives null. After logging, the support chat opens for the orderDetails screen.
     */
    private fun showOrderStatusDialogs(orderStatusResponse: OrderStatusResponse) {

        val orderStatus = orderStatusResponse.resbody?.orderStatus
        val shippingPackagesStatus = orderStatusResponse.resbody?.shippingPackagesStatus
        val cod = orderStatusResponse.resbody?.cod
        val isGiftCard = orderStatusResponse.resbody?.giftCard
        val modeOfPayment: String? = when {
            cod == true -> "cod"
            cod == false -> "prepaid"
            else -> null
        }
        AnalyticsTracker.trackCancelOrderChat( this,
            orderStatus,
            shippingPackagesStatus,
            modeOfPayment,
            isGiftCard,)

        AnalyticsTracker2.trackScreenOpen(this, Constants.ScreenName.orderDetails)
        AnalyticsTracker.trackProductShare(this,Constants.ScreenName.orderDetails)
        FreshChatApi.startChat(
            this,
            Constants.ScreenName.orderDetails,
        )
    }

    /**
     * For the payment mode text, "cash_on_delivery" gives the COD label, "Free" gives the free
     * label, and any other gateway, including null, gives the prepaid label. Amounts are shown
     * with the rupee symbol in front, and a null amount blanks subtotal, tax and total.
     */
    private fun bindPaymentDetails(orderDetails: Resbody) {
        if (orderDetails.gateway == "cash_on_delivery")
            findViewById<TextView>(R.id.textview_payment_mode)
                .setText(resources.getString(R.string.title_payment_cod_vone))
        else if (orderDetails.gateway == "Free")
            findViewById<TextView>(R.id.textview_payment_mode)
                .setText(resources.getString(R.string.title_payment_free_vone))
        else
            findViewById<TextView>(R.id.textview_payment_mode)
                .setText(resources.getString(R.string.title_payment_prepaid_vone))

        if (orderDetails.total_line_items_price != null) {
            findViewById<TextView>(R.id.value_text_view_sub_total).setText(
                resources.getString(
                    R.string.rupee_symbol
                ) + orderDetails.total_line_items_price
            )
        } else
            findViewById<TextView>(R.id.value_text_view_sub_total).setText("")



        if (orderDetails.total_tax != null) {
            findViewById<TextView>(R.id.value_text_view_tax).setText(
                resources.getString(
                    R.string.rupee_symbol
                ) + orderDetails.total_tax.toString()
            )
        } else
            findViewById<TextView>(R.id.value_text_view_tax).setText("")



        // discount
        if (orderDetails.total_discounts != null) {
            // A null discount hides both its value and its label instead of showing an empty
            // amount.
            findViewById<TextView>(R.id.value_text_view_discount).setText(
                resources.getString(
                    R.string.rupee_symbol
                ) + orderDetails.total_discounts
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_discount).setVisibility(View.GONE)
            findViewById<TextView>(R.id.label_text_view_discount).setVisibility(View.GONE)
        }

        // note_attributes must be non-null here. Each attribute named exactly "Loyalty Discount"
        // writes its value, so if several match, the last one shows. Without a match, the loyalty
        // view keeps its layout text.
        for (i in orderDetails.note_attributes!!) {
            if (i.name.equals("Loyalty Discount")) {
                findViewById<TextView>(R.id.value_text_view_loyalty_discount).setText(
                    resources.getString(
                        R.string.rupee_symbol
                    ) + i.value
                )
            }
        }

        // shipping
        val amount = orderDetails.total_shipping_price_set?.shop_money?.amount
        // Only a positive shop-money amount is shown, as the bare number without the rupee symbol,
        // so 49.0 shows "49.0". A null or 0.0 amount shows the free label.
        if (amount != null && (amount > 0.0)) {
            findViewById<TextView>(R.id.value_text_view_shipping).setText(
                amount.toString()
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_shipping).setText(
                resources.getString(
                    R.string.title_free
                )
            )
        }

        if (orderDetails.total_price != null) {
            findViewById<TextView>(R.id.value_text_view_Total).setText(
                resources.getString(
                    R.string.rupee_symbol
                ) + orderDetails.total_price.toString()
            )
        } else {
            findViewById<TextView>(R.id.value_text_view_Total).setText("")
        }
    }

    /**
     * Builds the address block in one TextView: address1 replaces its text, then address2, city,
     * province, zip and phone are appended. For example, address1 "Lane 1", city "X", province "Y"
     * and zip 560001 give "Lane 1\nX\tY \t560001\n". Blank parts are skipped, but zip is appended
     * whenever it is non-null.
     */
    private fun bindBillingAddress(billing_address: Billing_address?) {
        if (billing_address?.name == null &&
            (billing_address?.name.toString().trim().isEmpty())
        ) {
            findViewById<TextView>(R.id.text_view_name).setText("")
        } else {
            findViewById<TextView>(R.id.text_view_name)
                .setText(billing_address?.name)
        }
        if ((billing_address?.address1 != null) && (billing_address?.address1.toString()
                .trim().isNotEmpty())
        ) {

            // setText here resets the view. If address1 is null or blank, nothing resets the view,
            // and the appends below add to whatever text it already holds.
            findViewById<TextView>(R.id.text_view_adddress).setText(
                "${billing_address?.address1}\n"
            )
        }

        if ((billing_address?.address2 != null) && (billing_address?.address2.toString()
                .trim().isNotEmpty())
        ) {

            findViewById<TextView>(R.id.text_view_adddress).append(
                "${billing_address?.address2}\n"
            )
        }

        val city = billing_address?.city
        if (city != null && !TextUtils.isEmpty(city.trim())) {
            findViewById<TextView>(R.id.text_view_adddress).append(
                city + "\t"
            )
        }
        val province = billing_address?.province
        if (province != null && !TextUtils.isEmpty(province.trim())) {
            findViewById<TextView>(R.id.text_view_adddress).append(
                province + " " + "\t"
            )
        }
        val zip = billing_address?.zip
        if (zip != null) {
            findViewById<TextView>(R.id.text_view_adddress).append(
                zip.toString() + "\n"
            )
        }
        if (billing_address?.phone != null && billing_address?.phone.toString()
                .trim().isNotEmpty()
        ) {
            findViewById<TextView>(R.id.text_view_adddress).append(
                "Phone number : " + billing_address?.phone
            )
        }

    }

    /**
     * Called from onCreate. It builds lineItemsList in two passes, derives shipmentStatus, sets
     * button visibility and tags, and finally binds payment details and addresses. A null order
     * leaves everything untouched.
     */
    private fun bindOrderDetails(orderDetails: Resbody?) {
        if (orderDetails != null) {
            if (orderDetails.order_number != null) {
                findViewById<TextView>(R.id.textview_order_number)
                    .setText("ORDER NUMBER #" + orderDetails.order_number)
                findViewById<TextView>(R.id.textview_order_number).setVisibility(View.VISIBLE)
            }

            if (orderDetails.fulfillments != null) {
                val fulfillments = orderDetails.fulfillments

                for (i in fulfillments!!.indices) {
                    // For each fulfillment with status "success", copies its items whose
                    // fulfillment_status is "fulfilled". Each copy is stamped with that
                    // fulfillment's updated_at, shipment status, tracking number and tracking URL;
                    // copying leaves the order's own items unchanged.
                    if (orderDetails.fulfillments?.get(i)!!.status.equals("success")) {
                        val lineItemList: List<Line_items?> =
                            orderDetails.fulfillments?.get(i)!!.line_items
                        val lineItemLists = ArrayList<Line_items>()
                        for (j in lineItemList.indices) {
                            if(lineItemList[j]?.fulfillment_status.equals("fulfilled")){
                                val lineItemCopy= Line_items()
                                lineItemCopy.id=lineItemList[j]?.id
                                lineItemCopy.variant_id=lineItemList[j]?.variant_id
                                lineItemCopy.sku =lineItemList[j]?.sku
                                lineItemCopy.name=lineItemList[j]?.name
                                lineItemCopy.variant_title=lineItemList[j]?.variant_title
                                lineItemCopy.product_id=lineItemList[j]?.product_id
                                lineItemCopy.image_url=lineItemList[j]?.image_url
                                lineItemCopy.title=lineItemList[j]?.title
                                lineItemCopy.quantity=lineItemList[j]?.quantity
                                lineItemCopy.price=lineItemList[j]?.price
                                lineItemCopy.rating=lineItemList[j]?.rating
                                lineItemCopy.updated_at= orderDetails.fulfillments?.get(i)!!.updated_at
                                lineItemCopy.shipment_status= orderDetails.fulfillments?.get(i)!!.shipment_status
                                lineItemCopy.tracking_number= orderDetails.fulfillments?.get(i)!!.tracking_number
                                lineItemCopy.tracking_url= orderDetails.fulfillments?.get(i)!!.tracking_url
                                lineItemLists.add(lineItemCopy)
                            }
                        }
                        lineItemsList.addAll(lineItemLists)
                    }
                }


                val lineItems = orderDetails.line_items
                val unConfirmedlineItemLists = ArrayList<Line_items>()
                // In the second pass, top-level items marked "CONFIRMED" are copied without
                // tracking fields and appended after the fulfilled ones. line_items must be
                // non-null whenever fulfillments is. Matching is case-sensitive, so "confirmed" is
                // not picked up.
                for (k in orderDetails.line_items!!.indices) {
                    if (lineItems!![k].fulfillment_status.equals("CONFIRMED")) {
                    val lineItemCopy= Line_items()
                        lineItemCopy.id=lineItems[k]?.id
                        lineItemCopy.variant_id=lineItems[k]?.variant_id
                        lineItemCopy.sku =lineItems[k]?.sku
                        lineItemCopy.name=lineItems[k]?.name
                        lineItemCopy.variant_title=lineItems[k]?.variant_title
                        lineItemCopy.product_id=lineItems[k]?.product_id
                        lineItemCopy.image_url=lineItems[k]?.image_url
                        lineItemCopy.title=lineItems[k]?.title
                        lineItemCopy.quantity=lineItems[k]?.quantity
                        lineItemCopy.price=lineItems[k]?.price
                        lineItemCopy.rating=lineItems[k]?.rating
                        unConfirmedlineItemLists.add(lineItemCopy)
                    }
                }
                lineItemsList.addAll(unConfirmedlineItemLists)
                println("LineItems" + lineItemsList)
            }
            if (orderDetails.line_items != null && (orderDetails.fulfillments == null || orderDetails.fulfillments!!.size == 0)) {
            }
            // Scans successful fulfillments: "delivered" stops the scan, and otherwise each later
            // one overwrites the earlier value. With statuses shipped, delivered, in_transit the
            // result is delivered; with shipped, in_transit it is in_transit. Unsuccessful
            // fulfillments are skipped.
            if (orderDetails.fulfillments != null) {
                val fullfillmentSize = orderDetails.fulfillments!!.size
                for (i in 0 until fullfillmentSize) {
                    val fullfillmentStatus =
                        orderDetails.fulfillments!![i].status
                    val shipmentStatus =
                        orderDetails.fulfillments!![i].shipment_status
                    if (fullfillmentStatus.equals("success")) {
                        if (shipmentStatus.equals("delivered")) {
                            this.shipmentStatus = shipmentStatus
                            break
                        } else {
                            this.shipmentStatus = shipmentStatus
                        }
                    }
                }
            }

            if (orderDetails.order_status != null) {
                // A delivered order also hides the return/replace and track-order buttons.
                if (orderDetails.order_status.equals("DELIVERED")) {

                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                    findViewById<Button>(R.id.textview_return_replace).visibility = View.GONE
                    findViewById<Button>(R.id.textview_track_order).visibility = View.GONE

                } else {
                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                }
            }

            if (orderDetails.order_status != null) {
                // Stored under tag_order_status; onClick's cancel branch reads the order object
                // from tag_order instead.
                findViewById<AppCompatButton>(R.id.textview_cancel_order).setTag(
                    R.string.tag_order_status,
                    orderDetails.order_status
                )
            }

            if (orderDetails.order_status != null) {
                if (orderDetails.order_status == "CANCELLED") {
                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                }else if(orderDetails.order_status == "DELIVERED") {
                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE

                    findViewById<Button>(R.id.textview_return_replace).visibility = View.GONE
                    findViewById<Button>(R.id.textview_track_order).visibility = View.GONE

                }else {
                    // The label depends on isOrderCancellable. True gives "CANCEL ORDER"; false
                    // gives "Cancel" and keeps the button enabled so a tap can show the reason
                    // tooltip; null leaves the label unchanged.
                    if (orderDetails.isOrderCancellable == true) {
                            val cancelOrder = SpannableString("CANCEL ORDER")
                            findViewById<AppCompatButton>(R.id.textview_cancel_order).setText(cancelOrder)
                    } else if (orderDetails.isOrderCancellable == false) {
                            findViewById<AppCompatButton>(R.id.textview_cancel_order).setText("Cancel")
                            findViewById<AppCompatButton>(R.id.textview_cancel_order).setEnabled(true)

                    }
                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE


                }
            }


            // onClick's cancel and return/replace branches read the order from this tag rather
            // than from the orderDetail field.
            findViewById<AppCompatButton>(R.id.textview_cancel_order).setTag(
                R.string.tag_order,
                orderDetails
            )
            findViewById<Button>(R.id.textview_return_replace).setTag(
                R.string.tag_order,
                orderDetails
            )

            // The order-track link shows only when the order's fulfillment_status is exactly
            // "fulfilled"; null hides it.
            if (orderDetails.fulfillment_status.equals("fulfilled")) {
                findViewById<TextView>(R.id.textview_order_track).visibility = View.VISIBLE
            } else findViewById<TextView>(R.id.textview_order_track).visibility = View.GONE

            // Payment Calculation
            bindPaymentDetails(orderDetails)
            // Each address is bound only when it is present.
            if (orderDetails.billing_address != null) {
                bindBillingAddress(orderDetails.billing_address)
            }
            if (orderDetails.shipping_address != null) {
                bindShippingAddress(orderDetails.shipping_address)
            }
        }
    }

    /**
     * Uses the same layout as the billing address, but every line is appended, including address1,
     * so the text builds on whatever the view already held. The name is set only when it is
     * non-blank.
     */
    private fun bindShippingAddress(shipping_address: Shipping_address?) {
        if (shipping_address?.name != null && shipping_address?.name.toString()
                .trim().isNotEmpty()
        ) {
            findViewById<TextView>(R.id.text_view_name_for_delivery_address)
                .setText(shipping_address?.name)
        }

        if (shipping_address?.address1 != null && shipping_address?.address1.toString()
                .trim().isNotEmpty()
        ) {
            findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                "${shipping_address?.address1}\n"
            )
        }
        if (shipping_address?.address2 != null && shipping_address?.address2.toString()
                .trim().isNotEmpty()
        ) {
            findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                "${shipping_address?.address2}\n"
            )
        }

        val city = shipping_address?.city
        if (city != null && !TextUtils.isEmpty(city.trim())) {
            findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                city + "\t"
            )
        }

        val province = shipping_address?.province
        if (province != null && !TextUtils.isEmpty(province.trim())) {
            findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                province + " " + "\t"
            )
        }
        val zip = shipping_address?.zip
        if (zip != null) {
            findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                zip.toString() + "\n"
            )
        }
        if (shipping_address?.phone != null && shipping_address?.phone.toString()
                .trim().isNotEmpty()
        ) {
            findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                "Phone number : " + shipping_address?.phone
            )
        }

    }

    /**
     * Dispatches on the tapped view's id. Several branches read their data from view tags set on
     * those views, and the non-null casts throw when a tag is missing or of another type.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            // Opens the support chat and logs the tap.
            R.id.textview_get_support -> {
                FreshChatApi.startChat(this, Constants.ScreenName.orderDetails)
                AnalyticsTracker2.trackScreenOpen(this, "order detail")
                AnalyticsTracker.trackSupportTapped(this, "order detail")
            }
            R.id.button_change -> {
                // Drops a second tap within 1000 ms of the last accepted one. With taps at 5000
                // and 5600 ms only the first counts, while a tap at 6200 ms passes because the gap
                // is measured from 5000.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime();

                val bundle = Bundle()
                LoyaltyDialogFragment.show(this, bundle)

            }
            // Tapping the background clears any tooltip and rearms the cancel-tooltip toggle.
            R.id.cl_orderDetails -> {
                tooltipVisible = true
                tooltipPresenter?.clear()
            }
            R.id.button_submit_review -> {
                onSubmitReviewClicked(view)

            }
            // Needs a line item under tag_line_item and an Int under tag_position. The product
            // list is redrawn, and CallOrderDetailHandler refetches this screen's order because
            // its id argument is null.
            R.id.textview_tell_us_more -> {
                val lineItem = view.getTag(R.string.tag_line_item) as Line_items
                val position = view.getTag(R.string.tag_position) as Int
                findViewById<RecyclerView>(R.id.recycler_view_products).adapter?.notifyDataSetChanged()
                CallOrderDetailHandler(this, lineItem, null).start()
            }
            R.id.image_button_remove_photo -> {
                // The plain view tag carries the image RecyclerView, and tag_selected_image
                // carries the string to remove; the cast to String throws when that tag is
                // missing.
                recyclerViewImages = view.tag as RecyclerView?
                val selectedImage = view.getTag(R.string.tag_selected_image)
                removeReviewImage(selectedImage as String)
            }
            R.id.image_button_add_photo -> {
                recyclerViewImages = view.tag as RecyclerView?
                val imageAdapter = recyclerViewImages?.adapter as AddReviewImageAdapter?
                // At most six review images can be added
                if (imageAdapter?.arrayList?.size != null && imageAdapter.arrayList!!.size < 6) {
                    val imagePicker = ImagePickerDialogFragment()
                    imagePicker.show(supportFragmentManager, ImagePickerDialogFragment.javaClass.name)
                    ImagePickerDialogFragment.setListener(object : ImagePickerDialogFragment.Listener {
                        override fun onCameraSelected() {
                            cameraPermissionsRequester.launch()
                        }

                        override fun onGallerySelected() {
                            openGallery()
                        }
                    })
                }
            }
            // Here tag_order holds a String that becomes the web page address, not an order
            // object.
            R.id.textview_awb_number -> {

                val tag = view.getTag(R.string.tag_order) as String?

                val menu = Menu(null, "Order Status", tag)
                val bundle = Bundle()
                bundle.putParcelable(
                    Constants.Intent.Menu,
                    menu
                )

                IntentNavigator.openSugarWebView(this, bundle)


            }
            // The return page address gets the order number and the email encoded with Uri.encode,
            // so a '+' in the email becomes %2B, '@' becomes %40, and the query stays intact.
            R.id.textview_return_replace -> {
                val order_detail = view.getTag(R.string.tag_order) as Resbody?

                val url = "https://shop.example/returns?order_id=" + order_detail?.order_number + "&email=" + Uri.encode(order_detail?.email)

                val menu = Menu(null, "Order Status", url)
                val bundle = Bundle()
                bundle.putParcelable(
                    Constants.Intent.Menu,
                    menu
                )

                IntentNavigator.openSugarWebView(this, bundle)


            }
            // The order comes from the button's tag. A null id becomes the string "null", which
            // toLongOrNull in CallOrderStatusHandler turns into a null id. Cancellable orders go
            // to the status API, non-cancellable ones toggle a tooltip with orderCancelMessage,
            // and a null flag only logs.
            R.id.textview_cancel_order -> {
                val orderDetail = view.getTag(R.string.tag_order) as Resbody?
                val orderId = orderDetail?.id.toString()
                AnalyticsTracker2.trackOrderAction(
                    this,orderDetail?.order_number.toString(), orderDetail?.order_status, orderDetail?.gateway
                )
                AnalyticsTracker.trackInviteEvent(
                    this,orderDetail?.order_number.toString(), orderDetail?.order_status, orderDetail?.gateway
                )

                if (orderDetail?.isOrderCancellable == true) {
                    callOrderStatusApi(orderId, orderDetail)

                } else if (orderDetail?.isOrderCancellable == false) {

                    if (tooltipVisible == true) {
                        tooltipPresenter?.findAndDismiss(findViewById<AppCompatButton>(R.id.textview_cancel_order))
                        // The tooltip is anchored to the cancel button inside cl_orderDetails. Any
                        // tooltip already on that button is dismissed first, so only one shows.
                        val builder = ToolTip.Builder(this,
                            findViewById<AppCompatButton>(R.id.textview_cancel_order),
                            findViewById<ConstraintLayout>(R.id.cl_orderDetails), (orderDetail.orderCancelMessage).toString(), 1)
                            .setBackgroundColor(getResources().getColor(R.color.tooltip_background))

                        tooltipPresenter?.show(builder.build())

                        tooltipVisible = false

                    } else {
                        tooltipPresenter?.clear()
                        tooltipVisible = true
                    }
                }

            }
            R.id.layout_item -> {
                // Product and variant ids come from the row's tags as nullable Longs and go to the
                // product screen with the source name "order detail".
                val clickedProductId = view.getTag(R.string.tag_clicked_product_id) as Long?
                val clickedVariantId = view.getTag(R.string.tag_variant_id) as Long?

                val optionBundle = Bundle()
                optionBundle.putString(Constants.Source_Screen_Name, "order detail")
                IntentNavigator.openProductScreenById(
                    this,
                    clickedProductId,
                    clickedVariantId,
                    optionBundle
                )
            }
            R.id.textview_order_track -> {
                // Uses the orderDetail field and the first fulfillment's tracking URL. Without
                // fulfillments the URL is null, and the web view still opens.
                if (orderDetail != null) {
                    val arrayList = orderDetail?.orders
                    AnalyticsTracker2.trackOrderListViewed(this,arrayList,orderDetail?.order_number.toString(), "From My Account")
                    AnalyticsTracker.trackOrdersViewed(this,orderDetail?.orders,orderDetail?.order_number.toString(), "From My Account")

                    val url: String? = orderDetail?.fulfillments?.get(0)?.tracking_url
                    val menu = Menu(null, "Order Status", url)
                    val bundle = Bundle()
                    bundle.putParcelable(
                        Constants.Intent.Menu,
                        menu
                    )
                    val intent = Intent(
                        this@OrderDetailActivity,
                        CommonWebViewActivity::class.java
                    )
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            R.id.textview_tell_us_more -> {
                findViewById<RecyclerView>(R.id.recycler_view_products).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Picks dialogs by the response's orderStatus. PROCESSING either explains a gift-card order or
     * offers Proceed To Cancel and Don't Cancel. NOT_FOUND, CANCEL, COMPLETED and PENDING show the
     * server message with a close button and a contact-support button that opens chat. Any other
     * status, or null, shows nothing.
     */
    private fun showStatusDialog(orderStatusResponse: OrderStatusResponse?, orderDetail: Resbody?) {

        when (orderStatusResponse?.resbody?.orderStatus) {
            Constants.OrderStatus.PROCESSING -> {

                // For a gift-card shipping status, OK closes the dialog and logs don't-cancel, and
                // the other button closes it and opens chat through showOrderStatusDialogs.
                if(orderStatusResponse?.resbody?.shippingPackagesStatus == Constants.ShippingOrderStatus.GIFT_CARD) {
                    ConfirmDialog.show(
                        this,
                        orderStatusResponse?.resbody?.message.toString()
                    )

                    ConfirmDialog.setOkButton(
                        object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                openShippingStatus(orderStatusResponse!!)

                            }
                        },
                        resources.getString(R.string.title_ok_dont_cancel)
                    )

                    ConfirmDialog.setCancelButton(
                        object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                showOrderStatusDialogs(orderStatusResponse!!)

                            }
                        },
                        resources.getString(R.string.title_contact_us)
                    )

                } else {
                    ConfirmDialog.show(
                        this,
                        (orderStatusResponse?.resbody?.message).toString()
                    )

                    ConfirmDialog.setOkButton(
                        object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()

                                // Proceed To Cancel closes the message and opens the reason
                                // dialog. Its confirm button sends the cancellation, and its Don't
                                // Cancel button only logs.
                                OrderCancelDialogFragment.showDialog(
                                    this@OrderDetailActivity,
                                    ""
                                )

                                OrderCancelDialogFragment.showOkButton(
                                    object : OrderCancelDialogFragment.ClickListener {
                                        override fun onAction(view: View) {
                                            // The chosen reason comes from the tapped view's
                                            // tag_selected_reason tag; a null reason still sends
                                            // the request, with null reason fields.
                                            val reason = view.getTag(R.string.tag_selected_reason) as Reason?
                                            callOrderCancel(orderStatusResponse, reason, orderDetail)
                                        }
                                    },
                                    "Yes, please cancel"
                                )

                                OrderCancelDialogFragment.showCancelButton(
                                    object : OrderCancelDialogFragment.ClickListener {
                                        override fun onAction(view: View) {
                                            openShippingStatus(orderStatusResponse!!)
                                        }
                                    },
                                    "Don't Cancel"
                                )
                            }
                        },
                        "Proceed To Cancel"
                    )

                    ConfirmDialog.setCancelButton(
                        object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                openShippingStatus(orderStatusResponse!!)

                            }
                        },
                        "Don't Cancel"
                    )
                }
            }
           Constants.OrderStatus.NOT_FOUND -> {
               ConfirmDialog.show(
                   this@OrderDetailActivity,
                   orderStatusResponse?.resbody?.message.toString()
               )

               ConfirmDialog.setOkButton(
                   object : ConfirmDialog.ClickListener {
                       override fun onButtonClick(view: View) {
                           ConfirmDialog.dismiss()
                       }
                   },
                   null
               )

               ConfirmDialog.setCancelButton(
                   object : ConfirmDialog.ClickListener {
                       override fun onButtonClick(view: View) {
                           ConfirmDialog.dismiss()
                           showOrderStatusDialogs(orderStatusResponse!!)


                       }
                   },
                   resources.getString(R.string.title_contact_support)
               )
            }
            Constants.OrderStatus.CANCEL -> {
                ConfirmDialog.show(
                    this@OrderDetailActivity,
                    orderStatusResponse?.resbody?.message.toString()
                )

                ConfirmDialog.setOkButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                        }
                    },
                    null
                )

                ConfirmDialog.setCancelButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            showOrderStatusDialogs(orderStatusResponse!!)


                        }
                    },
                    resources.getString(R.string.title_contact_support)
                )
            }
            Constants.OrderStatus.COMPLETED -> {
                ConfirmDialog.show(
                    this@OrderDetailActivity,
                    orderStatusResponse?.resbody?.message.toString()
                )

                ConfirmDialog.setOkButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                        }
                    },
                    null
                )

                ConfirmDialog.setCancelButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            showOrderStatusDialogs(orderStatusResponse!!)


                        }
                    },
                    resources.getString(R.string.title_contact_support)
                )
            }
            Constants.OrderStatus.PENDING -> {
                ConfirmDialog.show(
                    this@OrderDetailActivity,
                    orderStatusResponse?.resbody?.message.toString()
                )

                ConfirmDialog.setOkButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                        }
                    },
                    null
                )

                ConfirmDialog.setCancelButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            showOrderStatusDialogs(orderStatusResponse!!)


                        }
                    },
                    resources.getString(R.string.title_contact_support)
                )
            }
        }
    }


    /**
     * A listener that only dismisses ConfirmDialog.
     */
    class OrderDetailClickListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    /**
     * Behaves like OrderDetailClickListener: it only dismisses ConfirmDialog.
     */
    class OrderDetailSecondClickListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    /**
     * Asks the server for the order's current status; the answer decides which dialog
     * showStatusDialog offers.
     */
    private class CallOrderStatusHandler(
        private val activity: OrderDetailActivity,
        private val orderId: String?,
        private val orderDetail: Resbody?,
    ) : SugarHttpHandler() {
        override fun execute() {
            // The string id is parsed with toLongOrNull, so "12345" becomes 12345 and "null"
            // becomes null. Only a success from the server shows the status dialog, which uses the
            // order passed in from the cancel button's tag.
            activity.orderViewModel.getOrderStatus(OrderStatusRequest(orderId?.toLongOrNull()))
                .observe(activity, object : SugarBlockingUiNetworkObserver<OrderStatusResponse?, RefreshTokenMainRespone?>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: OrderStatusResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        activity.showStatusDialog(response, orderDetail)
                    }
                })
        }
    }

    /**
     * Sends the cancellation with the picked reason. On success the reason dialog closes and the
     * screen finishes, so the order list reloads.
     */
    private class CallOrderCancelHandler(
        private val orderStatus: OrderStatusResponse?,
        private val reason: Reason?,
        private val activity: OrderDetailActivity,
        private val orderDetail: Resbody?,
    ) : SugarHttpHandler() {
        override fun execute() {
            // The order's own id wins, and the status response's orderId is the fallback: with id
            // null and orderId 42, the request carries 42.
            val request = OrderCancelRequest(orderDetail?.id ?: orderStatus?.resbody?.orderId, reason?.reason_id, reason?.cancellationReason)
            activity.orderViewModel.cancelOrder(request)
                .observe(activity, object : SugarBlockingUiNetworkObserver<SugarResponse?, RefreshTokenMainRespone?>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        OrderCancelDialogFragment.dismissDialog()
                        activity.finish()
                    }
                })
        }
    }

    /**
     * Fetches the order shown on this screen again and redraws its lines.
     */
    private class CallOrderDetailHandler(
        private val activity: OrderDetailActivity,
        private val lineItem: Line_items?,
        private val orderId: Long?,
    ) : SugarHttpHandler() {
        override fun execute() {
            // Uses the given id, or else the screen's order id; when both are null it returns
            // without making a request.
            val id = orderId ?: activity.orderDetail?.id ?: return
            activity.userViewModel.getOrderDetail(id)
                .observe(activity, object : SugarBlockingUiNetworkObserver<OrderDetailResponse?, RefreshTokenMainRespone?>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: OrderDetailResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // On success, the product list is redrawn.
                        activity.orderAdapter.notifyDataSetChanged()
                    }
                })
        }
    }
}
