/*
 * Applies a rating response to the product screen. It stores the response and image data on the
 * fragment, records the first row's product id, and shows or hides the review summary cards
 * depending on whether both count and average came back. The view from RatingCountsHttpHandler is
 * cast to ProgressBar for the base observer. A response without resbody is only stored, and the
 * summary views keep their state.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class RatingCountsObserver(
    handler: RatingCountsHttpHandler,
    private val fragment: ProductFragment,
    view: View?,
    baseActivity: FragmentActivity?,
    ) : SugarNonBlockingUiNetworkObserver<RatingResponse, RefreshTokenMainRespone>(view as ProgressBar?, baseActivity as AppCompatActivity,handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: RatingResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Stored before the resbody check, so a null response also replaces the fragment's earlier
        // value.
        fragment.setRatingResponse(response)
        if (response?.resbody != null) {
            val count: Int? = response.resbody.count
            val avgRating: Double? = response.resbody.avgRating
            val listOfImages = response.resbody.allImageData
            // The stored image list is read back at the end to show the product images.
            fragment.setViewedIds(listOfImages)
            if (!response.resbody.rows.isNullOrEmpty()){
                // Only the first row's product_id is used; with no rows the pending id is left
                // unchanged.
                fragment.setPendingVariantId(response.resbody.rows!![0].product_id)
            }

            // The rating summary is shown only when both count and average are present
            if (count != null && avgRating != null) {
                fragment.updateReviewSummary(count,avgRating,response.resbody.reviewStats)
                fragment.binding().apply {
                    // Rounds to one decimal with the default locale, e.g. 4.26 shows as "4.3".
                    variantTextThree.setText(String.format("%.1f", avgRating))
                    productDetailsLayout.apply {
                        ratingBar.rating = avgRating.toFloat()
                        ratingContent.visibility = View.VISIBLE
                        cardReview.visibility = View.VISIBLE
                        cardSummary.visibility = View.VISIBLE
                    }
                }
            } else {
                fragment.binding().apply {
                    ratingContent.visibility = View.GONE
                    productDetailsLayout.apply {
                        textViewCustomerReview.visibility = View.GONE
                        cardReview.visibility = View.GONE
                        cardSummary.visibility = View.GONE
                    }
                }
            }
            fragment.binding().apply {
                // The count is appended only when the summary is shown. Example: "4.3" with count 12 becomes "4.3\t(12)".
                if (count != null && avgRating != null) variantTextThree.append("\t(" + count + ")")
                fragment.showProductImages(fragment.getViewedIds())
            }
        }
    }
}
