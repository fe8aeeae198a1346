/*
 * Response holding an optional cart count, parceled as a presence flag followed by the count only
 * when there is one.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarResponse

@Keep
data class CartQuantityResponse(val cart_count : Int?)
    : SugarResponse(), Parcelable {
    /**
     * The first int is the flag and the second is the count; for example, 1 then 3 gives 3, while
     * a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null count writes only 0, and a count of 3 writes 1 then 3, matching what the parcel
        // constructor reads.
        if (cart_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cart_count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartQuantityResponse> {
        override fun createFromParcel(parcel: Parcel): CartQuantityResponse {
            return CartQuantityResponse(parcel)
        }

        override fun newArray(size: Int): Array<CartQuantityResponse?> {
            return arrayOfNulls(size)
        }
    }

}
