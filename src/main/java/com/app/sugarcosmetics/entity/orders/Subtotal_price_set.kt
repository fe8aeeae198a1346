package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Pairs a shop money value with a presentment money value and writes both into one Parcel. Each
 * nested value goes behind its own flag and is written inline, with no length or header of its
 * own. The Creator reads each flag and then the nested fields in the same order they were written,
 * so the shop value must come first on both sides.
 */
data class Subtotal_price_set(var shop_money: Shop_money?,
                              var presentment_money: Presentment_money?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested value is preceded by a 0/1 presence flag
        val shop_money = this.shop_money
        // A null shop value writes only the 0 flag, so the presentment flag follows straight after
        // it.
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        val presentment_money = this.presentment_money
        if (presentment_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentment_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Subtotal_price_set> {
        override fun createFromParcel(parcel: Parcel): Subtotal_price_set {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order; any flag other than 0 counts as present.
            return Subtotal_price_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Subtotal_price_set?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subtotal_price_set> = Creator()
    }
}
