/*
 * Holds a list of sections plus a total count and makes them Parcelable. writeToParcel emits a
 * presence flag, the list size and then each entry behind its own flag. createFromParcel reads the
 * same sequence back, rebuilding the list with null entries kept in place.
 */
package com.app.sugarcosmetics.entity.homeV2

import android.os.Parcel
import android.os.Parcelable

data class Resbody(
    val sections: ArrayList<Section?>?,
    val totalSectionCount: Int?
) : Parcelable {

    // Nullable values and list entries are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: sections [A, null] with count 2 write 1, 2, 1, A's fields, 0, then 1, 2.
            parcel.writeInt(sections.size)
            for (section in sections) {
                if (section == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    section.writeToParcel(parcel, flags)
                }
            }
        }
        if (totalSectionCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalSectionCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Resbody> {
        override fun createFromParcel(parcel: Parcel): Resbody {
            val sections: ArrayList<Section?>?
            if (parcel.readInt() == 0) {
                sections = null
            } else {
                val size = parcel.readInt()
                // The stored size sets the capacity, and exactly that many entries are read, so
                // the count flag that follows lines up.
                sections = ArrayList(size)
                for (i in 0 until size) {
                    sections.add(if (parcel.readInt() == 0) null else Section.CREATOR.createFromParcel(parcel))
                }
            }
            val totalSectionCount = if (parcel.readInt() != 0) parcel.readInt() else null
            return Resbody(sections, totalSectionCount)
        }

        override fun newArray(size: Int): Array<Resbody?> {
            return arrayOfNulls(size)
        }
    }
}
