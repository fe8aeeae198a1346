/*
 * Holds an entity string, an optional count and an optional list of Items, all of it Parcelable.
 * The nullable count and the nullable list are each preceded by a 0/1 presence Int. The list also
 * writes its size, then each element in order, and the Parcel constructor reads this sequence back
 * exactly.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable

data class FetchCardResponseBody(
    val entity: String?,
    val count: Int?,
    val items: ArrayList<Items>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.run {
            // For a two-element list the parcel holds 1, 2, then both Items. The size read here
            // sets how many elements are rebuilt through Items.CREATOR.
            val size = readInt()
            val list = ArrayList<Items>(size)
            repeat(size) { list.add(Items.CREATOR.createFromParcel(this)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entity)
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count.toInt())
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FetchCardResponseBody> {
        override fun createFromParcel(parcel: Parcel): FetchCardResponseBody {
            return FetchCardResponseBody(parcel)
        }

        override fun newArray(size: Int): Array<FetchCardResponseBody?> {
            return arrayOfNulls(size)
        }
    }

}
