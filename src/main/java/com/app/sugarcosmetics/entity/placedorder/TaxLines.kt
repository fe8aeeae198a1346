/*
 * Moves a title, price, rate and nested PriceSet, each nullable, through an Android Parcel.
 * writeToParcel and createFromParcel have to walk the fields in the same order: title, price,
 * rate, then price_set.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TaxLines(

        val title: String?,
        val price: Double?,
        val rate: Double?,
        val price_set: PriceSet?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString already encodes null, so title needs no separate presence flag.
        parcel.writeString(title)
        // writeDouble cannot carry null, so each Double is preceded by an int flag: 0 means null
        // and nothing follows, and 1 means a double follows. For example, price 12.5 writes 1 and
        // then 12.5.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
        if (price_set == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price_set.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxLines> {
        override fun createFromParcel(parcel: Parcel): TaxLines {
            val title = parcel.readString()
            // If a flag is read as 0, no double is consumed, so the next readInt lands on rate's
            // flag.
            val price = if (parcel.readInt() == 0) null else parcel.readDouble()
            val rate = if (parcel.readInt() == 0) null else parcel.readDouble()
            val price_set = if (parcel.readInt() == 0) null else PriceSet.CREATOR.createFromParcel(parcel)
            return TaxLines(
                title,
                price,
                rate,
                price_set
            )
        }

        override fun newArray(size: Int): Array<TaxLines?> {
            return arrayOfNulls(size)
        }
    }
}
