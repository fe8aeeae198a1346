/*
 * Shows every approved review for one product: an average-rating summary with per-star bars, the
 * signed-in customer's own review card, and controls to write, edit or delete a review. onCreate
 * copies the intent extras into fields, then wires click listeners, creates the empty review list
 * and calls loadReviewData. loadReviewData asks ReviewViewModel for reviews filtered by product
 * and customer and observes three LiveData streams; a successful approved-reviews response fills
 * the summary through bindProductInfo and the customer's card through bindCustomerReview. Rating,
 * write and delete actions first resolve the session through UserSession, then call
 * ProductScreenViewModel inside a SugarHttpHandler. Most fields are filled only by
 * readIntentExtras, so it has to run before anything that reads productId, title, product,
 * variants or reviewRequest.
 */
package com.app.sugarcosmetics.review.activity

import app.adapter2.ImageReviewAdapter
import app.adapter2.ReviewAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.blogc.android.views.ExpandableTextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ApprovedReviewResbody
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import decoration.ImageItemDecoration
import app.dialog.ConfirmDialog
import app.dialog.DeleteDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.review.ReviewViewModel
import app.session2.UserSession

/**
 * Implements both listener interfaces itself, so the review cards, the edit, delete and write
 * controls, the user rating bar and the adapters given this activity all send their events to
 * onClick or onRatingChanged.
 */
class AllReviewActivity : SugarActivity(), View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider;
     * loadReviewData and onActivityResult both use this one instance, so a refresh updates the
     * LiveData the observers are already attached to.
     */
    private val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProvider(this)[ReviewViewModel::class.java]
    }

    /**
     * In this screen it is used only for rateOrder in the delete flow and checkDelivery, which
     * reports whether a review may be written.
     */
    private val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProvider(this)[ProductScreenViewModel::class.java]
    }

    /**
     * Filled from the intent, but the share action overwrites it with a URL built from
     * productHandle before using it.
     */
    private var shareNavUrl: String? = null
    private var reviewRequest: ReviewRequest? = null
    /**
     * getLongExtra returns 0L when the extra is absent, so after readIntentExtras this is never
     * null and the request filters carry "0" instead of an id.
     */
    private var productId: Long? = null
    private var imageSrc: String? = null
    private var product: Product? = null
    private var variants: Variants? = null
    /**
     * Filled from the intent extra for images; the handlers here read image lists from the image
     * adapter or view tags instead.
     */
    private var imageReviews: ArrayList<ImageWithReview>? = null
    /**
     * Holds the last review passed to bindCustomerReview; stays null until a load or a submitted
     * review supplies one, and the edit action forwards it as it stands.
     */
    private var customerReview: CustomerReview? = null
    private var title: String? = null
    /**
     * Passed through Constants.SUGAR_TYPE.getSugarTypeName when a share is started; defaults to 0
     * when the extra is missing.
     */
    private var sugarType: Int? = null
    /**
     * Item count shown as a badge on the bag menu icon; getIntExtra defaults it to 0, which keeps
     * the badge at its layout visibility.
     */
    private var bagQuantity: Int? = null
    /**
     * Copied from product.handle and used as the last path segment of the share URL.
     */
    var productHandle: String? = null

    /**
     * The order of steps matters: readIntentExtras must run first because the title binding and
     * loadReviewData read the fields it fills, and setupReviewList must run before loadReviewData
     * so the paged-rows observer finds a ReviewAdapter to submit into.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_review)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        readIntentExtras()
        // With no title extra, both title views keep the text from the layout.
        if (title != null) {
            findViewById<TextView>(R.id.textview_product_title)?.text = title
            findViewById<TextView>(R.id.toolbar_title).text = title

        }
        setClickListeners()
        setupReviewList()
        loadReviewData()
    }

    /**
     * Replaces the bag item with its custom action view and uses the badge inside it; bagQuantity
     * is non-null here because getIntExtra supplied a default in onCreate, and the badge text is
     * set only for counts above zero.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_all_review_screen, menu)
        val menuItem = menu?.findItem(R.id.navigation_add_to_cart)
        val view = menuItem!!.actionView!!.also {
            (it.findViewById<View>(R.id.action_bar_notification) as TextView).run {
                setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
                if (bagQuantity!! > 0) {
                    text = bagQuantity.toString()
                    visibility = View.VISIBLE
                }
            }
        }
        // A tap on the action view goes to onClick, because a custom action view does not trigger
        // onOptionsItemSelected.
        view.setOnClickListener(this)
        return true
    }

    /**
     * Up closes the screen, share starts a share intent, and wishlist checks the session first;
     * the share branch returns nothing itself, so control drops through to the super call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.navigation_share -> {
                // Rebuilt on every tap from productHandle, so a handle such as "lip-balm" gives a
                // URL that ends in "/products/lip-balm".
                shareNavUrl = "https://shop.example/products/$productHandle"
                if (productId != null) {
                    val productIdStr = productId.toString()
                    val shareUrl = "${getString(R.string.title_share_product)}$shareNavUrl"
                    IntentNavigator.shareProductShade(shareUrl, productIdStr, this, title, variants?.title, Constants.SUGAR_TYPE.getSugarTypeName(sugarType), product?.price?.toDoubleOrNull(), product?.product_type)
                }
            }
            R.id.navigation_wishList -> {
                // A guest is asked to log in; OK opens the OTP screen with
                // RequestCode.AllReviewActivity, so a successful login comes back through
                // onActivityResult and reloads the reviews. A logged-in user goes to the wishlist
                // with the same request code, which triggers the same reload on RESULT_OK.
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onGuestSession(user: String?) {
                        val confirmDialog = ConfirmDialog.Builder
                        confirmDialog.show(this@AllReviewActivity, resources.getString(R.string.title_login_for_wishlist))
                        confirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                IntentNavigator.openOtpScreenForResult(this@AllReviewActivity, Constants.RequestCode.AllReviewActivity, null)
                                ConfirmDialog.Builder.dismiss()
                            }
                        })
                        confirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                ConfirmDialog.Builder.dismiss()
                            }
                        })
                    }

                    override fun onLoggedInSession(user: String?) {
                        IntentNavigator.openWishListForResult(this@AllReviewActivity, Constants.RequestCode.AllReviewActivity)
                    }
                })
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every call to finish(), the toolbar Up button included, sets RESULT_OK first, so the caller
     * gets OK whether or not anything changed here.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Fills the "your review" card and keeps the review in customerReview so the edit action can
     * forward it; each section is shown or hidden on its own, so a reused card takes on the
     * visibility the new review needs.
     */
    private fun bindCustomerReview(review: CustomerReview?) {
        this.customerReview = review
        // The rating bar is set only when a rating exists; otherwise it keeps its previous value.
        if (review?.rating != null) {
            val ratingFloat = review.rating?.toFloat()
            findViewById<RatingBar>(R.id.ratingbarEdit).rating = ratingFloat!!
        }
        // Title
        if (!review?.title.isNullOrEmpty() && review?.title?.trim().isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.textview_review_title).apply {
                text = review?.title
                visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.textview_review_title).visibility = View.GONE
        }
        // Variant Title
        val variantTitle = review?.variant_id?.getOrNull(0)?.variant_title
        if (!variantTitle.isNullOrEmpty() && variantTitle.trim().isNotEmpty()) {
            findViewById<TextView>(R.id.textview_variant_title).apply {
                text = "Variant - $variantTitle"
                visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.textview_variant_title).visibility = View.GONE
        }
        // Total Variant Count
        val variantCount = review?.variant_id?.size
        // The extra-shade suffix is appended whether or not the variant view is visible, so it is
        // hidden along with the view when the first title is blank.
        if (variantCount != null && variantCount > 1) {
            val extraCount = variantCount - 1
            findViewById<TextView>(R.id.textview_variant_title).append("\t\t+$extraCount Shades")
        }
        // Description (Expandable)
        if (!review?.description.isNullOrEmpty() && review?.description?.trim().isNullOrEmpty().not()) {
            findViewById<ExpandableTextView>(R.id.expandable_text).apply {
                text = review?.description
                visibility = View.VISIBLE
            }
            // Only handle expand when actually needed
            if (findViewById<ExpandableTextView>(R.id.expandable_text).lineCount > 3) {
                findViewById<TextView>(R.id.expand_collapse).apply {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.more)
                }
                findViewById<ExpandableTextView>(R.id.expandable_text).setInterpolator(OvershootInterpolator())
                findViewById<TextView>(R.id.expand_collapse).setOnClickListener {
                    // The label is chosen from the state before toggle() runs: an expanded view
                    // gets "more" because the next step collapses it, and the reverse when
                    // collapsed.
                    findViewById<TextView>(R.id.expand_collapse).text = if (findViewById<ExpandableTextView>(R.id.expandable_text).isExpanded)
                        resources.getString(R.string.more)
                    else
                        resources.getString(R.string.less)
                    findViewById<ExpandableTextView>(R.id.expandable_text).toggle()
                }
            } else {
                findViewById<TextView>(R.id.expand_collapse).visibility = View.GONE
            }
        } else {
            findViewById<ExpandableTextView>(R.id.expandable_text).visibility = View.GONE
            findViewById<TextView>(R.id.expand_collapse).visibility = View.GONE
        }
        // Customer Images
        bindReviewImages(review?.imageURL, review)
    }

    /**
     * Wraps each image URL in an ImageWithReview that also carries the reviewer's name, rating,
     * title and description, so the photo slider can show the review next to each photo. A null
     * list hides the strip; an empty list gives an empty, visible strip.
     */
    private fun bindReviewImages(list: ArrayList<String>?, review: CustomerReview?) {
        val imageWithReviews = list?.map {
            ImageWithReview(
                review?.first_name,
                review?.last_name,
                review?.rating,
                it,
                review?.title,
                review?.description
            )
        } as ArrayList<ImageWithReview>?
        if (imageWithReviews != null) {
            // The first call creates the adapter, horizontal layout manager and item decoration;
            // later calls only replace the existing adapter's list in place, so the decoration is
            // not added again and the scroll setup stays.
            val adapter = findViewById<RecyclerView>(R.id.recycler_view_my_review_images).adapter as ImageReviewAdapter?
            if (adapter == null) {
                val imageAdapter = ImageReviewAdapter(imageWithReviews,
                    this,
                    this
                )
                findViewById<RecyclerView>(R.id.recycler_view_my_review_images).apply {
                    layoutManager = LinearLayoutManager(this@AllReviewActivity, RecyclerView.HORIZONTAL, false)
                    addItemDecoration(ImageItemDecoration())
                    this.adapter = imageAdapter
                }
            } else {
                if (list != null) {
                    adapter.reviews?.clear()
                    adapter.reviews?.addAll(imageWithReviews)
                }
                // The list is changed in place without item-level notifications, so a full
                // notifyDataSetChanged is needed for the strip to redraw.
                adapter.notifyDataSetChanged()
            }
            findViewById<RecyclerView>(R.id.recycler_view_my_review_images).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recycler_view_my_review_images).visibility = View.GONE
        }
    }

    /**
     * The ReviewAdapter starts empty; rows reach it only through submitList in the pagedRows
     * observer set up in loadReviewData.
     */
    private fun setupReviewList() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_reviews).run {
            adapter = ReviewAdapter(
                this@AllReviewActivity, this@AllReviewActivity
            )
            layoutManager = linearLayoutManager
        }
    }

    /**
     * Builds the request filters from productId and the session token as customer_id, starts the
     * load, then attaches the observers; LiveData passes its latest value to a newly attached
     * observer, so a result that arrives first is still delivered.
     */
    private fun loadReviewData() {
        val filters = HashMap<String, String>()
        filters["product_id"] = productId.toString()
        filters["customer_id"] = (UserSession.getSessionToken() as String?).toString()
        reviewViewModel.loadReviews(filters)
        // The safe cast means that if the list holds some other adapter, the rows are dropped
        // without an error.
        reviewViewModel.pagedRows?.observe(this) { rows ->
            (findViewById<RecyclerView>(R.id.recycler_view_reviews).adapter as? ReviewAdapter)?.submitList(rows)
        }
        // Drives the main screen: LOADING shows the spinner, SUCCESS fills the summary and the
        // customer's own card, and FAILED only hides the spinner, leaving the sections as they
        // were.
        reviewViewModel.approvedReviews?.observe(this) { response ->
            when (response?.statusForUI) {
                Constants.Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                Constants.Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    bindProductInfo(imageSrc, response.resbody)
                    findViewById<ConstraintLayout>(R.id.layout_product).visibility = View.GONE

                    // The "Ratings and Reviews" header is only ever turned on here, when at least
                    // one row came back; null rows or an empty list leave it as it is.
                    if (response.resbody?.rows?.isEmpty() == false && findViewById<TextView>(R.id.text_view_ratings_and_reviews).visibility == View.GONE) {
                        findViewById<TextView>(R.id.text_view_ratings_and_reviews).visibility = View.VISIBLE
                    }

                    // A customerReview in the response means this customer has already reviewed
                    // the product, so the editable card is shown and filled; without one, both
                    // review cards are hidden.
                    if (response.resbody?.customerReview != null) {
                        findViewById<CardView>(R.id.layout_edit_review).visibility = View.VISIBLE
                        bindCustomerReview(response.resbody?.customerReview)
                        findViewById<CardView>(R.id.layout_review).visibility = View.GONE
                    } else {
                        findViewById<CardView>(R.id.layout_edit_review).visibility = View.GONE
                        findViewById<CardView>(R.id.layout_review).visibility = View.GONE
                    }
                }
                Constants.Status.FAILED -> {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                }
                else -> {}
            }

        }
        // This stream only switches the spinner, which it shares with approvedReviews, so
        // whichever stream reports last decides whether the spinner is visible.
        reviewViewModel.reviewStatus?.observe(this) { response ->
            when (response?.statusForUI) {
                Constants.Status.LOADING -> {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }

                Constants.Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                }

                Constants.Status.FAILED -> {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                }

                else -> {}
            }

        }
    }

    /**
     * Loads the product image with a placeholder, then fills the average, the five per-star counts
     * and the five bars; reviewStats is read by position, index 0 for five stars through index 4
     * for one star, so it needs at least five entries with non-null counts.
     */
    private fun bindProductInfo(imageUrl: String?, resbody: ApprovedReviewResbody?) {
        val imageView: AppCompatImageView? = findViewById(R.id.image_view_product)
        imageView?.let {
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(it)
        }
        bindRatingSummary(resbody?.avgRating, resbody?.count)
        val rating5Count = resbody?.reviewStats?.get(0)?.count
        val rating4Count = resbody?.reviewStats?.get(1)?.count
        val rating3Count = resbody?.reviewStats?.get(2)?.count
        val rating2Count = resbody?.reviewStats?.get(3)?.count
        val rating1Count = resbody?.reviewStats?.get(4)?.count
        findViewById<TextView>(R.id.textview_rating_count_5).text = rating5Count.toString()
        findViewById<TextView>(R.id.textview_rating_count_4).text = rating4Count.toString()
        findViewById<TextView>(R.id.textview_rating_count_3).text = rating3Count.toString()
        findViewById<TextView>(R.id.textview_rating_count_2).text = rating2Count.toString()
        findViewById<TextView>(R.id.textview_rating_count_1).text = rating1Count.toString()
        // Largest star count, used to scale all progress bars
        val value = if (rating5Count!! >= rating4Count!! && rating5Count >= rating3Count!! && rating5Count >= rating2Count!! && rating5Count >= rating1Count!!) {
            rating5Count
        } else if (rating4Count >= rating5Count && rating4Count >= rating3Count!! && rating4Count >= rating2Count!! && rating4Count >= rating1Count!!) {
            rating4Count
        } else if (rating3Count!! >= rating5Count && rating3Count >= rating4Count && rating3Count >= rating2Count!! && rating3Count >= rating1Count!!) {
            rating3Count
        } else if (rating2Count!! >= rating5Count && rating2Count >= rating4Count && rating2Count >= rating3Count && rating2Count >= rating1Count!!) {
            rating2Count
        } else if (rating1Count!! >= rating5Count && rating1Count >= rating4Count && rating1Count >= rating3Count && rating1Count >= rating2Count) {
            rating1Count
        } else {
            0
        }
        // Rounds the largest count up to a fixed ceiling so the five bars share one scale; for
        // counts 750, 200, 40, 5, 5 the largest is 750, every bar's max becomes 1000, and the
        // five-star bar is 75% full. A largest count of 0 or above 50000 gives a max of 0.
        val max = when (value) {
            in 1..500 -> 500
            in 501..1000 -> 1000
            in 1001..5000 -> 5000
            in 5001..10000 -> 10000
            in 10001..20000 -> 20000
            in 20001..50000 -> 50000
            else -> 0
        }
        findViewById<ProgressBar>(R.id.progress_bar_5).max = max
        findViewById<ProgressBar>(R.id.progress_bar_4).max = max
        findViewById<ProgressBar>(R.id.progress_bar_3).max = max
        findViewById<ProgressBar>(R.id.progress_bar_2).max = max
        findViewById<ProgressBar>(R.id.progress_bar_1).max = max
        findViewById<ProgressBar>(R.id.progress_bar_5).progress = rating5Count
        findViewById<ProgressBar>(R.id.progress_bar_4).progress = rating4Count
        findViewById<ProgressBar>(R.id.progress_bar_3).progress = rating3Count
        findViewById<ProgressBar>(R.id.progress_bar_2).progress = rating2Count
        findViewById<ProgressBar>(R.id.progress_bar_1).progress = rating1Count
    }

    /**
     * The average text and stars are set only when both values are present; 4.26 is shown as
     * "4.3", and stepSize 0.1 lets the bar draw 4.3 stars instead of snapping to whole or half
     * stars.
     */
    private fun bindRatingSummary(avgRating: Double?, count: Int?) {
        if (avgRating != null && count != null) {
            val avgRatingStr = String.format("%.1f", avgRating)
            findViewById<TextView>(R.id.textview_avg_rating_count).text = avgRatingStr
            findViewById<RatingBar>(R.id.ratingbar_count).apply {
                stepSize = 0.1f
                rating = avgRating.toFloat()
            }
        }
        // The count label uses "Reviews" only above one, so 0 gives "0 Review", 1 gives "1 Review"
        // and 5 gives "5 Reviews".
        if (count != null) {
            if (count > 1) {
                findViewById<TextView>(R.id.textview_total_review_count).text = "$count Reviews"
            } else {
                findViewById<TextView>(R.id.textview_total_review_count).text = "$count Review"
            }
        }
    }

    /**
     * Handles only RESULT_OK with RequestCode.AllReviewActivity (login from the wishlist or rating
     * prompt, or a return from the wishlist); the write-review login uses ProductScreenActivity's
     * code and gets no handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.RequestCode.AllReviewActivity -> {
                    // Every review section is hidden before the refresh so old data is not shown;
                    // the approvedReviews observer shows the right sections again when the new
                    // response succeeds.
                    findViewById<ConstraintLayout>(R.id.layout_product).visibility = View.GONE
                    findViewById<CardView>(R.id.layout_review).visibility = View.GONE
                    findViewById<CardView>(R.id.layout_edit_review).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_review_images).visibility = View.GONE
                    findViewById<TextView>(R.id.text_view_ratings_and_reviews).visibility = View.GONE
                    // Setting the rating in code calls onRatingChanged with fromUser false, which
                    // that method ignores, so this reset does not start a new review flow.
                    findViewById<RatingBar>(R.id.ratingbarForUser).rating = 0.0f
                    val filters = HashMap<String, String>()
                    filters["product_id"] = productId.toString()
                    filters["customer_id"] = (UserSession.getSessionToken() as String?).toString()
                    // Uses the same product and customer filters as loadReviewData, but through
                    // refreshReviews on the existing ViewModel, so the observers already attached
                    // receive the new data.
                    reviewViewModel.refreshReviews(filters)
                }
            }
        }
    }

    /**
     * One dispatcher, keyed by view id, for the activity's own views and for item views in the
     * adapters given this activity as their click listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Asks for confirmation first; OK closes the dialog, then sends a
            // CustomerOrderRatingRequest for productId through rateOrder and reads the reply as a
            // DeleteReviewResponse.
            R.id.image_view_delete_review -> {
                val deleteDialog = DeleteDialog.Companion
                deleteDialog.show(this, resources.getString(R.string.title_remove_review))
                deleteDialog.setOkButton(object : DeleteDialog.ClickListener {
                    override fun onClick(v: View?) {
                        DeleteDialog.Companion.dismiss()
                        object : SugarHttpHandler(this@AllReviewActivity) {
                            override fun execute() {
                                productViewModel.rateOrder(CustomerOrderRatingRequest(productId))?.observe(this@AllReviewActivity, object : SugarBlockingUiNetworkObserver<DeleteReviewResponse, RefreshTokenMainRespone>(this@AllReviewActivity, this) {
                                    override fun responseIsOkWithSuccessFromSugarServer(response: DeleteReviewResponse?) {
                                        super.responseIsOkWithSuccessFromSugarServer(response)
                                        // On success the summary is refreshed from the average and
                                        // count in the response, without reloading the list, and
                                        // both review cards are hidden.
                                        bindRatingSummary(response?.resbody?.avgRating, response?.resbody?.count)
                                        findViewById<CardView>(R.id.layout_edit_review).visibility = View.GONE
                                        findViewById<CardView>(R.id.layout_review).visibility = View.GONE
                                    }
                                })
                            }
                        }.start()
                    }
                })
                deleteDialog.setCancelButton(object : DeleteDialog.ClickListener {
                    override fun onClick(v: View?) {
                        DeleteDialog.Companion.dismiss()
                    }
                })
            }
            R.id.layout_edit_review, R.id.layout_review -> {
                // The review cards take no action on click
            }
            R.id.button_sugarMarket -> {
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.ProductScreenActivity)
            }
            // Opens the edit screen with the title (only when present), the variant and the stored
            // customerReview; before a load has bound a review, customerReview is still null and
            // is passed as null.
            R.id.image_view_edit_review -> {
                println("Customer Review : $customerReview")
                val bundle = Bundle().apply {
                    if (title != null) {
                        putString(Constants.Bundle.Title, title.toString())
                    }
                    putParcelable(Constants.Bundle.Variant, variants)
                    putParcelable(Constants.Bundle.Review, customerReview)
                    putString(Constants.Source_Screen_Name, "all_review_screen")
                }
                IntentNavigator.openEditFeedback(this, bundle)
            }
            // The tapped review comes from the view's tag and the full list from the image strip's
            // adapter, so the slider opens at that photo among all of this customer's photos.
            R.id.image -> {
                val imageWithReview = v?.getTag(R.string.tag_customer_review) as ImageWithReview?
                val customerImageAdapter = findViewById<RecyclerView>(R.id.recycler_view_my_review_images).adapter as ImageReviewAdapter?
                val list = customerImageAdapter?.reviews
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.Title, title)
                    putParcelable(Constants.Bundle.SelectedImageReview, imageWithReview)
                    putParcelableArrayList(Constants.Bundle.AllImageReview, list)
                }
                IntentNavigator.openPhotoSlider(this, bundle)
            }
            // Other customers' photos carry both the tapped item and the full list in view tags,
            // so nothing is read from this screen's adapters.
            R.id.other_customer_image -> {
                val imageWithReview = v?.getTag(R.string.tag_other_customer_review) as ImageWithReview?
                val list = v?.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
                val bundle = Bundle().apply {

                    putString(Constants.Bundle.Title, title)
                    putParcelable(Constants.Bundle.SelectedImageReview, imageWithReview)
                    putParcelableArrayList(Constants.Bundle.AllImageReview, list)
                }
                IntentNavigator.openPhotoSlider(this, bundle)
            }
            // A guest is asked to log in with the ProductScreenActivity request code; a logged-in
            // user first gets checkDelivery to confirm that reviews are allowed for productId.
            R.id.textview_all_write_review -> {
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onGuestSession(user: String?) {
                        val confirmDialog = ConfirmDialog.Builder
                        confirmDialog.show(this@AllReviewActivity, resources.getString(R.string.title_login_for_review))
                        confirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                IntentNavigator.openOtpScreenForResult(this@AllReviewActivity, Constants.RequestCode.ProductScreenActivity, Bundle().apply { putString(Constants.Source_Screen_Name, "product screen") })
                                ConfirmDialog.Builder.dismiss()
                            }
                        })
                        confirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(v: View) {
                                ConfirmDialog.Builder.dismiss()
                            }
                        })
                    }

                    override fun onLoggedInSession(user: String?) {
                        object : SugarHttpHandler() {
                            override fun execute() {
                                productViewModel.checkDelivery(DeliveryCheckRequest(productId))?.observe(this@AllReviewActivity, object : SugarBlockingUiNetworkObserver<DeliveryCheckResponse, RefreshTokenMainRespone>(this@AllReviewActivity, this) {
                                    override fun responseIsOkWithSuccessFromSugarServer(response: DeliveryCheckResponse?) {
                                        super.responseIsOkWithSuccessFromSugarServer(response)
                                        // When reviews are allowed, the share-feedback screen gets
                                        // the product, the variant and the reviewRequest from the
                                        // intent; otherwise the server message is shown in a
                                        // toast.
                                        if (response?.resbody?.isReviewEnabled == true) {
                                            val product = this@AllReviewActivity.product
                                            println("Product Object : $product")
                                            val variants = this@AllReviewActivity.variants
                                            val bundle = Bundle()
                                            bundle.putParcelable(Constants.Bundle.Product, product)
                                            bundle.putParcelable(Constants.Bundle.Variant, variants)
                                            bundle.putParcelable(Constants.Bundle.Review, reviewRequest)
                                            bundle.putString(Constants.Source_Screen_Name, "product_screen")
                                            IntentNavigator.openShareFeedback(this@AllReviewActivity, bundle)
                                        } else {
                                            SugarToast(appCompatActivity).showMessage(response?.message.toString())
                                        }
                                    }
                                })
                            }
                        }.start()
                    }
                })
            }
        }
    }

    /**
     * Acts only on changes made by the user, since the code resets the bar to 0 in several places
     * and those calls arrive with fromUser false.
     */
    override fun onRatingChanged(customerRating: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            UserSession.restoreSession(this, object : UserSession.SessionCallback {
                // A guest gets a login prompt whose OTP request uses
                // RequestCode.AllReviewActivity, so a successful login reloads the reviews through
                // onActivityResult.
                override fun onGuestSession(session: String?) {
                    val confirmDialog = ConfirmDialog.Builder
                    confirmDialog.show(this@AllReviewActivity, resources.getString(R.string.title_login_for_review))
                    confirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(v: View) {
                            val bundle = Bundle().apply { putString(Constants.Source_Screen_Name, "product screen") }
                            IntentNavigator.openOtpScreenForResult(this@AllReviewActivity, Constants.RequestCode.AllReviewActivity, bundle)
                            ConfirmDialog.Builder.dismiss()
                        }
                    })
                    confirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(v: View) {
                            ConfirmDialog.Builder.dismiss()
                        }
                    })
                }

                // A logged-in user gets the same checkDelivery check as the write action before
                // the review sheet may open.
                override fun onLoggedInSession(session: String?) {
                    object : SugarHttpHandler(this@AllReviewActivity) {
                        override fun execute() {
                            productViewModel.checkDelivery(DeliveryCheckRequest(productId))?.observe(this@AllReviewActivity, object : SugarBlockingUiNetworkObserver<DeliveryCheckResponse, RefreshTokenMainRespone>(this@AllReviewActivity, this) {
                                override fun responseIsOkWithSuccessFromSugarServer(response: DeliveryCheckResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    if (response?.resbody?.isReviewEnabled == true) {
                                        // The chosen stars are copied into reviewRequest as an
                                        // Int, so 4.5 becomes 4; if the intent carried no review
                                        // request, nothing is stored and the sheet gets a null
                                        // review.
                                        reviewRequest?.rating = customerRating?.rating?.toInt()
                                        val bundle = Bundle().apply {
                                            putParcelable(Constants.Bundle.Product, product)
                                            putParcelable(Constants.Bundle.Variant, variants)
                                            putParcelable(Constants.Bundle.Review, reviewRequest)
                                            putString(Constants.Source_Screen_Name, "all_review_screen")
                                        }
                                        val fragment = AddReviewBottomSheetDialogFragment()
                                        fragment.arguments = bundle
                                        fragment.show(appCompatActivity.supportFragmentManager, AddReviewBottomSheetDialogFragment::class.java.name)
                                        // When a review is submitted, a response with a body shows
                                        // the editable card filled with that review; a response
                                        // without one hides both cards.
                                        fragment.setOnReviewSubmitted(object : AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener {
                                            override fun onReviewSubmitted(response: ReviewResponse?) {
                                                if (response?.resbody != null) {
                                                    findViewById<CardView>(R.id.layout_edit_review).visibility = View.VISIBLE
                                                    bindCustomerReview(response.resbody)
                                                    findViewById<CardView>(R.id.layout_review).visibility = View.GONE
                                                } else {
                                                    findViewById<CardView>(R.id.layout_edit_review).visibility = View.GONE
                                                    findViewById<CardView>(R.id.layout_review).visibility = View.GONE
                                                }
                                            }
                                        })
                                        // The bar is reset to 0 after the sheet opens, once the
                                        // stars have been copied, so the next tap starts a new
                                        // flow; the branches for reviews not allowed and for a
                                        // failed server reply reset it the same way.
                                        findViewById<RatingBar>(R.id.ratingbarForUser).rating = 0.0f
                                    } else {
                                        SugarToast(appCompatActivity).showMessage(response?.message.toString())
                                        findViewById<RatingBar>(R.id.ratingbarForUser).rating = 0.0f
                                    }
                                }

                                override fun responseIsOkWithFailFromSugarServer(response: DeliveryCheckResponse?) {
                                    super.responseIsOkWithFailFromSugarServer(response)
                                    findViewById<RatingBar>(R.id.ratingbarForUser).rating = 0.0f
                                }
                            })
                        }
                    }.start()
                }
            })
        }
    }

    /**
     * Extras of primitive type (productId, sugarType, bagQuantity) get defaults and are non-null
     * afterwards, while the Parcelable and String extras are null when missing; sugarType is read
     * twice from the same key, and the second read gives the same value.
     */
    private fun readIntentExtras() {
        product = intent.getParcelableExtra(Constants.Bundle.Product)
        variants = intent.getParcelableExtra(Constants.Bundle.Variant)
        title = intent.getStringExtra(Constants.Bundle.Title)
        productHandle = product?.handle
        shareNavUrl = intent.getStringExtra(Constants.Bundle.SHARE_NAV_URL)
        sugarType = intent.getIntExtra(Constants.Bundle.SugarType, 0)
        productId = intent.getLongExtra(Constants.Bundle.Product_Id, 0L)
        imageSrc = intent.getStringExtra(Constants.Bundle.ImageSrc)
        reviewRequest = intent.getParcelableExtra(Constants.Bundle.Review)
        bagQuantity = intent.getIntExtra(Constants.Bundle.Bag_Quantity, 0)
        sugarType = intent.getIntExtra(Constants.Bundle.SugarType, 0)
        imageReviews = intent.getParcelableArrayListExtra(Constants.Bundle.Imags)
    }

    /**
     * Only the activity's own views are registered here; the edit and delete icons, the two review
     * cards and the write-review link go to onClick, and the user rating bar goes to
     * onRatingChanged.
     */
    private fun setClickListeners() {
        findViewById<CardView>(R.id.layout_edit_review).setOnClickListener(this)
        findViewById<CardView>(R.id.layout_review).setOnClickListener(this)
        findViewById<RatingBar>(R.id.ratingbarForUser).onRatingBarChangeListener = this
        findViewById<AppCompatImageView>(R.id.image_view_edit_review).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.image_view_delete_review).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_all_write_review).setOnClickListener(this)
    }
}
