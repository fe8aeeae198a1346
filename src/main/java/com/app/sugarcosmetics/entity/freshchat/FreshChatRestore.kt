/*
 * Pairs a customer_id with a restore_id, both nullable Strings. FreshChatGetRestoreIdResponse
 * nests it as its resbody.
 */
package com.app.sugarcosmetics.entity.freshchat

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The stored chat restore id.
 */
data class FreshChatRestore(
    var customer_id: String? = null,
    var restore_id: String? = null
) : Parcelable {
    /**
     * Writes both ids through JsonParcel.write; createFromParcel reads them back with
     * JsonParcel.read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FreshChatRestore> {
        override fun createFromParcel(parcel: Parcel): FreshChatRestore = JsonParcel.read(parcel, FreshChatRestore::class.java)
        override fun newArray(size: Int): Array<FreshChatRestore?> = arrayOfNulls(size)
    }
}
