/*
 * Response holding an optional Cart, parceled as a 0/1 presence flag followed by the cart's own
 * fields when present. The parcel constructor and the CREATOR read the flag back in the same order
 * that writeToParcel wrote it.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarResponse

@Keep
data class CartDetailResponse(var resbody : Cart?)
    : SugarResponse(), Parcelable {
    /**
     * A flag of 0 restores a null cart; any other value lets Cart.CREATOR read the cart's fields
     * that follow.
     */
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else Cart.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // resbody is a mutable property, so a local copy is needed for the null check to
        // smart-cast.
        val resbody = this.resbody
        if (resbody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resbody.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<CartDetailResponse> {
        override fun createFromParcel(parcel: Parcel): CartDetailResponse {
            return CartDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<CartDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
