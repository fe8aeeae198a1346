/*
 * Request for a page of a collection, giving handle, count, skip, sort and an optional filter,
 * parcelled field by field in the order createFromParcel reads them back. The init block runs on
 * every construction, including the one inside createFromParcel.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.session2.UserSession

data class CollectionInput(
    var collection_handle:String? = null,
    var count:Int? = null,
    var skip:Int? = null,
    var sort:String? = null,
    var filter: TextFacets? = null
): SugarRequest() {
    init {
        // customer_id comes from the session token converted with toLong, or null when there is no
        // token; a token that is not a decimal number makes toLong throw NumberFormatException.
        customer_id = UserSession.getSessionToken()?.toLong()
        device_id = null
    }

    /**
     * Only the five constructor fields are written; customer_id and device_id are not, so a
     * rebuilt instance takes them from the session again in init.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collection_handle)
        // Nullable values are preceded by a 0/1 presence flag
        val count = count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        val skip = skip
        if (skip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skip)
        }
        parcel.writeString(sort)
        val filter = filter
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CollectionInput> {
        override fun createFromParcel(parcel: Parcel): CollectionInput {
            return CollectionInput(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) TextFacets.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CollectionInput?> {
            return arrayOfNulls(size)
        }
    }
}
