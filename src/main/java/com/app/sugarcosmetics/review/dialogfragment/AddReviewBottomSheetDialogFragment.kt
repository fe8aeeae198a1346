/*
 * Shows a dialog where a shopper rates a product, writes a title and description and attaches
 * photos, then sends the review to the server. onCreateDialog reads the product, variants and
 * ReviewRequest from the arguments, fills the header, wires the toolbar and buttons, and prepares
 * the camera permission request. Photos come from the camera or gallery through onActivityResult,
 * are Base64-encoded, and are kept in the image adapter's list by addImage and removeImage. On
 * submit, the adapter's list and the form fields are copied into the shared reviewRequest and
 * posted through ReviewViewModel; success notifies the listener, records analytics and dismisses.
 */
package com.app.sugarcosmetics.review.dialogfragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import app.databinding.BottomSheetAddReviewBinding
import app.review.ReviewViewModel
import app.adapter2.ReviewImageStringAdapter
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.session.SessionPreferences
import app.dialog.SugarToast
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import dialogs.ImageSourceDialogFragment
import dialogs.RationaleDialogFragment
import decorations.ImageSpacingDecoration
import java.io.ByteArrayOutputStream

/**
 * Acts as its own click and toolbar-menu listener, so every button and menu action is routed
 * through onClick and onMenuItemClick by view or item id.
 */
class AddReviewBottomSheetDialogFragment : DialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Created on first use with this fragment as the ViewModel store owner, so the ViewModel lives
     * as long as the dialog fragment.
     */
    val viewModel: ReviewViewModel by lazy {
        ViewModelProvider(this).get(ReviewViewModel::class.java)
    }
    /**
     * Assigned in requestCameraPermission during onCreateDialog, so the camera choice in onClick
     * can launch it only after the dialog has been built.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester


    /**
     * These two codes are how onActivityResult tells a camera result from a gallery result.
     */
    private val cameraRequestCode = 1;
    private val galleryRequestCode = 2;
    /**
     * Restricts the gallery picker to images of any subtype.
     */
    private val mimeType = "image/*"
    lateinit var bottomSheetAddReviewBinding: BottomSheetAddReviewBinding
    var product: Product? = null
        private set
    private var productScreenResponse: ProductScreenResponse? = null
    private var variants: ArrayList<Variant>? = null
    /**
     * Read from the arguments and filled in by submitReview; dismiss clears the fields this sheet
     * writes so they do not linger on the object.
     */
    var reviewRequest: ReviewRequest? = null
        private set
    private var sourceScreenName: String? = null
    var listener: OnReviewSubmittedListener? = null
        private set

    /**
     * Lets the caller react to a successful submission; it is called with the server response
     * before the success toast and the dismiss.
     */
    interface OnReviewSubmittedListener {
        fun onReviewSubmitted(customerReviewRespone: ReviewResponse?)
    }

    fun setOnReviewSubmitted(listener: OnReviewSubmittedListener) {
        this.listener = listener
    }

    /**
     * The steps run in order: the binding must be inflated before the toolbar, click and header
     * setup touch it. bindVariantDetails ends by creating the image adapter that addImage and
     * removeImage cast to. The camera requester is assigned before the dialog can receive clicks.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog that super returns is not used; a fresh AlertDialog hosting the binding's
        // root is built at the end.
        super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        bottomSheetAddReviewBinding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_add_review, null, false
        )
        bottomSheetAddReviewBinding.toolbar.inflateMenu(R.menu.menu_skip_review)

        val args = arguments;
        sourceScreenName = args?.getString(Constants.Source_Screen_Name);
        product = args?.getParcelable(Constants.Bundle.Product)
        val variant = args?.getParcelable<Variants>(Constants.Bundle.Variant)
        variants = args?.getParcelableArrayList(Constants.Bundle.VariantList);
        reviewRequest = args?.getParcelable(Constants.Bundle.Review);
        setupToolbarAndClicks()
        // The first variant supplies the header title and image; with three variants and a first
        // title of "Red", the header reads "Red\t\t+2 Shades".
        var varianttitle = variants?.get(0)?.variant_title

        val variantcount = variants?.size;
        var title = varianttitle
        // With a null list the title stays the first variant's title, and a single variant gets no
        // suffix.
        if (variantcount != null) {
            if (variantcount > 1) {
                title = varianttitle + "\t\t+" + (variantcount - 1) + " Shades"
            }
        }

        bindVariantDetails(
            product?.title,
            title,
            variant?.price, variants?.get(0)?.image_url,
            reviewRequest
        )

        // Only prepares the permission request; nothing is asked of the user until the camera
        // option is chosen.
        requestCameraPermission()

        val mBuilder = AlertDialog.Builder(activity as AppCompatActivity)
        mBuilder.setView(bottomSheetAddReviewBinding.root)
        return mBuilder.create()
    }

    private fun setupToolbarAndClicks() {
        bottomSheetAddReviewBinding.toolbar.setOnMenuItemClickListener(this)
        bottomSheetAddReviewBinding.buttonSubmitReview.setOnClickListener(this)
    }


    /**
     * Starts each dialog with a new empty list that holds one empty-string entry. addImage and
     * removeImage keep that entry as a separate slot from real photos, and submitReview filters it
     * out.
     */
    private fun setupImageRecycler() {
        val adapter = ReviewImageStringAdapter(requireActivity() as AppCompatActivity, this, ArrayList())
        bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = adapter
        bottomSheetAddReviewBinding.recyclerViewReviewImages.addItemDecoration(ImageSpacingDecoration())
        bottomSheetAddReviewBinding.recyclerViewReviewImages.visibility = View.VISIBLE
        addImage(image = "")
    }

    /**
     * Takes the photo out of the adapter's list. When the list was full (five photos and no empty
     * entry), it also puts the empty entry back at index 0. For example, [a,b,c,d,e] minus c
     * becomes ["",a,b,d,e]. A fresh adapter is built around that same list before the refresh.
     */
    fun removeImage(removeimage: String?): ArrayList<String>? {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as ReviewImageStringAdapter
        val images = adapter.images
        if (removeimage != null) images?.apply {
            // A full list has no empty slot; put it back at the front once an image is removed
            if (size == 5 && !contains("")) {
                remove(removeimage)
                add(0, "")
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter =
                    ReviewImageStringAdapter(requireActivity() as AppCompatActivity, this@AddReviewBottomSheetDialogFragment, this)
            }
            else {
                remove(removeimage)
            }
            refreshImageAdapter()
        }
        return adapter.images
    }


    /**
     * Appends to the adapter's list, so new photos follow the empty entry at index 0. The list
     * holds at most five entries. ["",a,b,c,d] plus e gives six, so the empty entry is dropped to
     * leave [a,b,c,d,e], and a new adapter is set on that list.
     */
    fun addImage(image: String?): ArrayList<String>? {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as ReviewImageStringAdapter
        val images = adapter.images
        if (image != null) images?.apply {
            add(image)
            // Past five entries the empty slot is dropped
            if (size > 5) {
                remove("")
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = ReviewImageStringAdapter(
                    requireActivity() as AppCompatActivity,
                    this@AddReviewBottomSheetDialogFragment,
                    this
                )
            }
            refreshImageAdapter()
        }
        return adapter.images

    }

    /**
     * Fills the header views, sets the rating and its message from any existing review, loads the
     * product image, installs the rating-change listener and finally sets up the photo list.
     */
    private fun bindVariantDetails(
        productName: String?,
        variantName: String?,
        price: Double?,
        imageurl: String?,
        review: ReviewRequest?,
    ) {
        productName?.let {
            bottomSheetAddReviewBinding.textViewProductTitle.text = it
            bottomSheetAddReviewBinding.textViewProductTitle.visibility = View.VISIBLE
        }
        // The variant title is hidden only when the product screen response carries a sugar_type
        // of exactly 3; any null on that path counts as false.
        val sugartype =productScreenResponse?.resbody?.sugar_type
        val customshades = productScreenResponse!=null && productScreenResponse?.resbody!=null && sugartype!=null   && sugartype == 3
        if(!customshades) {
            variantName?.let {
                // A variant titled "Default Title" is not shown; otherwise the title view is made
                // visible.
                if (it != "Default Title") {
                    bottomSheetAddReviewBinding.textViewVariantTitle.text = it
                    bottomSheetAddReviewBinding.textViewVariantTitle.visibility = View.VISIBLE
                }
            }
        }
        bottomSheetAddReviewBinding.textViewPrice.text = "Rs. ${price}"
        // The stored rating is truncated with toInt before choosing a message, so 3.9 shows the
        // message for 3. Values outside 1 to 5 set the stars but leave the message unchanged.
        review?.rating?.let {
            bottomSheetAddReviewBinding.ratingBar.rating = it.toFloat()
            when (it.toInt()) {
                1 -> {
                    bottomSheetAddReviewBinding.textRatingMessage.text =
                        "That's a bummer! We'd love to know your feedback and work on it"
                    bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                }
                2 -> {
                    bottomSheetAddReviewBinding.textRatingMessage.text =
                        "Oops! Let us know how we can serve you better"
                    bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                }
                3 -> {
                    bottomSheetAddReviewBinding.textRatingMessage.text =
                        "We'd love to make your experience better"
                    bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                }
                4 -> {
                    bottomSheetAddReviewBinding.textRatingMessage.text =
                        "Thank you! This means a lot"
                    bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                }
                5 -> {
                    bottomSheetAddReviewBinding.textRatingMessage.text =
                        "Yayy! This product is a winner"
                    bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE

                }
            }
        }
        bottomSheetAddReviewBinding.textViewQuantity.text = "Qty : 1";
        Glide.with(activity as AppCompatActivity).load(imageurl).placeholder(R.drawable.ic_placeholder)
            .into(bottomSheetAddReviewBinding.imageViewProduct);
        // Keeps the message in step with the stars as the user changes them, using the same
        // truncated mapping as above. A rating of 0 matches no branch, so the previous message
        // stays on screen.
        bottomSheetAddReviewBinding.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, fl, b ->
                val rate = fl.toInt()
                when (rate) {
                    1 -> {
                        bottomSheetAddReviewBinding.textRatingMessage.text =
                            "That's a bummer! We'd love to know your feedback and work on it"
                        bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                    }
                    2 -> {
                        bottomSheetAddReviewBinding.textRatingMessage.text =
                            "Oops! Let us know how we can serve you better"
                        bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                    }
                    3 -> {
                        bottomSheetAddReviewBinding.textRatingMessage.text =
                            "We'd love to make your experience better"
                        bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                    }
                    4 -> {
                        bottomSheetAddReviewBinding.textRatingMessage.text =
                            "Thank you! This means a lot"
                        bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE
                    }
                    5 -> {
                        bottomSheetAddReviewBinding.textRatingMessage.text =
                            "Yayy! This product is a winner"
                        bottomSheetAddReviewBinding.textRatingMessage.visibility = View.VISIBLE

                    }
                }
            }
        println("Review : " + review)
        setupImageRecycler()

    }

    /**
     * Submitting requires at least one star; with zero stars the user gets a prompt to rate
     * instead. Remove-photo reads the photo string stored as a tag on the button that was clicked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_submit_review -> {
                if (bottomSheetAddReviewBinding.ratingBar.rating > 0) {
                    submitReview()
                } else {
                    SugarToast(requireActivity() as AppCompatActivity)
                        .showMessage(resources.getString(R.string.title_rate_our_product))
                }
            }
            R.id.image_button_add_photo -> {
                val bottomSheetFragment = ImageSourceDialogFragment()
                bottomSheetFragment.show(
                    childFragmentManager,
                    ImageSourceDialogFragment.javaClass.getName()
                )
                // The listener is set through the ImageSourceDialogFragment class rather than the
                // shown instance, after show has been called. The camera choice goes through the
                // permission requester, while the gallery choice opens directly.
                ImageSourceDialogFragment.setListener(object : ImageSourceDialogFragment.Listener {
                    override fun onCameraSelected() {
                        cameraPermissionsRequester.launch()
                    }

                    override fun onGallerySelected() {
                        openGallery()
                    }

                })

            }
            R.id.image_button_remove_photo -> {
                val string = v.getTag(R.string.tag_selected_image) as String
                removeImage(string)
            }
            R.id.navigation_close -> {
                dismiss()
            }
        }
    }

    /**
     * Always returns true, so every menu click counts as handled even when its id is not the close
     * item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }
        return true
    }

    /**
     * openCamera runs only once CAMERA is granted. The rationale, denial and never-ask-again cases
     * each go to their own handler below.
     */
    private fun requestCameraPermission() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain
        ) {
            openCamera()
        }
    }

    /**
     * Proceed closes the rationale and resumes the permission request. Cancel only closes the
     * dialog, leaving the request without proceed or cancel.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        val rationaleDialogFragment =
            RationaleDialogFragment()
        rationaleDialogFragment.setOnProceedClickListener(View.OnClickListener {
            rationaleDialogFragment.dismiss()
            request.proceed()
        })
        rationaleDialogFragment.setOnCancelClickListener(View.OnClickListener { rationaleDialogFragment.dismiss() })
        activity?.let { rationaleDialogFragment.show(it.supportFragmentManager, "javaClass") }

    }

    private fun onCameraNeverAskAgain() {
        Toast.makeText(
            requireActivity() as AppCompatActivity,
            "Need camera permission",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun onCameraDenied() {
        Toast.makeText(
            requireActivity() as AppCompatActivity,
            "Need camera permission",
            Toast.LENGTH_SHORT
        ).show()
    }


    /**
     * Without an output URI, the capture intent returns only a small bitmap in the result extras
     * under "data", which onActivityResult reads. When no camera app handles the intent, the
     * exception is caught and nothing happens.
     */
    private fun openCamera() {

        val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(intent, cameraRequestCode)
        } catch (r: ActivityNotFoundException) {
            // No camera app available
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Checks that some app can handle the picker before starting it, so a missing handler
        // leads to no action rather than an ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Turns the bitmap into PNG bytes and then into a Base64 string that becomes the photo
        // entry. PNG is lossless, so the quality value of 100 does not change the output.
        // Base64.DEFAULT breaks the text into lines.
        fun handleCapturedBitmap(imageBitmap: Bitmap?) {
            var baos = ByteArrayOutputStream();


            if (imageBitmap != null) {
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            };
            val bytes = baos.toByteArray()

            val finalImageURI = Base64.encodeToString(bytes, Base64.DEFAULT)
            addImage(finalImageURI);

        }
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. The camera result is used only when its extra
        // really is a Bitmap, and the gallery result is decoded from the returned content URI.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                (data?.extras?.get("data") as? Bitmap)?.let { handleCapturedBitmap(it) };
            } else if (requestCode == galleryRequestCode) {
                val selectedImage: Uri? = data?.data
                val imageBitmap: Bitmap? =
                    MediaStore.Images.Media.getBitmap(activity?.contentResolver, selectedImage);
                handleCapturedBitmap(imageBitmap)
            }
        }
    }

    /**
     * Copies the form into reviewRequest and sends it. Blank title or description text becomes
     * null. The full variants list goes into variant_id, and the names come from the saved user
     * session. Only non-blank photo strings are sent.
     */
    private fun submitReview() {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as ReviewImageStringAdapter

        // Truncates the star value, so a rating of 4.5 is sent as 4.
        reviewRequest?.rating = bottomSheetAddReviewBinding.ratingBar.rating.toInt()
        val title = bottomSheetAddReviewBinding.editTextReviewDescription.text.toString()
        if (title.trim().isNotEmpty()) {
            reviewRequest?.description = title
        } else {
            reviewRequest?.description = null
        }

        val detail = bottomSheetAddReviewBinding.editTextReviewTitle.text.toString()
        if (detail.trim().isNotEmpty()) {
            reviewRequest?.title = detail
        } else {
            reviewRequest?.title = null
        }
        reviewRequest?.variant_id = variants
        val userObject = SessionPreferences.getUserObject(activity as AppCompatActivity)
        reviewRequest?.first_name = userObject?.firstName
        reviewRequest?.last_name = userObject?.lastName
        val finalImages = ArrayList<String>();
        adapter.images?.forEach {
            if (it.trim().isNotEmpty())
                finalImages.add(it)
        }
        // base64 is assigned only when at least one photo exists; otherwise it keeps its earlier
        // value, which dismiss resets to null.
        if (finalImages.isNotEmpty())
            reviewRequest?.base64 = finalImages


        println("Review : " + reviewRequest)
        // The request runs through SugarHttpHandler's start and execute. A null reviewRequest
        // returns early without sending anything.
        object : SugarHttpHandler() {
            override fun execute() {
                val request = reviewRequest ?: return
                request.let { reviewParam ->
                    viewModel.submitReview(reviewParam)?.let { reviewLiveData ->
                        reviewLiveData.observe(
                            this@AddReviewBottomSheetDialogFragment,
                            object :
                                SugarBlockingUiNetworkObserver<ReviewResponse, RefreshTokenMainRespone>(
                                    activity as AppCompatActivity, this
                                ) {
                                // Runs only for a successful server reply. hasImage is true when
                                // the reply lists at least one image URL, and the same values go
                                // to both analytics trackers before the dialog closes.
                                override fun responseIsOkWithSuccessFromSugarServer(response: ReviewResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    listener?.onReviewSubmitted(response)
                                    SugarToast(appCompatActivity)
                                        .showMessage("Submitted Successfully")
                                    val hasImage =
                                        (response?.resbody?.imageURL?.size ?: 0) > 0;
                                    AnalyticsTracker2.trackProductReview(
                                        requireActivity() as AppCompatActivity,
                                        product?.title,
                                        response?.resbody?.rating,
                                        hasImage,
                                        product?.product_type
                                    )
                                    AnalyticsTracker.trackRatingEvent(
                                        requireActivity() as AppCompatActivity,
                                        product?.title,
                                        response?.resbody?.rating,
                                        hasImage,
                                        product?.product_type
                                    )

                                    dismiss()
                                }
                            })
                    }
                }
            }
        }.start()
    }

    /**
     * Resets the review fields this sheet fills, then closes with dismissAllowingStateLoss. This
     * lets the network callback close the dialog even after the host has saved its state, where a
     * plain dismiss would throw.
     */
    override fun dismiss() {
        reviewRequest?.rating = null;
        reviewRequest?.title = null
        reviewRequest?.description = null
        reviewRequest?.base64 = null
        super.dismissAllowingStateLoss()
    }

    /**
     * Redraws every row after addImage or removeImage changes the shared list in place.
     */
    fun refreshImageAdapter() {
        (bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as ReviewImageStringAdapter).notifyDataSetChanged()
    }


}
