/*
 * Pairs an optional product with optional offer text and makes the pair parcelable. The product is
 * written inline through its own writeToParcel behind a 1/0 marker, so createFromParcel must read
 * it through Product.CREATOR before the string.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.product.Product

data class UpSell(
    val product_json: Product? = null,
    val offer_text: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product_json?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // writeString accepts null directly, so offer_text needs no marker.
        parcel.writeString(offer_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpSell> {
        override fun createFromParcel(parcel: Parcel): UpSell {
            return UpSell(
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpSell?> {
            return arrayOfNulls(size)
        }
    }


}
