package com.app.sugarcosmetics.entity.guest_checkout

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * A guest's delivery address and contact, sent to create the guest (fields in the order
 * CheckoutAddressViewModel.toGuestAddress passes them, named as in Address and GuestCheckoutActivity).
 */
data class GuestAddress(
    var guest_device_id: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var first_name: String? = null,
    var name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var zip: String? = null,
    var city: String? = null,
    var province: String? = null,
    var country: String? = null,
    var country_name: String? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuestAddress> {
        override fun createFromParcel(parcel: Parcel): GuestAddress = JsonParcel.read(parcel, GuestAddress::class.java)
        override fun newArray(size: Int): Array<GuestAddress?> = arrayOfNulls(size)
    }
}
