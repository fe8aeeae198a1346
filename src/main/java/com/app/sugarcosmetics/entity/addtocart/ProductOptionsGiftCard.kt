/*
 * Parcels a gift card's optional name and email as two nullable strings, written and read back in
 * the same order.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class ProductOptionsGiftCard(var name: String? = null, var email: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // name must be written before email, because createFromParcel reads them positionally;
            // swapping either side swaps the values.
            writeString(name)
            writeString(email)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionsGiftCard> {
        override fun createFromParcel(parcel: Parcel): ProductOptionsGiftCard {
            return ProductOptionsGiftCard(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductOptionsGiftCard?> {
            return arrayOfNulls(size)
        }
    }
}
