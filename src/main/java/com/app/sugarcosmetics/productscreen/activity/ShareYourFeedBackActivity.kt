/*
 * Runs a review-writing screen for one product. It reads the product, variant and a partly filled
 * ReviewRequest from the launching intent, shows the title, image and rating, and lets the user
 * attach photos from the camera or gallery once the matching permission is granted. Each photo is
 * stored as a Base64 PNG string in the image adapter's list, where an empty string stands for the
 * add-photo slot. On submit, the rating, texts, user names and non-empty image strings are copied
 * into the ReviewRequest and sent through ReviewViewModel. The permission requesters and the image
 * adapter are created in onCreate before any click handler uses them, because those handlers cast
 * or launch them without checks.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.SugarToast as MessageToast
import app.navigation.IntentNavigator
import app.review.ReviewViewModel
import app.session.SessionPreferences
import app.adapter2.ReviewImageStringAdapter
import app.decoration.SpacingItemDecoration
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import dialogs.ImageSourceDialogFragment as PhotoPickerDialogFragment
import dialogs.RationaleDialogFragment

import java.io.ByteArrayOutputStream

/**
 * Every tap registered with this listener goes through onClick and is dispatched by view id.
 * Toolbar menu clicks return true without doing anything.
 */
class ShareYourFeedBackActivity : SugarActivity(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * Stays null until onCreateOptionsMenu inflates the badge. updateCartBadge uses safe calls, so
     * a cart response that arrives earlier changes nothing.
     */
    private var cartBadgeView: TextView? = null
    /**
     * This is lateinit and is assigned in onCreate. Calling launch() before setupCameraPermissions
     * runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    private lateinit var galleryPermissionsRequester: PermissionsRequester
    private var productScreenResponse: ProductScreenResponse? = null
    /**
     * The two request codes tell camera results apart from gallery results in onActivityResult.
     * They only need to differ from each other.
     */
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    /**
     * Limits the ACTION_GET_CONTENT picker to image types of any subtype.
     */
    private val imageMimeType = "image/*"

    /**
     * Read from the intent extras. Its id is sent in the delivery check, and its title and
     * product_type are passed to both analytics trackers after a successful submit.
     */
    var product: Product? = null
    private var variants: Variants? = null
    /**
     * Comes from the launching intent, and submitReview fills it in place. When it is null, every
     * safe-call assignment is skipped and no request is sent.
     */
    var reviewRequest: ReviewRequest? = null
    private var isLoggedIn = false
    private var variantList: ArrayList<Variant>? = null


    /**
     * Lazy, so the ViewModel is fetched from the activity-scoped provider on first use and the
     * same instance is returned afterwards.
     */
    val reviewViewModel by lazy {
        ViewModelProvider(this).get(ReviewViewModel::class.java)
    }

    val productScreenViewModel by lazy { ViewModelProvider(this).get(ProductScreenViewModel::class.java) }
    private var sourceScreenName: String? = null

    /**
     * Public and set from outside this class. If it is left null, a successful submit still shows
     * its toast and empty state but notifies no one.
     */
    var reviewListener: AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be set before any findViewById call below. Without it, those lookups
        // would return null and the non-null casts would fail.
        setContentView(R.layout.activity_share_your_feed_back)

        // Setup custom toolbar
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Set custom toolbar title
        findViewById<TextView>(R.id.toolbar_title).text = "Write A Review"

        // The login state is read once here. A login that happens while this screen is open does
        // not trigger the delivery check.
        isLoggedIn = SessionPreferences.isUserValid(this)
        product = intent.extras?.getParcelable(Constants.Bundle.Product)
        variants = intent.extras?.getParcelable(Constants.Bundle.Variant)
        reviewRequest = intent.extras?.getParcelable(Constants.Bundle.Review)
        sourceScreenName = intent.extras?.getString(Constants.Source_Screen_Name)
        // Both requesters are built before the click listeners are attached, so an add-photo tap
        // always finds them initialized.
        setupCameraPermissions()
        setupGalleryPermissions()
        // The variant title and image come from the first entry of variantList. When the list is
        // null, both are null and the variant image view is hidden. The price argument is accepted
        // but bindProductDetails does not use it.
        bindProductDetails(product?.title, productPrice = variants?.price, variantTitle = variantList?.get(0)?.variant_title, imageSrc = variantList?.size?.let {
            variantList?.get(
                0
            )?.image_url
        }, reviewRequest = reviewRequest)
        // The delivery and review-enabled check runs only for a logged-in user.
        if (isLoggedIn) {
            initShareService()
        }
        findViewById<LinearLayout>(R.id.camera).setOnClickListener(this)
        findViewById<Button>(R.id.submitButton).setOnClickListener(this)
        findViewById<Button>(R.id.button_shop_now).setOnClickListener(this)

    }


    /**
     * Wraps CAMERA in a PermissionsDispatcher request. The trailing lambda runs openCamera only
     * after the permission is granted. Otherwise one of the three callbacks handles rationale,
     * denial or never-ask-again.
     */
    private fun setupCameraPermissions() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain
        ) { openCamera() }
    }

    /**
     * Sends the given quantity through ProductScreenViewModel on a SugarHttpHandler and observes
     * the LiveData with this activity as lifecycle owner. Both a success and a server-side failure
     * carry a cart count, and either one refreshes the badge.
     */
    private fun initCartQuantity(cartQuantity: CartQuantity) {
        val apiHandler = object : SugarHttpHandler(this) {
            override fun onPreExecute() {

            }

            override fun execute() {
                // A null LiveData is skipped by the safe call, so the badge keeps its last state.
                val response = productScreenViewModel.updateCartQuantity(cartQuantity)
                response?.observe(this@ShareYourFeedBackActivity, object :
                    SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
                        this@ShareYourFeedBackActivity,
                        this
                    ) {
                    // The server's failure body still holds cartCount. For example, a count of 2
                    // shows "2" on the badge just as a success would.
                    override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                        updateCartBadge(reponse?.resbody?.cartCount?.toDouble())
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                        updateCartBadge(reponse?.resbody?.cartCount?.toDouble())
                    }

                    override fun responseIsFailForToken() {
                    }

                    override fun responseIsNull() {
                    }

                    override fun loadingBeforeResponse() {
                    }
                })
            }
        }
        apiHandler.start()
    }

    /**
     * Asks the server about delivery for the current product id and reads isReviewEnabled from the
     * reply. A null product sends a request with a null id.
     */
    private fun initShareService() {
        val apiHandler = object : SugarHttpHandler() {
            override fun execute() {
                val response =
                    productScreenViewModel.checkDelivery(DeliveryCheckRequest(product?.id))
                response?.observe(this@ShareYourFeedBackActivity, object :
                    SugarBlockingUiNetworkObserver<DeliveryCheckResponse, RefreshTokenMainRespone>(
                        this@ShareYourFeedBackActivity, this
                    ) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: DeliveryCheckResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)

                        // Only an explicit true counts as enabled. A false or missing flag falls
                        // through to the toast with the server message.
                        if (response?.resbody?.isReviewEnabled == true) {
                            println("Product Object : $product")
                            response?.resbody?.variants
                        } else {
                            // When the server says reviews are disabled, its message is shown, but
                            // the form stays usable.
                            MessageToast(
                                this
                                    .appCompatActivity
                            ).showMessage(response?.message.toString())
                        }
                    }
                })
            }
        }
        apiHandler.start()
    }

    /**
     * Fills the header views, seeds the rating bar and its label from any rating already in the
     * request, installs the rating listener, and resets the image list. It runs once from
     * onCreate.
     */
    private fun bindProductDetails(
        productTitle: String?,
        variantTitle: String?,
        productPrice: Double?,
        imageSrc: String?,
        reviewRequest: ReviewRequest?
    ) {

        // A null title leaves whatever text the layout already holds.
        if (productTitle != null) {
            findViewById<TextView>(R.id.textview_product_title).text =
                productTitle
        }
        if (variantTitle != null && variantTitle != "Default Title") {
            productScreenResponse?.resbody?.sugar_type?.toInt()
        }
        // Glide loads the URL asynchronously and shows the placeholder drawable until the image
        // arrives. A null URL hides the view instead.
        if (imageSrc != null) {
            findViewById<ImageView>(R.id.image_view_variant)?.let {
                Glide.with(this)
                    .load(imageSrc)
                    .placeholder(com.app.sugarcosmetics.R.drawable.ic_placeholder)
                    .into(it)
            }
            findViewById<ImageView>(R.id.image_view_variant).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.image_view_variant).visibility = View.GONE
        }

        // The incoming rating pre-selects the stars. Only the values 1 to 5 also set the label
        // text, the number and the rating layout, so 0 or null leaves those at their layout
        // defaults.
        reviewRequest?.rating.let {
            if (it != null) {
                findViewById<RatingBar>(R.id.ratingBar).rating = it.toFloat()
            }
            when (it) {
                1 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "That's a bummer! We'd love to know your feedback and work on it"
                    findViewById<TextView>(R.id.ratingNumber).text = "1"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Oops! Let us know how we can serve you better"
                    findViewById<TextView>(R.id.ratingNumber).text = "2"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                3 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "We'd love to make your experience better"
                    findViewById<TextView>(R.id.ratingNumber).text = "3"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                4 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Thank you! This means a lot"
                    findViewById<TextView>(R.id.ratingNumber).text = "4"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                5 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Yayy! This product is a winner"
                    findViewById<TextView>(R.id.ratingNumber).text = "5"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
            }
        }

        // Truncates the float rating before matching. For example, 3.5 maps to 3 and its message.
        // A value of 0 matches no branch, so the label keeps whatever the last rating set.
        findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { ratingBar, ratingNumber, b ->
            when (ratingNumber.toInt()) {
                1 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "That's a bummer! We'd love to know your feedback and work on it"
                    findViewById<TextView>(R.id.ratingNumber).text = "1"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Oops! Let us know how we can serve you better"
                    findViewById<TextView>(R.id.ratingNumber).text = "2"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                3 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "We'd love to make your experience better"
                    findViewById<TextView>(R.id.ratingNumber).text = "3"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                4 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Thank you! This means a lot"
                    findViewById<TextView>(R.id.ratingNumber).text = "4"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
                5 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Yayy! This product is a winner"
                    findViewById<TextView>(R.id.ratingNumber).text = "5"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility = View.VISIBLE
                }
            }
        }

        // setupImageAdapter makes the list visible and adds the empty add slot. The next line
        // hides the list again until the camera row is tapped.
        setupImageAdapter()
        findViewById<RecyclerView>(R.id.recycler_view_image).visibility = View.GONE
    }


    private fun onCameraDenied() {

    }

    /**
     * Shown when CAMERA was permanently denied. No further permission request happens.
     */
    private fun onCameraNeverAskAgain() {
        Toast.makeText(this, "Need camera permission", Toast.LENGTH_SHORT).show()
    }

    /**
     * Explains the camera request before asking again. Proceed dismisses the dialog and re-issues
     * the system request. Cancel only dismisses it, so no request is made.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {

        val dialog = RationaleDialogFragment()
        dialog.setOnProceedClickListener {
            dialog.dismiss()
            request.proceed()
        }
        dialog.setOnCancelClickListener { dialog.dismiss() }
        dialog.show(supportFragmentManager, "javaClass")
    }

    /**
     * Mirrors the camera setup for READ_EXTERNAL_STORAGE. Only a grant leads to openGalleryPicker.
     */
    private fun setupGalleryPermissions() {
        galleryPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ::onGalleryShowRationale,
            onPermissionDenied = ::onGalleryDenied,
            onNeverAskAgain = ::onGalleryNeverAskAgain
        ) { openGalleryPicker() }
    }

    private fun onGalleryDenied() {

    }

    private fun onGalleryShowRationale(request: PermissionRequest) {
        val dialog = RationaleDialogFragment()
        dialog.setOnProceedClickListener {
            dialog.dismiss()
            request.proceed()
        }
        dialog.setOnCancelClickListener { dialog.dismiss() }
        dialog.show(supportFragmentManager, "javaClass")
    }

    /**
     * Shown when storage permission was permanently denied. The picker is never opened.
     */
    private fun onGalleryNeverAskAgain() {
        Toast.makeText(this, "Need Gallery permission", Toast.LENGTH_SHORT).show()
    }

    /**
     * Removes one image string from the adapter's shared list and returns that list. Which branch
     * runs depends on whether the empty add slot is present.
     */
    private fun removeImage(removeimage: String?): ArrayList<String>? {

        val reviewImageAdapter = findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as ReviewImageStringAdapter
        // A null tag string makes the method return the list unchanged.
        if (reviewImageAdapter.images != null && removeimage != null) {
            /**
             * A full list (5 images, no empty add slot) gets the add slot back
             * at the front once an image is removed.
             * */
            if (reviewImageAdapter.images.size == 5 && reviewImageAdapter.images.contains("")) {
                reviewImageAdapter.images.remove(removeimage)
            } else if (reviewImageAdapter.images.size == 5){
                reviewImageAdapter.images.remove(removeimage)
                reviewImageAdapter.images.add(0,"")
                // The new adapter wraps the same ArrayList, so the old adapter's reference and the
                // returned list stay in step.
                val newAdapter = ReviewImageStringAdapter(
                    this,
                    this,
                    reviewImageAdapter.images
                )
                findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter = newAdapter
            }
            else {
                // With fewer than five entries, the add slot is already present, so only the image
                // is dropped.
                reviewImageAdapter.images.remove(removeimage)
            }
            // Refreshes whichever adapter is now attached, including the new one from the
            // full-list branch.
            refreshImageAdapter()
        }
        return reviewImageAdapter.images
    }

    /**
     * Copies the form into reviewRequest and posts it. It casts the list adapter to
     * ReviewImageStringAdapter, which holds only after setupImageAdapter has run.
     */
    private fun submitReview() {

        val reviewImageAdapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as ReviewImageStringAdapter

        // The float rating is truncated. For example, 4.5 is sent as 4.
        reviewRequest?.rating = findViewById<RatingBar>(R.id.ratingBar).rating.toInt()

        val title = findViewById<TextInputEditText>(R.id.editext_review_title).text.toString()
        // A title of only whitespace is sent as null rather than as blank text. The description
        // below follows the same rule.
        if (title.trim().isNotEmpty()) {
            reviewRequest?.title = title
        } else {
            reviewRequest?.title = null
        }
        val description = findViewById<TextInputEditText>(R.id.editext_description).text.toString()
        if (description.trim().isNotEmpty()) {
            reviewRequest?.description = description
        } else {
            reviewRequest?.description = null
        }
        // The variant list is assigned whole to variant_id, and it may be null.
        reviewRequest?.variant_id = variantList
        // First and last names come from the stored session user. Without a stored user, both are
        // null.
        val userObject = SessionPreferences.getUserObject(this)
        reviewRequest?.first_name = userObject?.firstName
        reviewRequest?.last_name = userObject?.lastName

        // Keeps only real images. The empty string that marks the add slot is filtered out, so [
        // "", a, b ] yields [a, b].
        val base64 = arrayListOf<String>()
        for (image: String in reviewImageAdapter.images) {
            if (image.trim().isNotEmpty())
                base64.add(image)
        }
        // With no images, base64 is left as it was in the incoming request instead of being
        // cleared.
        if (base64.isNotEmpty()) {
            reviewRequest?.base64 = base64
        }
        println("Review : $reviewRequest")
        // The network call runs inside SugarHttpHandler and is observed with this activity as
        // lifecycle owner, so callbacks stop once the activity is destroyed.
        val apiHandler = object : SugarHttpHandler() {
            override fun execute() {
                if (reviewRequest != null) {
                    val response = reviewViewModel.submitReview(reviewRequest!!)
                    response?.observe(this@ShareYourFeedBackActivity, object :
                        SugarBlockingUiNetworkObserver<ReviewResponse, RefreshTokenMainRespone>(
                            this@ShareYourFeedBackActivity,
                            this
                        ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: ReviewResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)

                            // The listener receives the raw response before the UI switches to the
                            // empty state.
                            reviewListener?.onReviewSubmitted(response)
                            MessageToast(this.appCompatActivity).showMessage("Submitted Successfully")
                            // Hides the form and shows the thank-you layout with the shop-now
                            // button.
                            findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                            var isImagesInReview = false
                            // The flag is true only when the server returned at least one image
                            // URL. For example, a null list gives 0 and false.
                            if (response?.resbody?.imageURL?.size ?: 0 > 0) {
                                isImagesInReview = true
                            }
                            // The same event, with the same five arguments, goes to both trackers.
                            AnalyticsTracker2.trackRatingEvent(
                                this@ShareYourFeedBackActivity,
                                product?.title,
                                response?.resbody?.rating,
                                isImagesInReview,
                                product?.product_type
                            )
                            AnalyticsTracker.trackRatingEvent(
                                this@ShareYourFeedBackActivity,
                                product?.title,
                                response?.resbody?.rating,
                                isImagesInReview,
                                product?.product_type
                            )

                        }
                    })
                }
            }
        }
        apiHandler.start()

    }


    /**
     * Attaches a fresh adapter over a new empty list and adds the empty add slot. Any images
     * picked before are dropped from the displayed list.
     */
    private fun setupImageAdapter() {

        val images: ArrayList<String> = ArrayList()
        val reviewImageAdapter = ReviewImageStringAdapter(this, this, images)

        findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter = reviewImageAdapter
        // Checking the decoration count stops repeated calls from stacking extra spacing on the
        // same RecyclerView.
        if (findViewById<RecyclerView>(R.id.recycler_view_image)?.itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.recycler_view_image)?.addItemDecoration(
                SpacingItemDecoration()
            )
        }

        findViewById<RecyclerView>(R.id.recycler_view_image).visibility = View.VISIBLE
        // The empty string is the add-photo slot. It is always the first entry after a reset.
        addReviewImage("")
    }


    /**
     * Redraws every row, because insertions and removals above do not report positions.
     */
    private fun refreshImageAdapter() {
        val reviewImageAdapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as ReviewImageStringAdapter
        reviewImageAdapter.notifyDataSetChanged()

    }

    /**
     * Without an EXTRA_OUTPUT URI, the camera app returns a small bitmap in the "data" extra,
     * which onActivityResult reads.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can take a picture, the exception is swallowed and the tap has no effect.
        try {
            startActivityForResult(intent, cameraRequestCode)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The openable category limits results to content that can be opened as a stream. This is what
     * getBitmap needs later.
     */
    private fun openGalleryPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = imageMimeType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker is started only if some app can handle the intent. Otherwise nothing happens.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, galleryRequestCode)
        }
    }


    /**
     * Converts either result into a Bitmap and hands it to handleCapturedBitmap. Cancelled
     * results, a missing extra or an unreadable URI add nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            var imageData: Any? = null
            if (requestCode == cameraRequestCode) {
                // The extra is typed as Any, so a safe cast guards against a missing or non-Bitmap
                // value.
                imageData = data?.extras?.get("data")
                (imageData as? Bitmap)?.let { handleCapturedBitmap(it) }

            } else if (requestCode == galleryRequestCode) {
                imageData = data?.data
                // Decoding errors such as an unreadable stream become null, and no image is added.
                val selectedImageBitmap: Bitmap? = imageData?.let {
                    try {
                        MediaStore.Images.Media.getBitmap(
                            contentResolver, it
                        )
                    } catch (e: Exception) {
                        null
                    }
                }
                selectedImageBitmap?.let { handleCapturedBitmap(it) }
            }
        }
    }


    /**
     * Encodes the bitmap as PNG and then as Base64. PNG is lossless, so the quality argument has
     * no effect. A null bitmap yields an empty string, which later counts as an add slot.
     */
    private fun handleCapturedBitmap(bitmap: Bitmap?) {
        val bos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val byteArray = bos.toByteArray()
        // DEFAULT encoding inserts line breaks into the output. The resulting string is what gets
        // submitted in base64.
        val binary = Base64.encodeToString(byteArray, Base64.DEFAULT)
        addReviewImage(binary)
    }

    /**
     * Appends one entry to the adapter's list and returns that list. A null image leaves the list
     * untouched.
     */
    private fun addReviewImage(image: String?): ArrayList<String>? {

        val reviewImageAdapter =
            findViewById<RecyclerView>(R.id.recycler_view_image).adapter as ReviewImageStringAdapter
        if (reviewImageAdapter.images != null && image != null) {
            // New images go at the end, after the add slot that setupImageAdapter placed first.
            reviewImageAdapter.images.add(image)

            // Five images picked: the empty add slot is dropped
            if (reviewImageAdapter.images.size > 5) {
                // For example, [""] plus five picks reaches six entries. Removing the first empty
                // string leaves the five images.
                reviewImageAdapter.images.remove("")
                // The adapter is rebuilt over the same list so the row layout reflects the missing
                // add slot.
                val newAdapter = ReviewImageStringAdapter(
                    this,
                    this,
                    reviewImageAdapter.images
                )
                findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter = newAdapter
            }
            refreshImageAdapter()
        }
        return reviewImageAdapter.images
    }

    /**
     * Up/Home closes this screen rather than navigating to a parent activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * One handler for every registered view. The add and remove photo ids are clicked from rows
     * built by ReviewImageStringAdapter, which receives this activity as a listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The listener is set on the dialog class rather than on the instance just shown. Each
            // choice launches the matching permission requester, which opens the camera or picker
            // once the permission is granted.
            com.app.sugarcosmetics.R.id.image_button_add_photo -> {
                PhotoPickerDialogFragment().show(
                    supportFragmentManager,
                    PhotoPickerDialogFragment.javaClass.name
                )
                PhotoPickerDialogFragment.setListener(object :
                    PhotoPickerDialogFragment.Listener {
                    override fun onCameraSelected() {
                        cameraPermissionsRequester.launch()
                    }

                    override fun onGallerySelected() {
                        galleryPermissionsRequester.launch()
                    }
                })
            }
            // Swaps the camera row for the image list. Because setupImageAdapter is called again,
            // the list restarts with only the add slot.
            com.app.sugarcosmetics.R.id.camera -> {
                findViewById<LinearLayout>(R.id.camera).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_image).visibility = View.VISIBLE
                setupImageAdapter()

            }

            // The tapped view carries the image's Base64 string as a tag, and removeImage matches
            // that exact string in the list.
            R.id.imagebutton_remove_photo, R.id.image_button_remove_photo -> {
                removeImage(v?.getTag(com.app.sugarcosmetics.R.string.tag_selected_image) as String)
            }
            R.id.submitButton -> {
                val rating = findViewById<RatingBar>(R.id.ratingBar).rating
                // A zero-star rating blocks submission and shows a prompt.
                if (rating > 0f) {
                    submitReview()
                } else {
                    MessageToast(this).showMessage(
                        resources.getString(com.app.sugarcosmetics.R.string.title_rate_our_product)
                    )
                }
            }
            // Leaves the thank-you state by going to the home screen activity.
            R.id.button_shop_now -> {
                IntentNavigator.startHomeWithActivityName(
                    this,
                    Constants.Activity.HomeScreenActivity
                )
            }
        }
    }


    /**
     * Only positive counts are shown. For example, 3.0 displays "3", while 0, a negative value or
     * null hides the badge.
     */
    private fun updateCartBadge(bagQuantity: Double?) {
        if (bagQuantity != null && bagQuantity > 0) {
            cartBadgeView?.text = bagQuantity.toInt().toString()
            cartBadgeView?.visibility = View.VISIBLE
        } else {
            cartBadgeView?.visibility = View.GONE
        }
    }

    /**
     * Inflates the offers menu and binds the cart badge from the cart item's action view. It then
     * fetches the current count so the badge can be filled.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_new_offers, menu)
        val optionsBarBadge = menu.findItem(R.id.offer_navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(optionsBarBadge)
        // The action view's layout is expected to contain the badge text view. The cast fails
        // otherwise.
        cartBadgeView = actionView.findViewById<View>(R.id.actionbar_notification_textview) as TextView


        cartBadgeView!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)

        // Taps on the cart action view go to onClick. No branch there matches its id in this
        // class.
        actionView.setOnClickListener(this)
        // An empty CartQuantity is sent just to read back the cart count for the badge.
        initCartQuantity(CartQuantity())

        return true
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {


        }
        return true
    }

    /**
     * Refreshes the badge count when the user returns from another screen.
     */
    override fun onRestart() {
        super.onRestart()
        initCartQuantity(CartQuantity())
    }
}
