/*
 * Order status record with customer id, status, payment method and method type as nullable
 * strings, which can be written to and rebuilt from an Android Parcel. writeToParcel and Creator
 * use the same field order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

 data class OrderStatus(val customer_id: String? = null,
                        val status: String? = null,
                        val payment_method: String? = null,
                        val payment_method_type: String? = null
) : Parcelable {

    /**
     * Writes four strings in constructor order; nulls go in directly without flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer_id)
        parcel.writeString(status)
        parcel.writeString(payment_method)
        parcel.writeString(payment_method_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            // The four reads map positionally onto customer_id, status, payment_method and
            // payment_method_type, so reordering either side would mix up fields.
            return OrderStatus(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field that Android finds by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = Creator()
    }

}
