/*
 * Request body naming the address to delete by its id. Through Parcelable it travels as a presence
 * int followed by the Long when the id is set.
 */
package com.app.sugarcosmetics.entity.address

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class DeleteAddress(

        var id: Long?

) : SugarRequest(), Parcelable
{
        companion object CREATOR : Parcelable.Creator<DeleteAddress> {
                override fun createFromParcel(parcel: Parcel): DeleteAddress {
                        return DeleteAddress(parcel)
                }

                override fun newArray(size: Int): Array<DeleteAddress?> {
                        return arrayOfNulls(size)
                }
        }

        // A flag of 0 yields a null id without reading further, so a null id costs one int in the
        // parcel.
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readLong()
        ) {
        }

        // Must mirror the Parcel constructor: 0 for null, or 1 then the id as a Long.
        override fun writeToParcel(out: Parcel, flags: Int) {
                if (id == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeLong(id!!)
                }
        }

}
