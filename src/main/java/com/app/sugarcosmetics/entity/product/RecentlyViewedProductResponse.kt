/*
 * RecentlyViewedProductResponse wraps the resbody list of RecentlyViewedProduct, extending
 * SugarResponse while also being Parcelable. It writes the list as a count followed by each
 * product's fields back to back. createFromParcel uses that count to decide how many products to
 * read.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.app.sugarcosmetics.sugar_customs.SugarResponse

@Keep
data class RecentlyViewedProductResponse(
        var resbody: MutableList<RecentlyViewedProduct>,
)  : SugarResponse(), Parcelable {

        // The list is written as its size followed by each product.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Products have no separators, so this count is the only thing telling the reader
                // where the list ends. An empty list writes just 0.
                parcel.writeInt(resbody.size)
                for (product in resbody) {
                        product.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<RecentlyViewedProductResponse> {
                override fun createFromParcel(parcel: Parcel): RecentlyViewedProductResponse {
                        val size = parcel.readInt()
                        // Reading exactly size products leaves the parcel positioned after the
                        // list. For example, a count of 2 reads two full product blocks, each with
                        // its own markers.
                        val list = ArrayList<RecentlyViewedProduct>(size)
                        for (i in 0 until size) {
                                list.add(RecentlyViewedProduct.CREATOR.createFromParcel(parcel))
                        }
                        return RecentlyViewedProductResponse(list)
                }

                override fun newArray(size: Int): Array<RecentlyViewedProductResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
