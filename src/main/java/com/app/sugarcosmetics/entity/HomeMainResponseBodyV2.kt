/*
 * Carries an optional Resbody and an optional UI status and writes both to a Parcel. Each one sits
 * behind an int presence marker that writeToParcel writes and CREATOR checks in the same order.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.homeV2.Resbody
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class HomeMainResponseBodyV2(

    val resbody: Resbody? = null,
    var statusForUI: Constants.Status? = null

) : SugarResponse(),
    Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<HomeMainResponseBodyV2> {
                override fun createFromParcel(parcel: Parcel): HomeMainResponseBodyV2 {
                    return HomeMainResponseBodyV2(
                        if (parcel.readInt() == 0) {
                            null
                        } else Resbody.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else Constants.Status.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<HomeMainResponseBodyV2?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The status is written as its enum name and restored with Constants.Status.valueOf, so
     * renaming an enum constant makes an older stored name fail with IllegalArgumentException. A
     * present status writes 1 and then its name; an absent one writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (resbody == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            resbody!!.writeToParcel(dest, flags)
        }
        if (statusForUI == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(statusForUI!!.name)
        }
    }
}
