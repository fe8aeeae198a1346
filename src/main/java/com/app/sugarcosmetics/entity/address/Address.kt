/*
 * Address data class holding the fields of a postal address, sent as a request body through
 * SugarRequest and passed between Android components as a Parcelable. The Parcel constructor must
 * read values in exactly the order writeToParcel writes them, so adding, removing or reordering a
 * field means changing both together. Strings go through writeString/readString, which carry null
 * on their own. Nullable Boolean and Long fields are each preceded by an int presence flag.
 */
package com.app.sugarcosmetics.entity.address

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class Address @JvmOverloads constructor(

        var address1: String? = null,

        var address2: String? = null,

        var city: String? = null,

        var country: String? = null,

        var default: Boolean? = null,

        var first_name: String? = null,

        var last_name: String? = null,

        var phone: String? = null,

        var province: String? = null,

        var zip: String? = null,

        var company: String? = null,

        var country_code: String? = null,

        var country_name: String? = null,

        var id: Long? = null,

        var name: String? = null,

        var province_code: String? = null,

        var selected: Boolean? = false,

        // Marks an address whose line was picked on the map screen; it is not parcelled.
        var is_Edited: Boolean? = null

) : SugarRequest(), Parcelable
{
        // Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
        // it rebuilds an Address from a Parcel.
        companion object CREATOR : Parcelable.Creator<Address> {
                override fun createFromParcel(parcel: Parcel): Address {
                        return Address(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null, for the framework
                 * to fill.
                 */
                override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                }
        }

        // Reads the fields in write order and leaves is_Edited at its default of null. For each
        // nullable Boolean, a flag of 0 means null and no value int follows. So default = true
        // arrives as the ints 1, 1 and reads back as true. A null selected stays null here rather
        // than taking the false default.
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(address1)
                out.writeString(address2)
                out.writeString(city)
                out.writeString(country)
                // A 0 flag alone encodes null. Otherwise a 1 flag is followed by 1 or 0 for the
                // value, which the Parcel constructor decodes in the same order.
                if (default == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(if(default!!) 1 else 0)
                }
                out.writeString(first_name)
                out.writeString(last_name)
                out.writeString(phone)
                out.writeString(province)
                out.writeString(zip)
                out.writeString(company)
                out.writeString(country_code)
                out.writeString(country_name)
                // The presence flag comes first so the reader knows whether a Long follows.
                if (id == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeLong(id!!)
                }
                out.writeString(name)
                out.writeString(province_code)
                // Same flag scheme as default. It keeps a null selected distinct from false across
                // the parcel.
                if (selected == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(if(selected!!) 1 else 0)
                }
        }

}
