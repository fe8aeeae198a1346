/*
 * Holds the user and session fields returned after OTP verification, including the phone, customer
 * records, tokens and id, and flattens them to a Parcel. writeString handles null strings by
 * itself, while the list and the Long id each need an explicit 0/1 flag. The Parcel constructor
 * reads every field in exactly the order writeToParcel writes them.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable

data class VerifyOTPResponsebody(
    var phone: String? = null,
    val customerData: ArrayList<CustomerData>? = null,
    val secret: String? = null,
    var email : String? = null,
    var first_name : String? = null,
    var id : Long? = null,
    var last_name : String? = null,
    var refresh_token : String? = null,
    var token : String? = null,
    var transactionId : String? = null
) : Parcelable {
    /**
     * Reads run left to right and must mirror writeToParcel. Moving one field on only one side
     * shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // presence flag, then size, then each item
        if (parcel.readInt() == 0) null else {
            // For example, two records are stored as 1, then 2, then record one and record two.
            // The size also sets the list's initial capacity.
            val size = parcel.readInt()
            ArrayList<CustomerData>(size).apply {
                repeat(size) { add(CustomerData.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        if (customerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items because the items carry no terminator, and the
            // reader needs it to know how many CustomerData entries to rebuild.
            parcel.writeInt(customerData.size)
            for (data in customerData) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(secret)
        parcel.writeString(email)
        parcel.writeString(first_name)
        // id is a mutable property, so it is copied to a local first. The null check then
        // smart-casts the local to Long for writeLong.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(last_name)
        parcel.writeString(refresh_token)
        parcel.writeString(token)
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyOTPResponsebody> {
        override fun createFromParcel(parcel: Parcel): VerifyOTPResponsebody {
            return VerifyOTPResponsebody(parcel)
        }

        override fun newArray(size: Int): Array<VerifyOTPResponsebody?> {
            return arrayOfNulls(size)
        }
    }
}
