/*
 * Holds eight optional text fields that describe a discount allocation and passes them through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because a parcel stores no field names.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Discount_Allocations(
    var allocation_method: String? = null,
    var description: String? = null,
    var target_selection: String? = null,
    var target_type: String? = null,
    var title: String? = null,
    var type: String? = null,
    var value: String? = null,
    var value_type: String? = null
): Parcelable{
    /**
     * Writes the fields in constructor order. A null field is written as a null string and reads
     * back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(allocation_method)
        out.writeString(description)
        out.writeString(target_selection)
        out.writeString(target_type)
        out.writeString(title)
        out.writeString(type)
        out.writeString(value)
        out.writeString(value_type)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<Discount_Allocations> {
        override fun createFromParcel(parcel: Parcel): Discount_Allocations {
            // Reads the fields by position, so adding or reordering a property needs the same
            // change in writeToParcel.
            return Discount_Allocations(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<Discount_Allocations?> {
            return arrayOfNulls(size)
        }
    }
}
