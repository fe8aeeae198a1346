/*
 * Carries promotion data for a product through a Parcel, with every field nullable. Each nullable
 * Int is written as a 0/1 marker int, followed by the value only when present. Strings and string
 * lists use Parcel's own null encoding. createFromParcel must read in the same order as
 * writeToParcel.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

data class Offer(
    val promotionType: String?,
    val priority: Int?,
    val promotionId: Int?,
    val tnc: String?,
    val prerequisite_variant_id: List<String>?,
    val variants_id: List<String>?,
    val productOfferText: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promotionType)
        // For example, a priority of 3 writes 1 then 3, while null writes only 0.
        if (priority == null) {
            parcel.writeInt(0) // Null
        } else {
            parcel.writeInt(1) // Non-null
            parcel.writeInt(priority)
        }
        if (promotionId == null) {
            parcel.writeInt(0) // Null
        } else {
            parcel.writeInt(1) // Non-null
            parcel.writeInt(promotionId)
        }
        parcel.writeString(tnc)
        // Parcel handles a null list itself, and createStringArrayList gives null back for it.
        parcel.writeStringList(prerequisite_variant_id)
        parcel.writeStringList(variants_id)
        parcel.writeString(productOfferText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // Each conditional reads the marker first, then reads the value only when the marker
            // is non-zero, keeping the read position aligned.
            return Offer(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
