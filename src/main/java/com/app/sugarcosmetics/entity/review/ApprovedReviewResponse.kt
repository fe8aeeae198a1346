/*
 * Wraps an optional ApprovedReviewResbody with a UI status and a status id. All three are
 * parcelled as flag-then-value pairs in constructor order.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.constants.Constants

data class ApprovedReviewResponse(
	val resbody: ApprovedReviewResbody? = null,
	var statusForUI: Constants.Status? = null,
	var statusId: Int ?=null
) : Parcelable {

	// Each nullable field is written as a presence flag (0/1) followed by its value; the status by its name.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (resbody == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			resbody.writeToParcel(parcel, flags)
		}
		val status = statusForUI
		if (status == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The enum crosses by its name. Renaming a Constants.Status entry breaks reading
			// parcels written under the old name, because valueOf throws on an unknown name.
			parcel.writeString(status.name)
		}
		val id = statusId
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ApprovedReviewResponse> {
		override fun createFromParcel(parcel: Parcel): ApprovedReviewResponse {
			// Each argument consumes its flag before its value, so the argument order here must
			// match the write order above.
			return ApprovedReviewResponse(
				if (parcel.readInt() == 0) null else ApprovedReviewResbody.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else Constants.Status.valueOf(parcel.readString()!!),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<ApprovedReviewResponse?> {
			return arrayOfNulls(size)
		}
	}
}
