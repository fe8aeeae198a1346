/*
 * Holds five optional referral texts (banner copy, terms and a message) and makes them Parcelable
 * so they can be passed in a Bundle or Intent. The secondary constructor reads the strings back in
 * the same order that writeToParcel writes them.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

data class Config(
    val Banner_Referral_Instruction: String?,
    val Banner_Referral_Status: String?,
    val Banner_Referral_GetStarted: String?,
    val termsAndConditions: String?,
    val message: String?,
) : Parcelable {
    /**
     * Reads the five strings in declaration order. Reordering either this or writeToParcel shifts
     * every field, and null strings come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Banner_Referral_Instruction)
        parcel.writeString(Banner_Referral_Status)
        parcel.writeString(Banner_Referral_GetStarted)
        parcel.writeString(termsAndConditions)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
