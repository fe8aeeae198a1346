/*
 * Carries a force-update flag and a minimum version number across an Android Parcel. Each nullable
 * field is written as a presence int followed by its value, so null survives the round trip. The
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseRemoteConfigObject(
    var force_update_required: Boolean? = null,
    var minimum_version: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FirebaseRemoteConfigObject> {
        override fun createFromParcel(parcel: Parcel): FirebaseRemoteConfigObject {
            return FirebaseRemoteConfigObject(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseRemoteConfigObject?> {
            return arrayOfNulls(size)
        }
    }

    protected constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let {
            // A 0 marker yields null without reading a value, while the ints 1,42 give
            // minimum_version 42.
            if (it == 0) null else parcel.readInt()
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            force_update_required?.apply {
                writeInt(1)
                writeInt(if (force_update_required!!) 1 else 0)
            } ?: writeInt(0)

            minimum_version?.apply {
                writeInt(1)
                writeInt(minimum_version!!)
            } ?: writeInt(0)
        }
    }
}
