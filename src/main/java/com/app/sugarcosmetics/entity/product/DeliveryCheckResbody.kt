/*
 * Holds two nullable flags from a delivery check response. It parcels them by hand, writing a
 * presence int before each value, so a null survives the round trip as distinct from false.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeliveryCheckResbody(
    var isReviewEnabled: Boolean?,
    var variants: Boolean?
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each value is preceded by a presence flag
        val reviewEnabled = isReviewEnabled
        // For example, null writes only 0, true writes 1 then 1, and false writes 1 then 0.
        if (reviewEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reviewEnabled) 1 else 0)
        }
        val hasVariants = variants
        if (hasVariants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVariants) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin evaluates arguments left to right, so each presence int is read before its value. Any
     * non-zero value int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
    }

    companion object CREATOR : Parcelable.Creator<DeliveryCheckResbody> {
        override fun createFromParcel(parcel: Parcel): DeliveryCheckResbody {
            return DeliveryCheckResbody(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCheckResbody?> {
            return arrayOfNulls(size)
        }
    }
}
