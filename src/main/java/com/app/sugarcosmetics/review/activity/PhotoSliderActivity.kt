/*
 * Shows the review images passed in the launching intent as a horizontal gallery that snaps one
 * page at a time, opening at the image the caller selected. onCreate reads the title, the selected
 * item and the full list from the extras, sets up the toolbar with an up button, and then attaches
 * the adapter and scroll listener. While scrolling, the first visible position decides whether the
 * left and right arrows show. Arrow taps move one position by smooth scrolling, and the home
 * button finishes the activity.
 */
package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter2.SingleReviewImageAdapter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.razorpay.R
import kotlinx.android.synthetic.main.activity_photo_slider.*

class PhotoSliderActivity:AppCompatActivity(),View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.app.sugarcosmetics.R.layout.activity_photo_slider)
        val intent = getIntent()
        val Title = intent.getStringExtra(Constants.Bundle.Title)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        // The built-in title is hidden so that only the custom toolbar_title view shows text, and
        // only when a title extra was passed.
        ab?.setDisplayShowTitleEnabled(false)
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)

        if (Title != null) {
            toolbar_title.text = Title
        }

        val selectedImageReview = intent.getParcelableExtra<ImageWithReview>(Constants.Bundle.SelectedImageReview)
        val imageReviewList = intent.getParcelableArrayListExtra<ImageWithReview>(Constants.Bundle.AllImageReview)
        val reviewList = imageReviewList
        // This is null when the list extra is absent, so no initial scroll happens. For example,
        // if the selected item is third in a list of five, it gives position 2.
        var selectedPosition = if(reviewList!=null) reviewList?.indexOf(selectedImageReview) else null

        val reviewAdapter = SingleReviewImageAdapter(imageReviewList, this)
        recycler_view_review.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        recycler_view_review.adapter = reviewAdapter
        // Snap scrolling so one image settles in view at a time
        PagerSnapHelper().attachToRecyclerView(recycler_view_review)

        // This runs after the layout manager and adapter are set, so the jump targets the loaded
        // items.
        if (selectedPosition != null) {
            (recycler_view_review.layoutManager as LinearLayoutManager).scrollToPosition(selectedPosition)
        }

        setupClickListeners()

        recycler_view_review.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Because of snapping, the first visible position marks the image currently shown.
                var firstVisiblePostion = (recycler_view_review.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if(firstVisiblePostion == 0){
                    left.visibility = View.GONE
                }else{
                    left.visibility = View.VISIBLE
                }

                // For example, with four images the last index is 3, so the right arrow hides at
                // position 3. If the list is null, the comparison is false and the arrow stays
                // visible.
                if(reviewList?.size?.minus(1)==(recycler_view_review.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()){
                    right.visibility = View.GONE
                }else{
                    right.visibility = View.VISIBLE
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()

        when (id) {
            android.R.id.home -> {
                finish()
                // Returning true consumes the up press, while other items return false so they can
                // be handled elsewhere.
                return true
            }
            else -> return false

        }
    }

    fun setupClickListeners(){
        // The activity itself handles taps on both arrows through onClick.
        left.setOnClickListener(this)
        right.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.getId()){

            R.id.left -> {
                val currentLastPosition = (recycler_view_review.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // This keeps the target at position 0 or above.
                if((currentLastPosition -1)>=0){
                    recycler_view_review.smoothScrollToPosition(currentLastPosition-1)
                }
            }

            R.id.right -> {
                val currentLastPosition = (recycler_view_review.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // This is null when no adapter is attached, and in that case no scroll is started.
                val itemCount = recycler_view_review.adapter?.itemCount
                if(itemCount != null && (currentLastPosition+1)<=itemCount){
                    recycler_view_review.smoothScrollToPosition(currentLastPosition+1)
                }
            }
        }
    }

}
