/*
 * Wraps an OffersResbody as resbody inside a SugarResponse subtype that is also Parcelable.
 * Reading the offers means going through resbody, which may be null.
 */
package com.app.sugarcosmetics.entity.new_offer

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The offers answer: offers for this customer and general ones.
 */
data class ResponseDTO(
    var resbody: OffersResbody? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseDTO> {
        /**
         * Mirrors writeToParcel: JsonParcel.read with ResponseDTO's class rebuilds the object.
         */
        override fun createFromParcel(parcel: Parcel): ResponseDTO = JsonParcel.read(parcel, ResponseDTO::class.java)
        override fun newArray(size: Int): Array<ResponseDTO?> = arrayOfNulls(size)
    }
}
