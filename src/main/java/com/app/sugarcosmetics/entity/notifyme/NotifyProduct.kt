/*
 * Carries a product's title, handle, id and variant together with an email for a notify-me
 * request, and turns them into an Android Parcel and back. writeToParcel and the CREATOR companion
 * must use the same field order, and the nullable product_id is written as a presence flag
 * followed by its value.
 */
package com.app.sugarcosmetics.entity.notifyme

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class NotifyProduct(
    val product_title: String?,
    val handle: String?,
    val product_id: Long?,
    val email: String?,
    val variant_title: String?
) : SugarRequest() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_title)
        parcel.writeString(handle)
        // Writes 1 and then the id, or just 0 when the id is null, so createFromParcel knows
        // whether a long follows.
        parcel.writeInt(product_id?.let { 1 } ?: 0)
        if (product_id != null) {
            parcel.writeLong(product_id)
        }
        parcel.writeString(email)
        parcel.writeString(variant_title)
    }

    companion object CREATOR : Parcelable.Creator<NotifyProduct> {
        override fun createFromParcel(parcel: Parcel): NotifyProduct {
            return NotifyProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotifyProduct?> {
            return arrayOfNulls(size)
        }
    }
}
