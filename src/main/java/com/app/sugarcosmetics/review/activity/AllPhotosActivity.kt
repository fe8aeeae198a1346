/*
 * Loads a product's rating data from the server and shows its review photos in a three-column
 * grid. Tapping a photo opens AllPhotoSliderActivity at that photo. onCreate reads the intent
 * extras, builds the request map and starts fetchRatingCounts. The grid is built only after a
 * successful response with a body, using its allImageData list. The adapter gets this activity as
 * its click listener, and onClick reads the tapped photo and the full list from the clicked view's
 * tags and sends them to the slider.
 */
package com.app.sugarcosmetics.review.activity

import app.adapter.AllPhotosAdapter
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import decoration.PhotoGridItemDecoration
import kotlinx.android.synthetic.main.activity_all_photos.*
import app.review.ReviewViewModel
import app.session2.UserSession
import java.util.ArrayList
import java.util.HashMap

class AllPhotosActivity : SugarActivity(),View.OnClickListener {
    /**
     * Comes from the intent and is 0 when the extra is absent.
     */
    private var productId: Long?=null
    private var allImages: List<String>? =null
    private var title: String?=null
    private var sugarType: Int?=null
    /**
     * Query parameters for the rating request, filled in onCreate.
     */
    var requestParams: HashMap<String, String> = HashMap<String, String>()
    var photosAdapter: AllPhotosAdapter?=null
    /**
     * This is lazy, so the ViewModel is first created inside the HTTP handler's execute.
     * ViewModelProviders returns the same instance for this activity across configuration changes.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(ReviewViewModel::class.java) }
    /**
     * Holds the latest successful rating response.
     */
    private var ratingResponse:RatingResponse?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_photos)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = intent.getStringExtra(Constants.Bundle.Title)
        sugarType = intent.getIntExtra(Constants.Bundle.SugarType,0)
        productId = intent.getLongExtra(Constants.Bundle.Product_Id,0)
        if (title != null) {
            toolbar_title.text = title
        }
        val session: String? = UserSession.getSessionToken()
        // A missing product id extra becomes "0" here.
        requestParams["product_id"] = productId.toString()
        requestParams["customer_id"] = session.toString()
        // Only the first page of 20 is requested, and no later page is fetched.
        requestParams["limit"] = "20"
        requestParams["page"] = "1"
        fetchRatingCounts(requestParams)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageView_all_photo -> {
                // The tags use string resource ids as keys. If a tag is missing it reads as null,
                // and that null is passed to the slider unchanged.
                val itemImageUrl = v?.getTag(R.string.tag_single_photo) as String?
                val image = v?.getTag(R.string.tag_all_photos) as ArrayList<String>?
                val bundle = Bundle()
                // Falls back to "Product" when the toolbar title is empty, so the slider always
                // gets some title.
                if (!toolbar_title.text.isNullOrEmpty())

                    bundle.putString(Constants.Bundle.Title, toolbar_title.text.toString())
                else
                    bundle.putString(Constants.Bundle.Title, "Product")
                bundle.putString(Constants.Bundle.SelectedImageReview,itemImageUrl)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, image)

                // The slider works out the start index by finding the selected URL in the list.
                val intent = Intent(this, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)


            }
            else -> {}
        }
    }

    /**
     * SugarHttpHandler runs execute once start() is called. If fetchRating returns null, nothing
     * is observed and the grid stays empty. The LiveData is observed with this activity as
     * lifecycle owner, along with the progress bar, the activity and the handler itself.
     */
    fun fetchRatingCounts(requestParams: kotlin.collections.Map<String, String>) {
        object : SugarHttpHandler() {
            override fun execute() {
                viewModel.fetchRating(requestParams)?.let { it ->
                    it.observe(
                        this@AllPhotosActivity,
                        object : SugarNonBlockingUiNetworkObserver<RatingResponse, RefreshTokenMainRespone>(
                            this@AllPhotosActivity.findViewById(R.id.progressBar),
                            this@AllPhotosActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(responseMain: RatingResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(responseMain)
                                this@AllPhotosActivity.ratingResponse = responseMain
                                // A response with a null body leaves the grid unbuilt.
                                responseMain?.resbody?.let {
                                    allImages=it.allImageData
                                    setupRecyclerView()
                                }
                            }
                        })
                }
            }
        }.start()
    }

    /**
     * Each call creates a new grid layout manager and adapter, which replace any that were set
     * before.
     */
    private fun setupRecyclerView() {
        val recyclerView = findViewById<View>(R.id.recycler_view_reviews) as RecyclerView
        // Three columns laid out top to bottom, in normal order.
        val mLayoutManager = GridLayoutManager(
            this,
            3,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.setLayoutManager(mLayoutManager)
        photosAdapter = AllPhotosAdapter(allImages, this)
        recyclerView.setAdapter(photosAdapter)
        recyclerView.addItemDecoration(PhotoGridItemDecoration())

    }
}
