/*
 * Wraps a single nullable logo string and makes it Parcelable. writeToParcel writes just that
 * string and the Parcel constructor reads it back, so null needs no presence marker.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseSugarLogo(
    var sugarLogo:String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FirebaseSugarLogo> {
        override fun createFromParcel(parcel: Parcel): FirebaseSugarLogo {
            return FirebaseSugarLogo(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseSugarLogo?> {
            return arrayOfNulls(size)
        }
    }
    protected constructor(parcel:Parcel):this(parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sugarLogo)
    }
}
