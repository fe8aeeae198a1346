/*
 * Wraps a value, a type label and an int logo for Parcel transport, writing them in the order
 * Value, Type, logo and reading them back in that same order.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable

data class Help(val Value:String, val Type:String, val logo: Int): Parcelable{
    companion object{
        @JvmField
        val CREATOR = object :Parcelable.Creator<Help>{
            override fun createFromParcel(parcel: Parcel): Help {
                // The !! throws if either string was stored as null.
                return Help(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Help?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Value)
        dest.writeString(Type)
        dest.writeInt(logo)
    }
}
