/*
 * Wraps a collection reply (status id, message, the Collection body in resbody and a UI status
 * enum), written to a Parcel and rebuilt in the same field order. The body is handed to
 * Collection's own parcel code, so its layout sits nested inside this one.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.constants.Constants

data class CollectionResponse(
    var statusId:Int? = null,
    var message: String? = null,
    var resbody:Collection? = null,
    var statusForUI: Constants.Status? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        val statusId = statusId
        if (statusId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusId)
        }
        parcel.writeString(message)
        val resbody = resbody
        if (resbody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resbody.writeToParcel(parcel, flags)
        }
        val statusForUI = statusForUI
        if (statusForUI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels as its constant name; on reading, valueOf throws
            // IllegalArgumentException if no Constants.Status constant has that name.
            parcel.writeString(statusForUI.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionResponse {
            // When the status flag is nonzero, the following string is asserted non-null with !!
            // before valueOf, so a null there throws NullPointerException.
            return CollectionResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Collection.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Constants.Status.valueOf(parcel.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<CollectionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
