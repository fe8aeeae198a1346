/*
 * Wraps a required HomeScreenResponse for Parcel transport and passes all writing and reading on
 * to that type.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class HomeResponseMainBody(

    var resbody: HomeScreenResponse

):
    SugarResponse(),
    Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<HomeResponseMainBody> {
                // No presence marker is read here, so the parcel must hold exactly the layout that
                // HomeScreenResponse.writeToParcel produced, starting at the current position.
                override fun createFromParcel(parcel: Parcel): HomeResponseMainBody {
                    return HomeResponseMainBody(
                       HomeScreenResponse.CREATOR.createFromParcel(parcel))

                }
                override fun newArray(size: Int): Array<HomeResponseMainBody?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // resbody cannot be null by its type, which is why no 0/1 marker is written before it.
        resbody.writeToParcel(dest, flags)
    }
}
