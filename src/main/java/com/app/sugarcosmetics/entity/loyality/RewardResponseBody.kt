/*
 * Wraps one nullable RewardResbody as resbody in a Parcelable response. Because resbody may be
 * null, readers must check it before reaching the loyalty data.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's loyalty status.
 */
data class RewardResponseBody(
    var resbody: RewardResbody? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because Android finds a parcel creator through a static field
     * of that name.
     */
    companion object CREATOR : Parcelable.Creator<RewardResponseBody> {
        override fun createFromParcel(parcel: Parcel): RewardResponseBody = JsonParcel.read(parcel, RewardResponseBody::class.java)
        override fun newArray(size: Int): Array<RewardResponseBody?> = arrayOfNulls(size)
    }
}
