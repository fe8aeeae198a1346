/*
 * Response holding an optional Resbody, parceled as a presence flag followed by the body's own
 * fields.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.google.gson.annotations.SerializedName

@Keep
data class CartCountReponse (
	@SerializedName("resbody") val resbody: Resbody? = null
): SugarResponse(), Parcelable {

	/**
	 * Reads the flag first; 0 means no body, and anything else hands the rest of the parcel to
	 * Resbody, which mirrors writeToParcel.
	 */
	constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else Resbody.CREATOR.createFromParcel(parcel)) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writing 0 for null, or 1 followed by the body, keeps the read order in the constructor
		// valid.
		if (resbody == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			resbody.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	@Keep
	companion object CREATOR : Parcelable.Creator<CartCountReponse> {
		override fun createFromParcel(parcel: Parcel): CartCountReponse {
			return CartCountReponse(parcel)
		}

		override fun newArray(size: Int): Array<CartCountReponse?> {
			return arrayOfNulls(size)
		}
	}
}
