/*
 * Holds an approved-reviews result: count, rows, the customer's review, average rating, image
 * strings and per-rating stats. It converts this result to and from a Parcel. Nested Rows,
 * CustomerReview and ReviewStat values are written by their own writeToParcel and read back by
 * their CREATORs, so their formats must match too. Read order must mirror write order exactly,
 * because the Parcel stores no field names.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

data class ApprovedReviewResbody(
	val count: Int?,
	val rows: ArrayList<Rows>?,
	var customerReview: CustomerReview?,
	var avgRating: Double?,
	val allImageData: ArrayList<String>,
	val reviewStats: List<ReviewStat>
) : Parcelable {

	// Nullable fields are prefixed with a presence flag (0/1); lists are written as size followed by items.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (count == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(count)
		}
		if (rows == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(rows.size)
			for (row in rows) {
				row.writeToParcel(parcel, flags)
			}
		}
		val review = customerReview
		if (review == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			review.writeToParcel(parcel, flags)
		}
		val rating = avgRating
		if (rating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(rating)
		}
		parcel.writeStringList(allImageData)
		parcel.writeInt(reviewStats.size)
		for (stat in reviewStats) {
			stat.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ApprovedReviewResbody> {
		override fun createFromParcel(parcel: Parcel): ApprovedReviewResbody {
			val count = if (parcel.readInt() == 0) null else parcel.readInt()
			val rows: ArrayList<Rows>?
			if (parcel.readInt() == 0) {
				rows = null
			} else {
				val rowCount = parcel.readInt()
				rows = ArrayList(rowCount)
				for (i in 0 until rowCount) {
					rows.add(Rows.CREATOR.createFromParcel(parcel))
				}
			}
			val customerReview = if (parcel.readInt() == 0) null else CustomerReview.CREATOR.createFromParcel(parcel)
			val avgRating = if (parcel.readInt() == 0) null else parcel.readDouble()
			// allImageData is non-null when written, so the !! holds as long as the reads stay
			// aligned with the writes.
			val allImageData = parcel.createStringArrayList()!!
			// Unlike rows, reviewStats is non-null and carries no presence flag, only its size.
			val statCount = parcel.readInt()
			val reviewStats = ArrayList<ReviewStat>(statCount)
			for (i in 0 until statCount) {
				reviewStats.add(ReviewStat.CREATOR.createFromParcel(parcel))
			}
			return ApprovedReviewResbody(count, rows, customerReview, avgRating, allImageData, reviewStats)
		}

		override fun newArray(size: Int): Array<ApprovedReviewResbody?> {
			return arrayOfNulls(size)
		}
	}
}
