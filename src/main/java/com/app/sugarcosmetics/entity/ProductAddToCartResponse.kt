package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Result of adding a product to the cart: bag count, offer text and whether an offer was applied.
 * Parcelling writes only these three properties, and each nullable Int or Boolean is preceded by a
 * presence flag.
 */
data class ProductAddToCartResponse(var bag_quantity: Int? = 0,var offerText: String?,var isOfferApplied:Boolean? = false) : SugarResponse(),
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (bag_quantity == null) writeInt(0) else {
            writeInt(1)
            writeInt(bag_quantity!!)
        }
        writeString(offerText)
        if (isOfferApplied == null) writeInt(0) else {
            writeInt(1)
            // The Boolean is stored as an int after its flag. False writes 1 then 0 and reads back
            // as readInt()!=0, which is false. Null writes just 0.
            writeInt((if (isOfferApplied == true) 1 else 0));
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductAddToCartResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ProductAddToCartResponse(
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<ProductAddToCartResponse?> = arrayOfNulls(size)
    }
}
