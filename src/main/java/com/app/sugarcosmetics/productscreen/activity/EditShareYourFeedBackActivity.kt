/*
 * Lets a customer edit an existing product review: change the rating, title and description, and
 * add or remove up to five photos before resubmitting. onCreate reads the product, variant and
 * review from the intent extras, fills the form, and then sets up camera and gallery permission
 * requesters. Photos live in the RecyclerView adapter's list, mixing URL images from the saved
 * review, BITMAP images holding Base64 JPEG text, and one NONE placeholder with an empty url that
 * is kept only while fewer than five photos are shown. On submit, the removed URLs, the new Base64
 * images and the text fields go into one UpdateReviewRequest.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.textfield.TextInputEditText

import app.adapter2.ReviewImageAdapter as EditReviewImageAdapter
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.review.ReviewViewModel

import app.decoration.SpacingItemDecoration

import java.io.ByteArrayOutputStream

import permissions.dispatcher.PermissionRequest

import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

import dialogs.ImageSourceDialogFragment as ImagePickerBottomSheet
import dialogs.RationaleDialogFragment as RationaleDialog

class EditShareYourFeedBackActivity : SugarActivity(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    var productScreenResponse: ProductScreenResponse? = null

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * capture from a gallery pick.
     */
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    private val mimeType: String = "image/*"
    /**
     * The ViewModel is created on first access through the provider scoped to this activity, so it
     * is built only when a review is submitted.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[ReviewViewModel::class.java] }
    private val reviewViewModel by viewModelLazy
    /**
     * URLs of saved review photos the user removed; entries are only ever appended, in onClick,
     * and the whole list is sent as request.url on submit.
     */
    private var removedImageUrls = ArrayList<String>()
    /**
     * Initialised in initPermissionRequesters at the end of onCreate; they must be set before the
     * add-photo button can be handled.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    private lateinit var galleryPermissionsRequester: PermissionsRequester
    var customerReview: CustomerReview? = null
    var variants: Variants? = null
    var listener: EditReviewBottomSheetDialogFragment.ReviewSubmitListener? = null
    var product: Product? = null
    var sourceScreenName: String? = null

    /**
     * Appends a photo, then enforces the five-slot cap by dropping the first empty-url
     * placeholder. For example, a placeholder plus four photos is 5; adding one makes 6, the
     * placeholder is removed, and 5 remain. When the cap is hit, the adapter is rebuilt over the
     * same list.
     */
    private fun addReviewImage(image: EditCustomerReviewImage?) {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as EditReviewImageAdapter
        val images: ArrayList<EditCustomerReviewImage>? = adapter.images
        if (images != null && image != null) {
            images.add(image)
            // Only over five entries is the placeholder removed, so the add slot stays while there
            // is room.
            if (images.size > 5) {
                val lastImage: EditCustomerReviewImage? =
                    images.find { it.url?.isEmpty()!! }
                if (lastImage != null)
                    images.remove(lastImage)
                findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
                    EditReviewImageAdapter(this, this, images)
            }
            refreshImageList()
        }
    }

    /**
     * Launched by the camera permission requester once CAMERA is granted; the captured thumbnail
     * comes back through onActivityResult.
     */
    private fun openCameraIntent() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(cameraIntent, cameraRequestCode)
        } catch (e: ActivityNotFoundException) {
            // no camera app available; ignored
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64 with the DEFAULT flag, which
     * inserts line breaks. The text is stored in the image's url field as a BITMAP entry, which
     * submitReview later sends as base64. Callers here pass only non-null bitmaps.
     */
    private fun addBitmapImage(bitmap: Bitmap?) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val encoded: String = Base64.encodeToString(byteArray, Base64.DEFAULT)
        addReviewImage(
            EditCustomerReviewImage(
                encoded,
                Constants.ImageType.BITMAP
            )
        )
    }


    /**
     * Must run before any other image helper, because they all cast the RecyclerView's adapter to
     * the image adapter type. The placeholder is added first, so it leads the list ahead of the
     * saved review photos.
     */
    private fun setupImageList(list: ArrayList<EditCustomerReviewImage>?) {
        val images = ArrayList<EditCustomerReviewImage>()
        findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
            EditReviewImageAdapter(this, this, images)
        findViewById<RecyclerView>(R.id.recycler_view_image)?.addItemDecoration(
            SpacingItemDecoration()
        )
        findViewById<RecyclerView>(R.id.recycler_view_image)?.visibility = View.VISIBLE
        // The empty-url NONE entry is the placeholder that the add and remove helpers look for to
        // decide whether the list is full.
        addReviewImage(EditCustomerReviewImage("", Constants.ImageType.NONE))
        addImagesToAdapter(list)
    }

    private fun setupClickListeners() {
        (findViewById<Toolbar>(R.id.toolbar))?.setOnMenuItemClickListener(this)
        findViewById<Button>(R.id.submitFeedback).setOnClickListener(this)
        findViewById<Button>(R.id.button_shop_now_edit).setOnClickListener(this)
    }

    /**
     * The gallery requester asks for READ_EXTERNAL_STORAGE but reuses the camera rationale, denial
     * and never-ask-again callbacks; its trailing lambda runs only when permission is granted.
     */
    private fun initPermissionRequesters() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = { it: PermissionRequest ->
                onCameraShowRationale(it)
            },
            onPermissionDenied = {
                onCameraDenied()
            },
            onNeverAskAgain = {
                onCameraNeverAskAgain()
            },
            requiresPermission = {
                openCameraIntent()
            }
        )
        galleryPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain
        ) { openGalleryIntent() }
    }

    private fun openGalleryIntent() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = mimeType
        try {
            startActivityForResult(galleryIntent, galleryRequestCode)
        } catch (e: ActivityNotFoundException) {
            // no gallery app available; ignored
        }
    }

    /**
     * Fills the form from the review: the rating, the photo list with each saved URL as a URL-type
     * entry, and the title and description. Click listeners are attached last. A null review still
     * creates the image list with only the placeholder.
     */
    private fun bindReviewData(
        productTitle: String?,
        variantTitle: String?,
        variantPrice: Double?,
        imageSrc: String?,
        customerReview: CustomerReview?
    ) {
        productTitle?.let {
            findViewById<TextView>(R.id.textview_product_title).text = it
            findViewById<TextView>(R.id.textview_product_title).visibility = View.VISIBLE
        }
        if (variantTitle != "Default Title") variantTitle?.let {
            val sugarType = productScreenResponse?.resbody?.sugar_type?.toInt()
        }
        customerReview?.rating?.let { rating ->
            findViewById<RatingBar>(R.id.ratingBar)?.rating = rating
        }
        val images = customerReview?.imageURL?.map { image ->
            EditCustomerReviewImage(image, Constants.ImageType.URL)
        }?.toCollection(ArrayList())
        setupImageList(images)
        customerReview?.title?.let { title ->
            findViewById<TextInputEditText>(R.id.editext_review_title).setText(title)
        }
        customerReview?.description?.let { description ->
            findViewById<TextInputEditText>(R.id.editext_description).setText(description)
        }
        setupClickListeners()
    }

    private fun onCameraDenied() {
        println()
    }

    private fun onCameraNeverAskAgain() {
        println()
    }

    /**
     * Shows a dialog before the system prompt. Proceed dismisses it and continues the permission
     * request; Cancel only dismisses it, so the request is neither proceeded nor cancelled.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        val rationaleDialog = RationaleDialog()
        rationaleDialog.setOnProceedClickListener(
            View.OnClickListener {
                rationaleDialog.dismiss()
                request.proceed()
            })
        rationaleDialog.setOnCancelClickListener(
            View.OnClickListener {
                rationaleDialog.dismiss()
            })
        rationaleDialog.show(this@EditShareYourFeedBackActivity.supportFragmentManager, "javaClass")
    }

    /**
     * Removes a newly added photo. When exactly five entries are present and none is a
     * placeholder, the list was full; removing one then puts a placeholder back at index 0 and
     * rebuilds the adapter. For example, five photos become four photos plus the placeholder.
     */
    private fun removeBitmapImage(image: EditCustomerReviewImage?) {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as EditReviewImageAdapter
        val images: ArrayList<EditCustomerReviewImage>? = adapter.images
        if (images != null && image != null) {
            if (images.size == 5) {
                val lastImage: EditCustomerReviewImage? =
                    images.find { it.url?.isEmpty()!! }
                if (lastImage == null) {
                    images.remove(image)
                    images.add(0, EditCustomerReviewImage("", Constants.ImageType.NONE))
                    findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
                        EditReviewImageAdapter(this, this, images)
                } else {
                    images.remove(image)
                }
            } else {
                images.remove(image)
            }
            refreshImageList()
        }
    }

    /**
     * Same slot rules as removeBitmapImage, used for photos from the saved review; onClick records
     * their URLs separately so the server can delete them.
     */
    private fun removeReviewImage(image: EditCustomerReviewImage?) {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as EditReviewImageAdapter
        val images: ArrayList<EditCustomerReviewImage>? = adapter.images
        if (images != null && image != null) {
            if (images.size == 5) {
                val lastImage: EditCustomerReviewImage? =
                    images.find { it.url?.isEmpty()!! }
                if (lastImage == null) {
                    images.remove(image)
                    images.add(0, EditCustomerReviewImage("", Constants.ImageType.NONE))
                    findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
                        EditReviewImageAdapter(this, this, images)
                } else {
                    images.remove(image)
                }
            } else {
                images.remove(image)
            }
            refreshImageList()
        }
    }

    /**
     * Builds the update request from the review's ids and the current form. A title or description
     * that is blank after trimming is sent as null, and the rating is truncated to an Int, so 3.5
     * becomes 3.
     */
    private fun submitReview() {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as EditReviewImageAdapter
        val request = UpdateReviewRequest()
        request.review_id = customerReview?.review_id
        request.product_id = customerReview?.product_id
        request.variant_id = customerReview?.variant_id
        request.rating = findViewById<RatingBar>(R.id.ratingBar).rating.toInt()
        val title: String? = findViewById<TextInputEditText>(R.id.editext_review_title).text.toString()
        val description: String? = findViewById<TextInputEditText>(R.id.editext_description).text.toString()

        if (title!!.trim().isEmpty()) {
            request.title = null
        }else{
            request.title = title
        }

        if (description!!.trim().isEmpty()) {
            request.description = null
        }else{
            request.description = description
        }

        // request.url is set only when at least one saved photo was removed; otherwise it keeps
        // whatever the request's default is.
        if (removedImageUrls.isNotEmpty()) {
            request.url = removedImageUrls
        }

        // Only BITMAP entries are new uploads. Their url field holds the Base64 JPEG text made in
        // addBitmapImage, while URL entries already exist on the server.
        val newAddedImage: ArrayList<EditCustomerReviewImage> = ArrayList()
        adapter.images?.forEach {
            if (it.type == Constants.ImageType.BITMAP)
                newAddedImage.add(it)
        }
        val base64Images = newAddedImage.map { it.url }
        if (base64Images.isNotEmpty()) {
            request.base64 = base64Images as ArrayList<String>?
        }

        // The network call runs inside the handler's execute once start() is called; the observer
        // is given both this activity and the handler.
        object : SugarHttpHandler() {
            override fun execute() {
                request?.let {
                    reviewViewModel?.updateReview(it)
                        ?.observe(this@EditShareYourFeedBackActivity,
                            object : SugarBlockingUiNetworkObserver<CustomerOrderRatingResponse, RefreshTokenMainRespone>(
                                this@EditShareYourFeedBackActivity,
                                this
                            ) {
                                override fun responseIsOkWithFailFromSugarServer(response: CustomerOrderRatingResponse?) {
                                    super.responseIsOkWithFailFromSugarServer(response)
                                }

                                // On success, the caller's listener gets the response body, a
                                // toast is shown, and the form is swapped for the empty-state
                                // layout instead of finishing the activity.
                                override fun responseIsOkWithSuccessFromSugarServer(response: CustomerOrderRatingResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    listener?.onReviewSubmitted(response?.resbody)
                                    SugarToast(appCompatActivity)
                                        .showMessage("Submitted Successfully")
                                    findViewById<NestedScrollView>(R.id.scroll_view).visibility =
                                        View.GONE
                                    findViewById<LinearLayout>(R.id.layout_empty_state).visibility =
                                        View.VISIBLE
                                }
                            })
                }
            }
        }.start()
    }

    private fun refreshImageList() {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as EditReviewImageAdapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends the saved review photos after the placeholder. Above five entries, it removes an
     * element equal to a fresh placeholder, as the entry type's equals decides, and rebuilds the
     * adapter over the incoming list.
     */
    private fun addImagesToAdapter(list: ArrayList<EditCustomerReviewImage>?) {
        val adapter =
            findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as EditReviewImageAdapter
        val images: ArrayList<EditCustomerReviewImage>? = adapter.images
        if (images != null && list != null) {
            images.addAll(list)
            if (images.size > 5) {
                adapter.images?.remove(EditCustomerReviewImage("", Constants.ImageType.NONE))
                findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
                    EditReviewImageAdapter(this, this, list)
            }
            refreshImageList()
        }
    }

    /**
     * The camera result is read from the "data" extra, which ACTION_IMAGE_CAPTURE fills with a
     * small thumbnail bitmap when no output URI is given. A gallery URI is decoded through the
     * content resolver, and any decoding failure yields null, so nothing is added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                (data?.extras?.get("data") as? Bitmap)?.let { addBitmapImage(it) }
            } else if (requestCode == galleryRequestCode) {
                val uri = data?.data
                val bitmap = uri?.let {
                    try {
                        MediaStore.Images.Media.getBitmap(this.contentResolver, it)
                    } catch (e: Exception) {
                        null
                    }
                }
                bitmap?.let { addBitmapImage(it) }
            }
        }
    }

    override  fun onClick(view: View?) {
        when (view?.id) {
            // The clicked view carries its image entry as a tag. The URL is recorded only when the
            // tag resolves to an entry, and it is recorded after the entry has been removed from
            // the list.
            R.id.image_button_remove_photo -> { // remove an existing review image
                (view?.getTag(R.string.tag_selected_edit_customer_review) as? EditCustomerReviewImage?).let {
                    removeReviewImage(it)
                    if (it != null)
                        it.url?.let { url -> removedImageUrls.add(url) }
                }
            }
            R.id.image_button_remove_photo_bitmap -> { // remove a newly added bitmap image
                (view?.getTag(R.string.tag_selected_edit_customer_review_bitmap) as? EditCustomerReviewImage?).let {
                    removeBitmapImage(it)
                }

            }
            // The picker's listener is set on its companion, after show, and the permission
            // requesters then launch the camera or gallery intent.
            R.id.image_button_add_photo -> {
                val bottomSheet = ImagePickerBottomSheet()
                bottomSheet.show(supportFragmentManager, ImagePickerBottomSheet.Companion.javaClass.name)
                ImagePickerBottomSheet.Companion.setListener(object : ImagePickerBottomSheet.Listener {
                    override fun onCameraSelected() {
                        cameraPermissionsRequester.launch()
                    }

                    override fun onGallerySelected() {
                        galleryPermissionsRequester.launch()
                    }
                })
            }
            // A rating of zero blocks submission and shows the rate-the-product message instead.
            R.id.submitFeedback -> {
                if (findViewById<RatingBar>(R.id.ratingBar).rating > 0) {
                    submitReview()
                } else {
                    SugarToast(this).showMessage(resources.getString(R.string.title_rate_our_product))
                }
            }
            R.id.ic_close_feedback -> {

            }
            R.id.button_shop_now_edit -> {
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.HomeScreenActivity)
            }
        }
    }

    /**
     * The intent must carry the review, because its ids and variants feed both the form and the
     * later update request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_share_your_feed_back)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).text = "Edit A Review"
        product = intent.extras?.getParcelable(Constants.Bundle.Product)
        variants = intent.extras?.getParcelable(Constants.Bundle.Variant)
        customerReview = intent.extras?.getParcelable(Constants.Bundle.Review)
        sourceScreenName = intent.extras?.getString(Constants.Source_Screen_Name)
        val productTitle = intent.extras?.getString(Constants.Bundle.Title)
        val tempVariantTitle = customerReview?.variant_id?.getOrNull(0)?.variant_title
        val size = customerReview?.variant_id?.size
        // With several variants, the first title gets a shade count. For example, three variants
        // with a first title of "Rose" give "Rose\t\t+2 Shades"; with one variant, the title is
        // used as is.
        val variantTitle =
            if (size != null && size > 1) {
                tempVariantTitle + "\t\t+" + (size - 1) + " Shades"
            } else {
                tempVariantTitle
            }
        // The first variant's image_url is passed into the imageSrc parameter of bindReviewData.
        val price = customerReview?.variant_id?.getOrNull(0)?.image_url
        bindReviewData(productTitle, variantTitle, variants?.price, price, customerReview)
        initPermissionRequesters()
    }


    /**
     * Every toolbar menu click is reported as handled, because the function always returns true.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.itemId?.let {
            when (it) {
            }
        }
        return true
    }

    /**
     * The Up arrow, enabled in onCreate, closes this screen; other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
