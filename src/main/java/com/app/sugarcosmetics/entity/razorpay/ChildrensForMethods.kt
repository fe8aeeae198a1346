/*
 * Holds ten optional strings and one optional Int, and makes them Parcelable so an instance can be
 * written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and the CREATOR companion rebuilds instances through that
 * constructor.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable

data class ChildrensForMethods (
    var packageName : String? = null,
    var iconBase64 : String?= null,
    var appName : String?= null,
    var token : String?= null,
    var last4 : Int?= null,
    var walletKey : String?= null,
    var bankTitle : String?= null,
    var bankKey : String?= null,
    var network : String?= null,
    var description : String?= null
    ) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(iconBase64)
        parcel.writeString(appName)
        parcel.writeString(token)
        // last4 is written as a presence flag followed by its value, so null writes a single 0 and
        // 1234 writes 1 then 1234. The constructor reads the flag first.
        if (last4 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(last4!!.toInt())
        }
        parcel.writeString(walletKey)
        parcel.writeString(bankTitle)
        parcel.writeString(bankKey)
        parcel.writeString(network)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildrensForMethods> {
        override fun createFromParcel(parcel: Parcel): ChildrensForMethods {
            return ChildrensForMethods(parcel)
        }

        override fun newArray(size: Int): Array<ChildrensForMethods?> {
            return arrayOfNulls(size)
        }
    }

}
