package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Carries the cart count that Gson maps from the JSON key cart_count, and parcels it as a presence
 * flag followed by the value.
 */
data class Resbody(
    @SerializedName("cart_count") val cartCount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (cartCount == null) writeInt(0) else {
            writeInt(1)
            // cartCount is a val, so the null check above smart-casts it to Int here without
            // needing !!.
            writeInt(cartCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<Resbody> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Resbody(
                if (readInt() == 0) null else readInt(),
            )
        }

        override fun newArray(size: Int): Array<Resbody?> = arrayOfNulls(size)
    }
}
