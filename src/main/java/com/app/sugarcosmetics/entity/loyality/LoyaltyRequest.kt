/*
 * Request body for a loyalty call carrying a business id that defaults to "1", parcelled as a
 * single nullable string.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class LoyaltyRequest(
var business_id: String? = "1",
) : SugarRequest(), Parcelable {
    /**
     * Reads back the single string; a null id stays null instead of reverting to the default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(business_id)
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRequest> {
        override fun createFromParcel(parcel: Parcel): LoyaltyRequest {
            return LoyaltyRequest(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
