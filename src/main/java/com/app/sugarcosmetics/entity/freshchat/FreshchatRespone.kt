/*
 * Holds the reply to saving a restore id, with resbody as a nullable String over SugarResponse.
 * The object is Parcelable through JsonParcel.
 */
package com.app.sugarcosmetics.entity.freshchat

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to saving the chat restore id.
 */
data class FreshchatRespone(
    var resbody: String? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the whole response through JsonParcel.write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreshchatRespone> {
        /**
         * Reads back with JsonParcel.read for FreshchatRespone::class.java, so the misspelled
         * class name must stay the same on both sides.
         */
        override fun createFromParcel(parcel: Parcel): FreshchatRespone = JsonParcel.read(parcel, FreshchatRespone::class.java)
        override fun newArray(size: Int): Array<FreshchatRespone?> = arrayOfNulls(size)
    }
}
