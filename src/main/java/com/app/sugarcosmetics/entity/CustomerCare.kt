/*
 * Response wrapping a body of three required strings for call, mail and working days. The outer
 * class parcels the body's strings directly, with no presence flag, and CREATOR reads them back
 * through Resbody.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarResponse

@Keep
data class CustomerCare(var resbody: Resbody) : SugarResponse(), Parcelable {
    @Keep
    data class Resbody(
            var call: String,
            var mail: String,
            var working_days: String) : Parcelable {
        /**
         * A null string in the parcel makes readString()!! throw, since every field is non-null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(call)
            parcel.writeString(mail)
            parcel.writeString(working_days)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Resbody> {
            override fun createFromParcel(parcel: Parcel): Resbody {
                return Resbody(parcel)
            }

            override fun newArray(size: Int): Array<Resbody?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No flag is written because resbody cannot be null; the parcel holds just call, mail and
        // working_days.
        resbody.writeToParcel(parcel, flags)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<CustomerCare> {
        override fun createFromParcel(parcel: Parcel): CustomerCare {
            // Reads the three strings that writeToParcel wrote straight into the parcel.
            return CustomerCare(Resbody.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CustomerCare?> {
            return arrayOfNulls(size)
        }
    }
}
