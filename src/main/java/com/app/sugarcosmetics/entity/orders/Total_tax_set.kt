/*
 * Stores two optional money values and serializes them into an Android Parcel, each preceded by a
 * flag. Creator reads the flags and nested objects back in the same sequence to rebuild the
 * instance.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_tax_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        if (presentment_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentment_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // Zero means the flattened form holds no file descriptors.
        return 0
    }

    class Creator : Parcelable.Creator<Total_tax_set> {
        override fun createFromParcel(parcel: Parcel): Total_tax_set {
            // With both fields present, the parcel holds 1, shop bytes, 1, presentment bytes; with
            // both null, it holds just 0, 0.
            return Total_tax_set(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Total_tax_set?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total_tax_set> = Creator()
    }
}
