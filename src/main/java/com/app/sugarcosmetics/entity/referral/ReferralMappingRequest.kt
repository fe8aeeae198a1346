/*
 * Request carrying a referral code and a device id, parceled as two strings in field order.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.session2.UserSession

data class ReferralMappingRequest(var referralCode: String?,
                                  var deviceId: String? = UserSession.getAndroidId()): SugarRequest() {
    init {
        // Clears the inherited device_id field, so only the deviceId property is written to the
        // parcel.
        device_id = null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referralCode)
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<ReferralMappingRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralMappingRequest {
            // Arguments follow the write order, with the referral code first and then the device
            // id.
            return ReferralMappingRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralMappingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
