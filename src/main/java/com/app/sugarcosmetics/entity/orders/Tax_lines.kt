package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds one tax line, made of a title, a price, a rate and a nested price set, and writes it field
 * by field into a Parcel. The Creator rebuilds it by reading the same sequence, so adding or
 * reordering a field means changing both methods together.
 */
data class Tax_lines(var title: String? = null,
                     var price: Double? = null,
                     var rate: Double? = null,
                     var price_set: Price_set? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The title has no flag of its own because writeString records a null string itself.
        parcel.writeString(title)
        // Nullable values are preceded by a 0/1 presence flag
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        val rate = this.rate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
        val price_set = this.price_set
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

    class Creator : Parcelable.Creator<Tax_lines> {
        override fun createFromParcel(parcel: Parcel): Tax_lines {
            // Reads run left to right: title, price flag and double, rate flag and double, then
            // price set flag and fields. For example, title T with price null, rate 0.18 and
            // price_set null is written as T, 0, 1, 0.18, 0.
            return Tax_lines(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() != 0) Price_set.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Tax_lines?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tax_lines> = Creator()
    }
}
