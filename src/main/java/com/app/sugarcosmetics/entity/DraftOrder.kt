/*
 * Holds the fields of a checkout draft order and makes it Parcelable on top of SugarRequest.
 * writeToParcel flattens the fields into a fixed sequence, and CREATOR rebuilds an instance by
 * reading that same sequence back through the positional constructor. Both sides must stay in
 * step: adding, removing or reordering a field in one without the other shifts every later read
 * onto the wrong value.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class DraftOrder(
    var customer_email: String? = null, var payment_type: String? = null, var payment_gateway: String? = null, var txn_amount: String? = null,
    var offerId: String? = null, var mobile_no: String? = null,
    var billing_address: Address? = null, var shipping_address: Address? = null,
    var _fbp: String? = "",
    var aa_id: String? = "",
    var idfa: String? = "",
    var client_id: String? = "",
    var appInstanceId: String? = "",
    var first_name: String? = null, var last_name: String? = null
) : SugarRequest() {
    /**
     * The parcel layout is six strings, then two flagged addresses, then seven strings, which is
     * the same order as the constructor parameters that createFromParcel fills.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(customer_email)
        parcel.writeString(payment_type)
        parcel.writeString(payment_gateway)
        parcel.writeString(txn_amount)
        parcel.writeString(offerId)
        parcel.writeString(mobile_no)

        // Each address is preceded by a presence flag (1 = present, 0 = null)
        billing_address?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        shipping_address?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // These fields default to an empty string in the constructor, but a null assigned later is
        // written as null and read back as null, so the default is not restored.
        parcel.writeString(_fbp)
        parcel.writeString(aa_id)
        parcel.writeString(idfa)
        parcel.writeString(client_id)
        parcel.writeString(appInstanceId)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftOrder> = object : Parcelable.Creator<DraftOrder> {
            override fun createFromParcel(parcel: Parcel): DraftOrder {
                // For each address, a flag of 0 gives null and reads no further bytes; any other
                // flag hands off to Address.CREATOR, which must consume exactly what
                // Address.writeToParcel wrote.
                return DraftOrder(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<DraftOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
