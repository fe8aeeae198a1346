/*
 * Holds the fields of a draft order (contact, payment, offer, billing and shipping addresses,
 * customer ids, token and tracking identifiers) and flattens them into an Android Parcel.
 * writeToParcel writes the fields in a fixed sequence. CREATOR.createFromParcel reads them back by
 * position in that same sequence, so the two methods must always change together.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.address.Address

data class GuestDraftOrder(

    var customer_email: String? = null,
    var payment_type: String? = null,
    var payment_gateway: String? = null,
    var txn_amount: String? = null,
    var offerId: String? = null,
    var mobile_no: String? = null,
    var billing_address: Address? = null,

    var shipping_address: Address? = null,

    var customer_id: String? = null,
    var guest_customer_id: String? = null,
    var token: String? = null,

    var _fbp: String? = "",
    var aa_id: String?="",
    var idfa: String?="",
    var client_id: String?="",
    var appInstanceId: String?="",


    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<GuestDraftOrder> {
                override fun createFromParcel(parcel: Parcel): GuestDraftOrder {
                    // Arguments are read in constructor-parameter order, which mirrors
                    // writeToParcel. Adding or reordering a field on only one side shifts every
                    // later read onto the wrong value. Each address is read after an int marker: 0
                    // gives null and nothing more is read, while any other value means
                    // Address.CREATOR reads an Address next.
                    return GuestDraftOrder(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else Address.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else Address.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<GuestDraftOrder?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customer_email)
        dest.writeString(payment_type)
        dest.writeString(payment_gateway)
        dest.writeString(txn_amount)
        dest.writeString(offerId)
        dest.writeString(mobile_no)
        // The 0/1 marker is how the reader tells a missing address from a present one. For
        // example, no billing address and a present shipping address write 0, then 1, then the
        // shipping Address data.
        if (billing_address == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            billing_address!!.writeToParcel(dest, flags)
        }
        if (shipping_address == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            shipping_address!!.writeToParcel(dest, flags)
        }
        dest.writeString(customer_id)
        dest.writeString(guest_customer_id)
        dest.writeString(token)
        // These identifiers default to empty strings, but any of them can still be set to null.
        // writeString accepts null and readString returns it as null, so a null value comes back
        // as null, not as an empty string.
        dest.writeString(_fbp)
        dest.writeString(aa_id)
        dest.writeString(idfa)
        dest.writeString(client_id)
        dest.writeString(appInstanceId)
    }
}
