/*
 * Holds one reward tier's title, level, trigger value, offer text and image string, and
 * round-trips them through a Parcel. Strings are written directly, while each nullable long is
 * preceded by a 0 or 1 marker so null survives the trip.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable

data class Current_rewards(
val title: String?,
val level: Long?,
val triggerVal: Long?,
val offerText: String?,
val images: String?
): Parcelable {
    // Nullable longs are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Write order here must mirror the Parcel constructor; for example level = 3 writes int 1 then
     * long 3, while a null level writes only int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(level)
        }
        if (triggerVal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(triggerVal)
        }
        parcel.writeString(offerText)
        parcel.writeString(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Current_rewards> {
        override fun createFromParcel(parcel: Parcel): Current_rewards {
            return Current_rewards(parcel)
        }

        override fun newArray(size: Int): Array<Current_rewards?> {
            return arrayOfNulls(size)
        }
    }
}
