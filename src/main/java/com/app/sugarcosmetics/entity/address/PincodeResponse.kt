/*
 * Response whose resbody holds a PincodeResponseBody. It parcels that one value with the
 * type-tagged writeValue/readValue pair rather than a fixed field layout.
 */
package com.app.sugarcosmetics.entity.address

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class PincodeResponse(


        var resbody: PincodeResponseBody? = null
) : SugarResponse(), Parcelable
{
        companion object CREATOR : Parcelable.Creator<PincodeResponse> {
                override fun createFromParcel(parcel: Parcel): PincodeResponse {
                        return PincodeResponse(parcel)
                }

                override fun newArray(size: Int): Array<PincodeResponse?> {
                        return arrayOfNulls(size)
                }
        }

        // readValue uses this class's loader to rebuild the tagged value, and the result is cast
        // back to PincodeResponseBody. A null written by writeValue reads back as null.
        constructor(parcel: Parcel) : this(
                parcel.readValue(PincodeResponse::class.java.classLoader) as PincodeResponseBody?
        ) {
        }

        // resbody must be a type Parcel.writeValue supports, such as null, String,
        // List, Map or Parcelable. Any other type makes writeValue throw.
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeValue(resbody)
        }

        // Returning 0 declares that the parcel carries no file descriptors.
        override fun describeContents(): Int {
                return 0
        }
}
