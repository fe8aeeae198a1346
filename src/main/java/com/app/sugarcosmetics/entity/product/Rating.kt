/*
 * Carries a product's rating summary and its reviews and images through a Parcel. Every field is
 * nullable and written with a leading 0/1 marker. Each list is written as its size followed by
 * each element's own parcel payload. CREATOR reads them back in the same order through the element
 * types' CREATOR objects. The nested CustomerReview and ImageWithReview formats therefore have to
 * stay in step with this layout.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview
import java.util.ArrayList

data class Rating(val average: Double?, val count: Int?, val reviews:ArrayList<CustomerReview>?, val images:ArrayList<ImageWithReview>?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (average == null) {
            parcel.writeInt(0) // Null
        } else {
            parcel.writeInt(1) // Non-null
            // Average and count each use a marker, so a reader never mistakes a missing value for
            // 0.
            parcel.writeDouble(average)
        }

        if (count == null) {
            parcel.writeInt(0) // Null
        } else {
            parcel.writeInt(1) // Non-null
            parcel.writeInt(count)
        }

        if (reviews == null) {
            parcel.writeInt(0) // Null
        } else {
            parcel.writeInt(1) // Non-null
            // For example, two reviews write 1, 2 and then both review payloads, while null writes
            // only 0.
            parcel.writeInt(reviews.size)
            for (cust1 in reviews) {
                // The same flags are passed down so nested elements follow the caller's write
                // options.
                cust1.writeToParcel(parcel, flags)
            }
        }

        // Images follow every review payload, so a reader must consume all of the reviews before
        // reaching them.
        if (images == null) {
            parcel.writeInt(0) // Null
        } else {
            parcel.writeInt(1) // Non-null
            parcel.writeInt(images.size)
            for (img1 in images) {
                img1.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            // Kotlin evaluates the arguments left to right, which matches the write order above.
            return Rating(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArrayList<CustomerReview>().apply {
                    // The size read here comes after the marker; each element is rebuilt from the
                    // parcel's current position.
                    repeat(parcel.readInt()) {
                        add(CustomerReview.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<ImageWithReview>().apply {
                    repeat(parcel.readInt()) {
                        add(ImageWithReview.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }

}
