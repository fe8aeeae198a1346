/*
 * Wraps one Resbody as a SugarResponse that can go into an Android Parcel; both writing and
 * reading hand the whole job to Resbody, so the parcel holds exactly Resbody's layout.
 */
package com.app.sugarcosmetics.entity.urlredirect

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class RedirectDTO(
        val resbody: Resbody
): SugarResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        resbody.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedirectDTO> {
        override fun createFromParcel(parcel: Parcel): RedirectDTO {
            // Reads the parcel with Resbody's creator because writeToParcel wrote nothing but
            // Resbody's fields.
            return RedirectDTO(Resbody.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RedirectDTO?> {
            return arrayOfNulls(size)
        }
    }
}
