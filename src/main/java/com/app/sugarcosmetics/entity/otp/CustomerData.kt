/*
 * Holds a customer's id and email as nullable strings and makes them Parcelable, so the Parcel
 * constructor and writeToParcel must handle the two strings in the same order.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable

data class CustomerData(
    val id: String?,
    val email: String?
): Parcelable {
    /**
     * Reads id first and then email, matching writeToParcel; swapping either side would put the
     * email into id.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(email)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerData> = object : Parcelable.Creator<CustomerData> {
            override fun createFromParcel(source: Parcel): CustomerData = CustomerData(source)
            override fun newArray(size: Int): Array<CustomerData?> = arrayOfNulls(size)
        }
    }
}
