/*
 * Holds an offer's code, texts, image and link strings, a Double min_amount and terms. It has the
 * same eight fields as GeneralOffersDTO, and OffersResbody keeps the two kinds in separate lists.
 */
package com.app.sugarcosmetics.entity.new_offer

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An offer made for this customer.
 */
data class ForYouDTO(
    var code: String? = null,
    var title: String? = null,
    var description: String? = null,
    var discountType: String? = null,
    var offers_img_url: String? = null,
    var min_amount: Double? = null,
    var tnc: String? = null,
    var offers_alink_url: String? = null
) : Parcelable {
    /**
     * Delegates to JsonParcel with the whole object; no per-field writes live here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForYouDTO> {
        override fun createFromParcel(parcel: Parcel): ForYouDTO = JsonParcel.read(parcel, ForYouDTO::class.java)
        override fun newArray(size: Int): Array<ForYouDTO?> = arrayOfNulls(size)
    }
}
