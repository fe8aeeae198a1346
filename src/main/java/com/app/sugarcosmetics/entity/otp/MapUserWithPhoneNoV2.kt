/*
 * Request that links a phone number to a customer, carrying a signature and OTP as well, and can
 * be passed through a Parcel. When it is built, the string customer id moves into the inherited
 * Long customer_id. writeToParcel therefore writes customer_id back as a string, and the Parcel
 * constructor sends it through the same conversion.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class MapUserWithPhoneNoV2(
        val phone_no: String?,
        val transactionId: String?,
        var customerId: String?,
        var signature: String?,
        var otp: String?,
        val whatsappOpt: Int? = Constants.whatsappUpdateEnabled
                             ): SugarRequest(), Parcelable {

    init {
        customer_id = customerId?.toLong()
        customerId = null
    }


    /**
     * The read order must match writeToParcel. For whatsappOpt the first int is a presence flag: 0
     * gives null, and otherwise the next int is the value.
     */
    constructor(source: Parcel) : this(
        source.readString() ,
        source.readString() ,
        source.readString() ,
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phone_no)
        writeString(transactionId)
        // Uses customer_id because init has already cleared customerId; for example, "42" becomes
        // 42L and is written back as "42".
        writeString(customer_id?.toString())
        writeString(signature)
        writeString(otp)
        // a presence flag precedes the value
        if (whatsappOpt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(whatsappOpt)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapUserWithPhoneNoV2> = object : Parcelable.Creator<MapUserWithPhoneNoV2> {
            override fun createFromParcel(source: Parcel): MapUserWithPhoneNoV2 = MapUserWithPhoneNoV2(source)
            override fun newArray(size: Int): Array<MapUserWithPhoneNoV2?> = arrayOfNulls(size)
        }
    }
}
