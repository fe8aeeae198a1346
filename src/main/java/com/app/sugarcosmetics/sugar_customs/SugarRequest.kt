/*
 * A base request that carries the customer id and device id and can be passed between Android
 * components as a Parcelable.
 */
package com.app.sugarcosmetics.sugar_customs

import android.os.Parcel
import android.os.Parcelable
import app.session2.UserSession

open class SugarRequest(
    var customer_id: Long? = null,
    var device_id: String? = null
) : Parcelable {
    init {
        // toLongOrNull gives null when the session token is absent or not numeric.
        customer_id = UserSession.sessionToken?.toLongOrNull()
        device_id = UserSession.androidId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker comes before the id so that null can be told apart. For example, id 42
        // writes 1 then 42, and null writes only 0. createFromParcel reads in this same order.
        if (customer_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(customer_id!!)
        }
        parcel.writeString(device_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SugarRequest> {
        override fun createFromParcel(parcel: Parcel): SugarRequest {
            return SugarRequest(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SugarRequest?> {
            return arrayOfNulls(size)
        }
    }
}
