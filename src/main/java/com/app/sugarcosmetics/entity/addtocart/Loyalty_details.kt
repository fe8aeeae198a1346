/*
 * Wraps the current loyalty rewards and their terms text as a Parcelable. The nested rewards
 * object is parcelled inline after a presence flag.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.loyality.Current_rewards

data class Loyalty_details (
        val current_rewards: Current_rewards? = null,
        val terms : String? = null
		) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else Current_rewards.CREATOR.createFromParcel(parcel),
		parcel.readString())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (current_rewards == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The rewards are written inline into the same Parcel, and the constructor rebuilds
			// them through Current_rewards.CREATOR. That class's own write and read order must
			// agree with each other, or terms is read from the wrong position.
			current_rewards.writeToParcel(parcel, flags)
		}
		parcel.writeString(terms)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Loyalty_details> {
		override fun createFromParcel(parcel: Parcel): Loyalty_details {
			return Loyalty_details(parcel)
		}

		override fun newArray(size: Int): Array<Loyalty_details?> {
			return arrayOfNulls(size)
		}
	}
}
