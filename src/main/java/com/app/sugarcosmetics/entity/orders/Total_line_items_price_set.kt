package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the line-item price total as optional shop and presentment money values, both defaulting
 * to null, and writes them into a Parcel behind flags. The Creator reads them back in write order
 * and passes the nested reads to each type's CREATOR, so the layout of both sides must stay in
 * step.
 */
data class Total_line_items_price_set(var shop_money: Shop_money? = null,
                                      var presentment_money: Presentment_money? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested value is preceded by a 0/1 presence flag
        val shop_money = this.shop_money
        if (shop_money == null) {
            // An object built with the default nulls writes only two 0 ints.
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

    class Creator : Parcelable.Creator<Total_line_items_price_set> {
        override fun createFromParcel(parcel: Parcel): Total_line_items_price_set {
            // Left-to-right argument evaluation keeps the shop read ahead of the presentment read.
            return Total_line_items_price_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Total_line_items_price_set?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total_line_items_price_set> = Creator()
    }
}
