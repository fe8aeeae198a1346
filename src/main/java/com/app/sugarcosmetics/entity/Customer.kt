/*
 * A request carrying offset and limit strings. Both are marked transient, so Java serialization
 * and Gson leave them out, yet writeToParcel still writes them in offset, limit order.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarRequest

@Keep
class Customer(
        @kotlin.jvm.Transient var offset: String? = null,
        @kotlin.jvm.Transient var limit: String? = null) : SugarRequest() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offset)
        parcel.writeString(limit)
    }

    @Keep
    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            // Reads offset then limit, the same order writeToParcel uses; either may come back
            // null.
            return Customer(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }
}
