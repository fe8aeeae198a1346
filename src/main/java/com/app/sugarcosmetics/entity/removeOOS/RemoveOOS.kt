/*
 * Wraps a list of out-of-stock products as a SugarRequest. It moves the list through a Parcel by
 * handing each item to OutOfStockProduct's own writer and creator.
 */
package com.app.sugarcosmetics.entity.removeOOS

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

 data class RemoveOOS(
    var productsArray: ArrayList<OutOfStockProduct>,
) : SugarRequest() {

    // Written as the list size followed by each product, without per-item null markers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(productsArray.size)
        for (product in productsArray) {
            product.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RemoveOOS> {
        override fun createFromParcel(parcel: Parcel): RemoveOOS {
            // The leading size sets how many products are read back to back. A size of 2 reads
            // exactly two, each consuming its four flags plus any present values.
            val size = parcel.readInt()
            val list = ArrayList<OutOfStockProduct>(size)
            for (i in 0 until size) {
                list.add(OutOfStockProduct.CREATOR.createFromParcel(parcel))
            }
            return RemoveOOS(list)
        }

        override fun newArray(size: Int): Array<RemoveOOS?> {
            return arrayOfNulls(size)
        }
    }
}
