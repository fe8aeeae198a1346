/*
 * Carries one home-screen section, meaning its list of content items and its display attributes,
 * across Android Parcel boundaries. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both together. The
 * list itself and each nullable Int are preceded by a 0/1 presence int. Strings rely on Parcel's
 * own null handling. ContentData elements are nested by calling their own writeToParcel and
 * CREATOR.
 */
package com.app.sugarcosmetics.entity.homeV2

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Section(
    val contentData: ArrayList<ContentData?>? = null,
    val id: Int? = null,
    val layoutType: Int? = null,
    val sequence: Int? = null,
    val title: String? = null,
    val isTitleEnabled: Int? = null,
    val backgroundImg: String? = null,
    val backgroundColor: String? = null,
    val text: String? = null,
    val contentType: Int? = null
) : Parcelable{
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else kotlin.run {
                // The length comes before the elements; for example, [a, null] is written as 1, 2,
                // 1, a's fields, 0.
                val size = parcel.readInt()
                val list = ArrayList<ContentData?>(size)
                repeat(size) {
                    // Each element has its own flag so null entries survive the trip, and
                    // ContentData must read back exactly what it wrote or every later field here
                    // is misread.
                    list.add(if (parcel.readInt() == 0) null else ContentData.CREATOR.createFromParcel(parcel))
                }
                list
            },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (contentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes after the list's presence flag and before the elements, matching the
            // order the constructor reads them.
            parcel.writeInt(contentData.size)
            for (data in contentData) {
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, flags)
                }
            }
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (layoutType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(layoutType)
        }
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        // Strings take no presence flag because writeString and readString already carry null.
        parcel.writeString(title)
        if (isTitleEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTitleEnabled)
        }
        parcel.writeString(backgroundImg)
        parcel.writeString(backgroundColor)
        parcel.writeString(text)
        if (contentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable lookup finds it as a static field on Section.
     */
    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(parcel)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
