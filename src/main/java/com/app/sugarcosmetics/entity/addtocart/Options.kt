/*
 * Describes one product option, with a name and its list of values, as a Parcelable. The nullable
 * ids and position use a 0/1 flag before the long. The name and the list are written directly. The
 * constructor reads the fields back in the order writeToParcel writes them.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class Options (

        val id : Long? = null,
        val product_id : Long? = null,
        val name : String? = null,
        val position : Long? = null,
        val values : ArrayList<String>? = null
		) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readLong(),
		if (parcel.readInt() == 0) null else parcel.readLong(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readLong(),
		parcel.createStringArrayList()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(id)
		}
		if (product_id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(product_id)
		}
		// The name sits between product_id and position, so the constructor's third read is a
		// string and not a flagged long.
		parcel.writeString(name)
		if (position == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(position)
		}
		// A null values list is written so that createStringArrayList gives null back and not an
		// empty list.
		parcel.writeStringList(values)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Options> {
		override fun createFromParcel(parcel: Parcel): Options {
			return Options(parcel)
		}

		override fun newArray(size: Int): Array<Options?> {
			return arrayOfNulls(size)
		}
	}
}
