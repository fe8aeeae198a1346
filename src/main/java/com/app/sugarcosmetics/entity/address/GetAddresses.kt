/*
 * Response carrying a list of Address objects in resbody. It parcels them by hand: a presence
 * flag, then a count, then each Address in its own parcel format.
 */
package com.app.sugarcosmetics.entity.address

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class GetAddresses(

        var resbody: ArrayList<Address>? = null

) : SugarResponse(), Parcelable
{
        companion object CREATOR : Parcelable.Creator<GetAddresses> {
                override fun createFromParcel(parcel: Parcel): GetAddresses {
                        return GetAddresses(parcel)
                }

                override fun newArray(size: Int): Array<GetAddresses?> {
                        return arrayOfNulls(size)
                }
        }

        // A null list is the single int 0. Otherwise a 1 and a count follow, and the loop reads
        // that many Address records through Address.CREATOR. For example, the ints 1, 2 rebuild a
        // two-element list, and 1, 0 rebuilds an empty list, not null.
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else ArrayList<Address>().apply { var sz = parcel.readInt(); while (sz-- > 0) add(Address.CREATOR.createFromParcel(parcel)) }
        ) {
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                if (resbody == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(resbody!!.size)
                        // Each element writes itself, so its is_Edited value is not carried
                        // across.
                        resbody!!.forEach { it.writeToParcel(out, flags) }
                }
        }

        override fun describeContents(): Int {
                return 0
        }

}
