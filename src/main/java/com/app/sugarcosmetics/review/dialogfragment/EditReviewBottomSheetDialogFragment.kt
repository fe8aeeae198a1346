/*
 * Edits an existing customer review in a dialog: it fills the form from the review passed in the
 * arguments, lets the user change the rating, text and photos, and sends an update request. Camera
 * and gallery results are compressed to JPEG, Base64-encoded, and added to the same image list
 * that the adapter shows, next to the review's existing image URLs. The image list keeps at most
 * five entries, counting an add-photo tile that is dropped when the list fills and put back when
 * it shrinks. URLs of removed server images are collected separately, so the submit step can send
 * them alongside the new Base64 images.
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import app.adapter2.ReviewImageAdapter as EditReviewImageAdapter
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import app.databinding.BottomSheetAddReviewBinding
import decoration.ReviewImageItemDecoration
import dialogs.RationaleDialogFragment as CameraRationaleDialogFragment
import dialogs.ImageSourceDialogFragment
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import app.dialog.SugarToast
import app.review.ReviewViewModel
import java.io.ByteArrayOutputStream
import java.util.ArrayList

/**
 * The same fragment handles toolbar menu clicks and view clicks, and it is also passed to every
 * image adapter it builds.
 */
class EditReviewBottomSheetDialogFragment : DialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Set from outside through setListener; it is told only about a successful update and stays
     * null unless a caller sets it.
     */
    private var listener: ReviewSubmitListener? = null

    /**
     * The two request codes tell the camera result from the gallery result in onActivityResult.
     */
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    private val mimeType = "image/*"
    val viewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }
    /**
     * Public and set from outside; when it is null, the sugar_type check in bindReview does not
     * match 3, so the variant title can still show.
     */
    var productScreenResponse: ProductScreenResponse? = null
    /**
     * Read from the arguments and used only for the price line.
     */
    private var variants: Variants? = null

    /**
     * Built in setupPermissions during onCreateDialog; choosing the camera before that point would
     * hit an uninitialised lateinit.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester

    lateinit var bottomSheetAddReviewBinding: BottomSheetAddReviewBinding

    /**
     * Collects the URLs of server-side images the user removed, in click order; a URL removed
     * twice would be added twice.
     */
    private var selectedUrls: ArrayList<String> = arrayListOf()

    /**
     * Source of the review, product and variant ids sent on submit, and of the values that
     * pre-fill the form.
     */
    private var customerReview: CustomerReview? = null
    private var sourceScreenName: String? = null

    interface ReviewSubmitListener {
        fun onReviewSubmitted(review: CustomerReview?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from super is not used; an AlertDialog built around the inflated binding is
        // returned instead.
        super.onCreateDialog(savedInstanceState)
        val layoutInflater = activity!!.layoutInflater

        // The binding must exist before bindReview and the image helpers run, since they all reach
        // the adapter through it.
        bottomSheetAddReviewBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bottom_sheet_add_review,
            null,
            false
        )

        bottomSheetAddReviewBinding.toolbar.inflateMenu(R.menu.menu_skip_review)
        sourceScreenName = arguments?.getString(Constants.Source_Screen_Name)

        customerReview = arguments?.getParcelable(Constants.Bundle.Review)
        variants = arguments?.getParcelable(Constants.Bundle.Variant)

        var title = arguments?.getString(Constants.Bundle.Title)

            // Only the first variant names the row; for three variants the text becomes "<first
            // title>\t\t+2 Shades", and for a single variant it is left as is.
            var variantName = customerReview?.variant_id?.get(0)?.variant_title;
            var count = customerReview?.variant_id?.size;
            if (count != null && count > 1) {
                variantName += "\t\t+" + (count - 1) + " Shades";
            }

        // The product image comes from the first variant, as the title does; a review with no
        // variants gives a null image and shows the placeholder.
        var img = customerReview?.variant_id?.get(0)?.image_url;
        bindReview(
            productTitle = title,
            variantTitle = variantName,
            variantPrice = variants?.price,
            imageSrc = img,
            customerReview
        )
        // Registers the camera permission flow before the user can pick the camera from the
        // image-source dialog.
        setupPermissions()

        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        builder.setView(bottomSheetAddReviewBinding.root)

        return builder.create()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the close item dismisses, but true is returned for every item, so every menu click
        // counts as handled.
        if (item?.itemId == R.id.navigation_close) {
            dismiss()
        }
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks fall through without touching the image list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                val extras = data?.extras
                // The camera intent is started without an output URI, so the picture comes back as
                // a Bitmap under the "data" extra; if that extra is missing or not a Bitmap,
                // nothing is added.
                val imageBitmap = extras?.get("data") as? Bitmap
                imageBitmap?.let { addCapturedBitmap(it) }

            } else if (requestCode == galleryRequestCode) {
                val selectedImage: Uri? = data?.data
                // The picked content URI is decoded into a full Bitmap, which is then handled the
                // same way as a camera picture.
                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(
                    activity?.contentResolver,
                    selectedImage
                )
                addCapturedBitmap(bitmap)
            }
        }
    }

    private fun openGallery() {
        var galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        // restrict intent to image/* files only
        galleryIntent.type = mimeType
        // CATEGORY_OPENABLE limits the picker to items that can be opened as streams, which the
        // decoding step relies on.
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // When no app can handle the intent, nothing is started and the tap does nothing.
        if (galleryIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivityForResult(galleryIntent, galleryRequestCode)
        }
    }

    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no camera app exists, the ActivityNotFoundException is caught and the tap silently
        // does nothing.
        try {
            startActivityForResult(takePictureIntent, cameraRequestCode)
        } catch (e: ActivityNotFoundException) {

        }
    }

    fun onCameraDenied() {
        println()
    }

    fun onCameraNeverAskAgain() {
        println()
    }

    /**
     * Called by the permission requester; proceeding continues the system prompt, while cancelling
     * just closes the rationale dialog without asking again.
     */
    fun onCameraShowRationale(permissionRequest: PermissionRequest) {
        val dialog = CameraRationaleDialogFragment()
        dialog.setOnProceedClickListener {
            dialog.dismiss()
            permissionRequest.proceed()
        }
        dialog.setOnCancelClickListener {
            dialog.dismiss()
        }
        // The rationale dialog is shown on the activity's fragment manager, not on this fragment's
        // child manager.
        this@EditReviewBottomSheetDialogFragment.activity?.let {
            dialog.show(it.supportFragmentManager, "javaClass")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_button_add_photo -> {
                // The source chooser is shown first and its listener is registered afterwards, on
                // ImageSourceDialogFragment itself rather than on this dialog instance.
                val dialog = ImageSourceDialogFragment()
                dialog.show(
                    childFragmentManager,
                    ImageSourceDialogFragment.javaClass.name
                )
                ImageSourceDialogFragment.setListener(object : ImageSourceDialogFragment.Listener {
                    override fun onCameraSelected() {
                        // The camera path goes through the permission requester, which opens the
                        // camera once permission is granted; the gallery path needs no permission
                        // here.
                        cameraPermissionsRequester.launch()
                    }

                    override fun onGallerySelected() {
                        openGallery()
                    }
                })
            }

            R.id.button_submit_review -> {
                // A zero rating blocks submission and shows a toast, so every request carries a
                // rating of at least 1 once converted to Int.
                if (bottomSheetAddReviewBinding.ratingBar.rating > 0.0f) {
                    submitReview()
                } else {
                    SugarToast(requireActivity() as AppCompatActivity).showMessage(resources.getString(R.string.title_rate_our_product))
                }

            }

            R.id.image_view_close -> {
                dismiss()
            }

            R.id.image_button_remove_photo -> {
                // Server images carry their EditCustomerReviewImage in this tag; after removal
                // from the list, the URL is recorded so the server can be told about it.
                val image = v?.getTag(R.string.tag_selected_edit_customer_review) as? EditCustomerReviewImage
                removeTaggedImage(image);
                image?.url?.let {
                    selectedUrls.add(it);
                }
            }

            R.id.image_button_remove_photo_bitmap -> {
                // Images added on this device carry a separate tag; they only leave the list,
                // since they were never on the server.
                val image = v?.getTag(R.string.tag_selected_edit_customer_review_bitmap) as? EditCustomerReviewImage
                removeSelectedImage(image);
            }
        }
    }

    private fun submitReview() {
        val request = UpdateReviewRequest();
        request.review_id = customerReview?.review_id
        request.product_id = customerReview?.product_id
        request.variant_id = customerReview?.variant_id
        request.rating = bottomSheetAddReviewBinding.ratingBar.rating.toInt()
        // Blank or whitespace-only text is sent as null; otherwise the text goes untrimmed, so "
        // Nice " is sent with its spaces.
        request.title = if (bottomSheetAddReviewBinding.editTextReviewTitle.text.toString().trim().isEmpty())
                null else bottomSheetAddReviewBinding.editTextReviewTitle.text.toString()

        request.description =
            if (bottomSheetAddReviewBinding.editTextReviewDescription.text.toString().trim().isEmpty())
                null else bottomSheetAddReviewBinding.editTextReviewDescription.text.toString()
        // The url field is set only when at least one server image was removed; otherwise the
        // request keeps its default.
        if (selectedUrls.isNotEmpty()) {
            request.url = selectedUrls
        }
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter
        // For BITMAP entries the url field holds the Base64 JPEG, so this keeps only the new
        // photos and drops server URLs and the add-photo tile.
        val images = adapter.images?.filter {
            it.type == Constants.ImageType.BITMAP
        }?.mapNotNull {
            it.url
        }
        val base64Images = images?.let {
            ArrayList(it);
        }

        if (base64Images?.isNotEmpty() == true) {
            request.base64 = base64Images
        }

        // The request runs inside a SugarHttpHandler started with start(); the response is
        // observed with this fragment as lifecycle owner.
        object : SugarHttpHandler() {
            override fun execute() {
                viewModel.updateReview(request)?.observe(
                    this@EditReviewBottomSheetDialogFragment,
                    object : SugarBlockingUiNetworkObserver<CustomerOrderRatingResponse, RefreshTokenMainRespone>(
                        activity as AppCompatActivity,
                        this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(responseModel: CustomerOrderRatingResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(responseModel)
                            // The listener gets the updated review from the response body before
                            // the dialog closes.
                            listener?.onReviewSubmitted(responseModel?.resbody)
                            dismiss()
                        }

                        // A failure reported by the server closes the dialog without notifying the
                        // listener.
                        override fun responseIsOkWithFailFromSugarServer(responseModel: CustomerOrderRatingResponse?) {
                            super.responseIsOkWithFailFromSugarServer(responseModel)
                            dismiss()
                        }
                    })
            }
        }.start()

    }

    fun setListener(listener: EditReviewBottomSheetDialogFragment.ReviewSubmitListener) {
        this.listener = listener;
    }

    fun getListener(): EditReviewBottomSheetDialogFragment.ReviewSubmitListener? {
        return listener;
    }

    private fun bindReview(
        productTitle: String?,
        variantTitle: String?,
        variantPrice: Double?,
        imageSrc: String?,
        customerReview: CustomerReview?
    ) {
        if (productTitle != null) {
            bottomSheetAddReviewBinding.textViewProductTitle.text = productTitle
            bottomSheetAddReviewBinding.textViewProductTitle.visibility = View.VISIBLE
        }
        if (variantTitle != null) {
            if (variantTitle.equals("Default Title").not()) {
                // The variant line is skipped for "Default Title" and when the loaded product's
                // sugar_type is 3.
                if (productScreenResponse?.resbody?.sugar_type != 3) {
                    bottomSheetAddReviewBinding.textViewVariantTitle.text = variantTitle
                    bottomSheetAddReviewBinding.textViewVariantTitle.visibility = View.VISIBLE
                }
            }
        }

        bottomSheetAddReviewBinding.textViewPrice.text = "Rs. $variantPrice"
        // Quantity is always shown as 1, whatever the review holds.
        bottomSheetAddReviewBinding.textViewQuantity.text = "Qty : 1"
        Glide.with(activity as AppCompatActivity)
            .load(imageSrc)
            .placeholder(R.drawable.ic_placeholder)
            .into(bottomSheetAddReviewBinding.imageViewProduct)

        if (customerReview?.rating != null) {
            bottomSheetAddReviewBinding.ratingBar.rating = customerReview.rating!!.toFloat()
        }

        // Existing review photos enter the list as URL-type entries; a review without images gives
        // null, and no images are appended.
        val imageURLs = customerReview?.imageURL?.map {
            EditCustomerReviewImage(it, Constants.ImageType.URL)
        }

        setupImageList(
            imageURLs as ArrayList<EditCustomerReviewImage>?
        )

        if (customerReview?.title != null) {
            bottomSheetAddReviewBinding.editTextReviewTitle.setText(customerReview.title.toString())
        }

        if (customerReview?.description != null) {
            bottomSheetAddReviewBinding.editTextReviewDescription.setText(customerReview.description.toString())
        }

        setupListeners();
    }

    /**
     * A fresh adapter starts with an empty list, then gets the add-photo tile and the existing
     * images in that order, so the tile sits first; with five existing URLs the sixth entry makes
     * appendImages drop the tile.
     */
    private fun setupImageList(images: ArrayList<EditCustomerReviewImage>?) {
        val adapter = EditReviewImageAdapter(
            requireActivity() as AppCompatActivity,
            this,
            arrayListOf()
        )
        bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = adapter
        bottomSheetAddReviewBinding.recyclerViewReviewImages.addItemDecoration(ReviewImageItemDecoration())
        bottomSheetAddReviewBinding.recyclerViewReviewImages.visibility = View.VISIBLE
        // the empty entry is the add-photo tile
        addImage(EditCustomerReviewImage("", Constants.ImageType.NONE))
        appendImages(images)
    }

    /**
     * Works on whatever adapter is currently attached, so after a helper swaps in a new adapter,
     * the new one is refreshed.
     */
    private fun refreshImageAdapter() {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Only the toolbar and submit button are wired here; the other ids handled in onClick come
     * from views outside this method.
     */
    private fun setupListeners() {
        bottomSheetAddReviewBinding.toolbar.setOnMenuItemClickListener(this);
        bottomSheetAddReviewBinding.buttonSubmitReview.setOnClickListener(this)
    }

    private fun setupPermissions() {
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
     * With five entries and no tile, the list held five photos; removing one leaves four, the tile
     * goes back at index 0, and a new adapter is attached. With a tile among the five, plain
     * removal leaves the tile plus three photos.
     */
    private fun removeSelectedImage(image: EditCustomerReviewImage?) {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter
        if (adapter.images != null && image != null) {
            // Below five entries the tile is already present, so only the image itself is removed.
            if (adapter.images!!.size == 5) {
                val found = adapter.images!!.find {
                    it.url?.isEmpty()!!
                }
                // list is full without the add-photo tile: put it back in front
                if (found == null) {
                    adapter.images!!.remove(image)
                    adapter.images!!.add(
                        0,
                        EditCustomerReviewImage("", Constants.ImageType.NONE)
                    )
                    val activity = requireActivity() as AppCompatActivity
                    bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = EditReviewImageAdapter(
                        activity,
                        this@EditReviewBottomSheetDialogFragment,
                        adapter.images!!
                    )
                } else {
                    adapter.images!!.remove(image)
                }
            } else {
                adapter.images!!.remove(image)
            }
            refreshImageAdapter()
        }
    }

    /**
     * Follows the same five-entry rule as removeSelectedImage; the caller records the removed URL
     * afterwards.
     */
    private fun removeTaggedImage(image: EditCustomerReviewImage?) {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter
        if (adapter.images != null && image != null) {
            if (adapter.images!!.size == 5) {
                val found = adapter.images!!.find {
                    // The tile is recognised by its empty url string.
                    it.url?.isEmpty()!!
                }
                // list is full without the add-photo tile: put it back in front
                if (found == null) {
                    adapter.images!!.remove(image)
                    adapter.images!!.add(
                        0,
                        EditCustomerReviewImage("", Constants.ImageType.NONE)
                    )
                    val activity = requireActivity() as AppCompatActivity
                    bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = EditReviewImageAdapter(
                        activity,
                        this@EditReviewBottomSheetDialogFragment,
                        adapter.images!!
                    )
                } else {
                    adapter.images!!.remove(image)
                }
            } else {
                adapter.images!!.remove(image)
            }
            refreshImageAdapter()
        }
    }

    /**
     * The tile counts toward the five: with the tile plus four photos, a fifth photo makes six
     * entries, the tile is removed, and five photos remain.
     */
    private fun addImage(image: EditCustomerReviewImage?) {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter
        if (adapter.images != null && image != null) {
            adapter.images!!.add(image)
            // more than five entries: drop the add-photo tile
            if (adapter.images!!.size > 5) {
                val found = adapter.images!!.find {
                    it.url?.isEmpty()!!
                }
                // The adapter is rebuilt around the trimmed list rather than only notified.
                adapter.images!!.remove(found)
                val activity = requireActivity() as AppCompatActivity
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = EditReviewImageAdapter(
                    activity,
                    this@EditReviewBottomSheetDialogFragment,
                    adapter.images!!
                )
            }
            refreshImageAdapter()
        }
    }

    /**
     * Adds all given images at once, then applies the same over-five rule, removing the tile by
     * matching an entry equal to a new empty NONE image.
     */
    fun appendImages(images: ArrayList<EditCustomerReviewImage>?) {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter
        if (adapter.images != null && images != null) {
            adapter.images!!.addAll(images)
            if (adapter.images!!.size > 5) {
                adapter.images!!.remove(EditCustomerReviewImage("", Constants.ImageType.NONE))
                val activity = requireActivity() as AppCompatActivity
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = EditReviewImageAdapter(
                    activity,
                    this@EditReviewBottomSheetDialogFragment,
                    images
                )
            }
            refreshImageAdapter()
        }
    }

    private fun addCapturedBitmap(bitmap: Bitmap?) {
        val stream = ByteArrayOutputStream()
        // Bitmaps are compressed as JPEG at quality 100; for a null bitmap the stream stays empty
        // and an entry with an empty Base64 string is still added.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        val byteArray = stream.toByteArray()
        val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        // The Base64 text is stored in the image's url field with type BITMAP, which is how
        // submitReview later picks it out.
        addImage(EditCustomerReviewImage(base64, Constants.ImageType.BITMAP))
    }
}
