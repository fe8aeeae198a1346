/*
 * A response whose resbody is typed Any?, so it can hold any value or null, and callers must check
 * or cast its type before use. The object parcels through JsonParcel.
 */
package com.app.sugarcosmetics.entity.notifyme

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to a notify-me (back in stock) request.
 */
data class NotifyProductResponse(
    var resbody: Any? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Returns 0, since no special objects go into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotifyProductResponse> {
        override fun createFromParcel(parcel: Parcel): NotifyProductResponse = JsonParcel.read(parcel, NotifyProductResponse::class.java)
        override fun newArray(size: Int): Array<NotifyProductResponse?> = arrayOfNulls(size)
    }
}
