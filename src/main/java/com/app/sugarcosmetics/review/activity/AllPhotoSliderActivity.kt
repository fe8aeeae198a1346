/*
 * Shows review photos in a horizontal slider that moves one photo at a time, starting at the photo
 * that was tapped. The launching intent supplies the title, the selected photo URL and the full
 * URL list. The list feeds PhotoSliderAdapter, and the index of the selected URL sets the starting
 * item. The left and right arrow image views move the slider by one item from the first visible
 * position. A scroll listener and updateArrowVisibility both show or hide the arrows, and
 * currentPosition carries the arrow target from onClick to updateArrowVisibility.
 */
package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import kotlinx.android.synthetic.main.activity_all_photo_slider.*
import app.adapter2.PhotoSliderAdapter

class AllPhotoSliderActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Index of the item the last arrow tap aimed at. It starts at 0 and is read only by
     * updateArrowVisibility.
     */
    private var currentPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_photo_slider)
        val title = intent.getStringExtra(Constants.Bundle.Title)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (title != null) {
            toolbar_title.text = title
        }
        val selectedImageReview = intent.getStringExtra(Constants.Bundle.SelectedImageReview)
        val allImageReview = intent.getStringArrayListExtra(Constants.Bundle.AllImageReview)
        // This is null only when the list extra is missing, and -1 when the selected URL is not in
        // the list.
        val positionOfImage=allImageReview?.indexOf(selectedImageReview)
        val photoSliderAdapter = PhotoSliderAdapter(allImageReview, this)
        val recyclerView = findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = photoSliderAdapter
        // PagerSnapHelper settles each fling on a single item, which gives the page-by-page feel
        // the arrows rely on.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        // This jumps to the tapped photo without animation. RecyclerView also calls onScrolled
        // after a layout pass, so the listener below sets the arrows' first state.
        positionOfImage?.let { (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(it) }
        setClickListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // With 5 photos, first visible 0 hides left, first visible 4 hides right, and 1 to
                // 3 show both. During a drag the first visible item is the leftmost photo that is
                // even partly shown, so the arrows follow that item until the snap finishes.
                val layoutManager=(findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).layoutManager as LinearLayoutManager
                val currentPositionPhoto=layoutManager.findFirstVisibleItemPosition()
                if(currentPositionPhoto==0){
                    findViewById<ImageView>(R.id.left).visibility=View.GONE
                }else{
                    findViewById<ImageView>(R.id.left).visibility=View.VISIBLE
                }
                // If the list extra is missing, the right arrow is never hidden here.
                if(allImageReview!=null && currentPositionPhoto==allImageReview.size-1){
                    findViewById<ImageView>(R.id.right).visibility=View.GONE
                }else{
                    findViewById<ImageView>(R.id.right).visibility=View.VISIBLE
                }

                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    /**
     * The toolbar's up arrow closes the slider. Any other item returns false, meaning it was not
     * handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    /**
     * Both arrows route to this activity's onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        findViewById<ImageView>(R.id.left).setOnClickListener(this)
        findViewById<ImageView>(R.id.right).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left -> {
                val layoutManager=(findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).layoutManager as LinearLayoutManager
                // If the first visible item is 3, the target is 2. At item 0 the target is -1, so
                // no scroll happens, but the arrows are still updated.
                currentPosition=layoutManager.findFirstVisibleItemPosition()-1
                if(currentPosition>=0)
                    (findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).smoothScrollToPosition(currentPosition)
                // The arrows are set from the computed target straight away, before the smooth
                // scroll ends. The scroll listener then changes them again as the list moves.
                updateArrowVisibility()
            }
            R.id.right -> {
                val layoutManager=(findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).layoutManager as LinearLayoutManager
                // If the first visible item is 2, the target is 3.
                currentPosition=layoutManager.findFirstVisibleItemPosition()+1
                // This is null only when no adapter is attached, and then no scroll happens.
                val maxCount=(findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).adapter?.itemCount
                if(maxCount!=null) {
                    if(currentPosition<=maxCount)
                    (findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).smoothScrollToPosition(currentPosition)
                }
                updateArrowVisibility()
            }
        }

    }

    // Sets the arrow visibility for the position last chosen with an arrow tap.
    private fun updateArrowVisibility() {
            if(currentPosition<1){
                findViewById<ImageView>(R.id.left).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.right).visibility=View.GONE
            }else if(currentPosition>=(findViewById<View>(R.id.recycler_view_photo_slider) as RecyclerView).adapter!!.getItemCount()-1){
                findViewById<ImageView>(R.id.left).visibility=View.GONE
                findViewById<ImageView>(R.id.right).visibility=View.VISIBLE
            }else{
                findViewById<ImageView>(R.id.left).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.right).visibility=View.VISIBLE
            }



    }
}
