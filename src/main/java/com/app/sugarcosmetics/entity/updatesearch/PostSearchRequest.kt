/*
 * Carries a nullable search text as a SugarRequest that can be written to an Android Parcel and
 * rebuilt from it.
 */
package com.app.sugarcosmetics.entity.updatesearch

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class PostSearchRequest(
    var search_text: String?
) : SugarRequest() {

    /**
     * Writes only search_text, and flags are ignored; createFromParcel must read fields in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(search_text)
    }

    class Creator : Parcelable.Creator<PostSearchRequest> {
        override fun createFromParcel(parcel: Parcel): PostSearchRequest {
            return PostSearchRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<PostSearchRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostSearchRequest> = Creator()
    }
}
