package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Wraps one optional Product as the product screen response and parcels it inline behind a
 * presence flag; a 0 flag means no Product data follows.
 */
data class ProductScreenResponse(var resbody: Product? = null)  : SugarResponse(),Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (resbody == null) writeInt(0) else {
            writeInt(1)
            // Product writes straight into this parcel, so Product.CREATOR in createFromParcel
            // must consume exactly what Product.writeToParcel writes, or every later read shifts.
            resbody!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductScreenResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ProductScreenResponse(
                if (readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ProductScreenResponse?> = arrayOfNulls(size)
    }
}
