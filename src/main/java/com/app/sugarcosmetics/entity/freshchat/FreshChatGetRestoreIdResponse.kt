/*
 * Carries a SugarResponse whose resbody is a FreshChatRestore holding customer_id and restore_id.
 * Both the response and its body parcel through JsonParcel, so the nested object travels with it.
 */
package com.app.sugarcosmetics.entity.freshchat

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The chat restore id stored for the customer.
 */
data class FreshChatGetRestoreIdResponse(
    var resbody: FreshChatRestore? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response and its nested FreshChatRestore in a single JsonParcel.write call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreshChatGetRestoreIdResponse> {
        /**
         * Reads back with JsonParcel.read for FreshChatGetRestoreIdResponse::class.java.
         */
        override fun createFromParcel(parcel: Parcel): FreshChatGetRestoreIdResponse = JsonParcel.read(parcel, FreshChatGetRestoreIdResponse::class.java)
        override fun newArray(size: Int): Array<FreshChatGetRestoreIdResponse?> = arrayOfNulls(size)
    }
}
