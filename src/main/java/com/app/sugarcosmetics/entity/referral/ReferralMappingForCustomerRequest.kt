/*
 * Request carrying a GUID with device and customer identifiers, built on SugarRequest and parceled
 * as three strings.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.session2.UserSession

/**
 * deviceId and customerId default to values read from UserSession at construction, so passing only
 * GUID fills them from the session.
 */
data class ReferralMappingForCustomerRequest constructor(
    var GUID: String?, var deviceId: String? = UserSession.getAndroidId(),
    var customerId: String? = UserSession.getSessionToken()
) :
    SugarRequest(){
    companion object CREATOR : Parcelable.Creator<ReferralMappingForCustomerRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralMappingForCustomerRequest {
            // Reads in the same order that writeToParcel writes, so the two must change together.
            return ReferralMappingForCustomerRequest(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferralMappingForCustomerRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GUID)
        parcel.writeString(deviceId)
        parcel.writeString(customerId)
    }
}
