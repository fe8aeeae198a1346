/*
 * Parcelable base for referral requests, holding a nullable customer_id filled from the user
 * session.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

import app.session2.UserSession

open class ReferralSugarRequest(var customer_id : Long? = null ) : Parcelable{
    init {
        // Runs after the constructor stores its argument, so customer_id ends as the session token
        // converted to Long, or null when the token is null.
        customer_id = UserSession.getSessionToken()?.toLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the value so that null survives the round trip
        val customerId = customer_id
        if (customerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(customerId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralSugarRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralSugarRequest {
            // A flag of 0 gives null, and any other flag reads the long that follows.
            return ReferralSugarRequest(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<ReferralSugarRequest?> {
            return arrayOfNulls(size)
        }
    }
}
