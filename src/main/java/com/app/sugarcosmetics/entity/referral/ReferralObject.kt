/*
 * Parcelable holder for a single nullable referral code, so it can be written to and restored from
 * a Parcel.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

data class ReferralObject(val referralCode:String?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referralCode)
    }

    /**
     * Zero because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralObject> {
        override fun createFromParcel(parcel: Parcel): ReferralObject {
            // Reads back the single string that writeToParcel wrote.
            return ReferralObject(parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralObject?> {
            return arrayOfNulls(size)
        }
    }

}
