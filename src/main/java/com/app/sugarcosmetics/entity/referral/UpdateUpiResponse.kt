/*
 * Answers the save of a referral UPI id. The body is typed as UpdateUpiRequest, so the response
 * reuses the request's shape.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to saving the UPI id referral rewards go to.
 */
data class UpdateUpiResponse(
    var resbody: UpdateUpiRequest? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response and its body through JsonParcel; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Parcelable can find it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<UpdateUpiResponse> {
        /**
         * Rebuilds the response with JsonParcel.read, paired with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UpdateUpiResponse = JsonParcel.read(parcel, UpdateUpiResponse::class.java)
        override fun newArray(size: Int): Array<UpdateUpiResponse?> = arrayOfNulls(size)
    }
}
