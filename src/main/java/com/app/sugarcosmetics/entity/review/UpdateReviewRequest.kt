/*
 * Holds the fields sent to update a review and lets the request travel in a Parcel, with the same
 * layout rules as Rows: a 0/1 marker before nullable numbers, a count before the variant list, and
 * Parcel's own null handling for strings and string lists. The constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class UpdateReviewRequest(
		var review_id: Long? = null,
		var product_id: Long? = null,
		var variant_id:ArrayList<Variant>? = null,
		var rating: Int? = null,
		var title: String? = null,
		var description: String? = null,
		var url: ArrayList<String>? = null,
		var base64: ArrayList<String>? = null
):SugarRequest(){
	constructor(parcel: Parcel) : this(
			parcel.readInt().let { if (it == 0) null else parcel.readLong() },
			parcel.readInt().let { if (it == 0) null else parcel.readLong() },
			parcel.readInt().let {
				if (it == 0) null else {
					// Size-prefixed list of variants, written without per-item markers
					val size = parcel.readInt()
					ArrayList<Variant>(size).apply {
						repeat(size) { add(Variant.CREATOR.createFromParcel(parcel)) }
					}
				}
			},
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
			parcel.readString(),
			parcel.readString(),
			parcel.createStringArrayList(),
			parcel.createStringArrayList()
	) {
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if(review_id == null) {
			dest.writeInt(0)
		}else {
			dest.writeInt(1)
			// The !! is needed because these are mutable properties, which Kotlin will not
			// smart-cast after the null check.
			dest.writeLong(review_id!!)
		}

		if(product_id == null) {
			dest.writeInt(0)
		}else {
			dest.writeInt(1)
			dest.writeLong(product_id!!)
		}

		if(variant_id == null) {
			dest.writeInt(0)
		}else {
			dest.writeInt(1)
			dest.writeInt(variant_id!!.size)
			for (x in variant_id!!) {
				x.writeToParcel(dest, flags)
			}
		}

		if(rating == null) {
			dest.writeInt(0)
		}else {
			dest.writeInt(1)
			dest.writeInt(rating!!)
		}
		dest.writeString(title)
		dest.writeString(description)
		// url and base64 are written as two separate lists; each is read back by
		// createStringArrayList, giving null where null was written.
		dest.writeStringList(url)
		dest.writeStringList(base64)
	}

	companion object CREATOR : Parcelable.Creator<UpdateReviewRequest> {
		override fun createFromParcel(parcel: Parcel): UpdateReviewRequest {
			return UpdateReviewRequest(parcel)
		}

		override fun newArray(size: Int): Array<UpdateReviewRequest?> {
			return arrayOfNulls(size)
		}
	}
}
