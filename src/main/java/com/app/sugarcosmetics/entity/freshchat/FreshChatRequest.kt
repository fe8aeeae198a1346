/*
 * Holds a request body with one nullable String, restore_id. It extends SugarRequest and is
 * parceled whole through JsonParcel.
 */
package com.app.sugarcosmetics.entity.freshchat

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Saves the chat restore id of the signed-in customer.
 */
data class FreshChatRequest(
    var restore_id: String? = null
) : SugarRequest() {
    /**
     * Writes the request through JsonParcel.write; the flags argument is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreshChatRequest> {
        /**
         * Rebuilds the request with JsonParcel.read, which must mirror writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): FreshChatRequest = JsonParcel.read(parcel, FreshChatRequest::class.java)
        override fun newArray(size: Int): Array<FreshChatRequest?> = arrayOfNulls(size)
    }
}
