/*
 * A response whose resbody is a single nullable string, made Parcelable by delegating to
 * JsonParcel in both directions.
 */
package com.app.sugarcosmetics.entity.logout

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to a logout.
 */
data class LogOutResponse(
    var resbody: String? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LogOutResponse> {
        override fun createFromParcel(parcel: Parcel): LogOutResponse = JsonParcel.read(parcel, LogOutResponse::class.java)
        /**
         * Returns an array of the requested size with every slot null, for the framework to fill;
         * newArray(3) gives three nulls.
         */
        override fun newArray(size: Int): Array<LogOutResponse?> = arrayOfNulls(size)
    }
}
