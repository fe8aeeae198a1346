/*
 * Holds a billing address with name, street, region, postal code and coordinates, and copies it
 * into an Android Parcel and back. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them in that same order, so any field that is added or moved must
 * change in both. Nullable number fields are stored as a 1 or 0 flag, followed by the value only
 * when the flag is 1.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Billing_address(
    var first_name: String? = null,
    var address1: String? = null,
    var phone: String? = null,
    var city: String? = null,
    var zip: Long? = null,
    var province: String? = null,
    var country: String? = null,
    var last_name: String? = null,
    var address2: String? = null,
    var company: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var name: String? = null,
    var country_code: String? = null,
    var province_code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(address1)
        parcel.writeString(phone)
        parcel.writeString(city)
        // A null zip writes only 0, while zip 110001 writes 1 and then 110001 as a long.
        parcel.writeInt(zip?.let { 1 } ?: 0)
        if (zip != null) {
            parcel.writeLong(zip!!)
        }
        parcel.writeString(province)
        parcel.writeString(country)
        parcel.writeString(last_name)
        parcel.writeString(address2)
        parcel.writeString(company)
        // Latitude and longitude each get their own flag, so one may be null while the other is
        // present.
        parcel.writeInt(latitude?.let { 1 } ?: 0)
        if (latitude != null) {
            parcel.writeDouble(latitude!!)
        }
        parcel.writeInt(longitude?.let { 1 } ?: 0)
        if (longitude != null) {
            parcel.writeDouble(longitude!!)
        }
        parcel.writeString(name)
        parcel.writeString(country_code)
        parcel.writeString(province_code)
    }

    /**
     * Returns 0 because only strings, ints, longs and doubles are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Billing_address> {
        /**
         * Each flag decides whether the next long or double is read, and reading a flag out of
         * step would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): Billing_address {
            return Billing_address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Billing_address?> {
            return arrayOfNulls(size)
        }
    }
}
