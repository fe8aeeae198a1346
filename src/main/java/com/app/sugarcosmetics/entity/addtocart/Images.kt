/*
 * Holds one product image record and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. Those two must change together. CREATOR is what the framework
 * calls to rebuild instances and arrays.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class  Images(	val id : Long? = null,
                       val product_id : Long? = null,
                       val position : Long? = null,
                       val created_at : String? = null,
                       val updated_at : String? = null,
                       val alt : String? = null,
                       val width : Long? = null,
                       val height : Long? = null,
                       val src : String? = null,
                       val variant_ids : ArrayList<String>? = null,
                       val admin_graphql_api_id : String? = null) : Parcelable {
	// Nullable longs are stored as a presence flag (0 = null, 1 = value) followed by the value
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readLong(),
		if (parcel.readInt() == 0) null else parcel.readLong(),
		if (parcel.readInt() == 0) null else parcel.readLong(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readLong(),
		if (parcel.readInt() == 0) null else parcel.readLong(),
		parcel.readString(),
		parcel.createStringArrayList(),
		parcel.readString())

	/**
	 * The write order must match the constructor's reads field for field: id, product_id,
	 * position, then three strings, width, height, src, the list and the last string. Changing the
	 * order in only one place shifts every later read onto the wrong field.
	 */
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
		if (position == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(position)
		}
		parcel.writeString(created_at)
		parcel.writeString(updated_at)
		parcel.writeString(alt)
		if (width == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(width)
		}
		if (height == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeLong(height)
		}
		parcel.writeString(src)
		// writeStringList on a null list lets createStringArrayList return null on read, so a null
		// list stays apart from an empty one.
		parcel.writeStringList(variant_ids)
		parcel.writeString(admin_graphql_api_id)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The companion must be named CREATOR for the framework to find it, and newArray only
	 * allocates empty slots.
	 */
	companion object CREATOR : Parcelable.Creator<Images> {
		override fun createFromParcel(parcel: Parcel): Images {
			return Images(parcel)
		}

		override fun newArray(size: Int): Array<Images?> {
			return arrayOfNulls(size)
		}
	}
}
