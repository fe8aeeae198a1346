/*
 * Gathers a product's reviews: the rows, the total count, the per-star stats, the customer's own
 * review and the variants that can be reviewed. avgRating and rating are separate Doubles, and
 * either can be null independently. Its variants list uses the product package's Variant, not this
 * package's Variants.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.product.Variant

/**
 * Reviews of a product: the rows, the summary and the customer's own review.
 */
data class ReviewResbody(
    var rows: ArrayList<Rows>? = null,
    var count: Int? = null,
    var avgRating: Double? = null,
    var rating: Double? = null,
    var reviewStats: ArrayList<ReviewStat>? = null,
    var customerReview: CustomerReview? = null,
    var isReviewEnabled: Boolean? = null,
    var sugar_type: Int? = null,
    var variants: ArrayList<Variant>? = null,
    var imageURL: ArrayList<String>? = null
) : Parcelable {
    /**
     * Writes every nested list and the customer review in one JsonParcel.write call; flags are
     * ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Android locates this companion through the static CREATOR field its name creates.
     */
    companion object CREATOR : Parcelable.Creator<ReviewResbody> {
        /**
         * Reads with the matching JsonParcel.read; lists absent when written come back null.
         */
        override fun createFromParcel(parcel: Parcel): ReviewResbody = JsonParcel.read(parcel, ReviewResbody::class.java)
        override fun newArray(size: Int): Array<ReviewResbody?> = arrayOfNulls(size)
    }
}
