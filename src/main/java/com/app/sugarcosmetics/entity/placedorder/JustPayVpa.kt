/*
 * Holds one saved UPI id. It keeps both camelCase and snake_case fields (custId and customer_id,
 * vpaId and vpa_id). Each pair is stored separately, so setting one field leaves its partner null.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A UPI id saved for a customer.
 */
data class JustPayVpa(
    var sessionId: String? = null,
    var custId: String? = null,
    var paymentMode: String? = null,
    var vpaId: String? = null,
    var id: Long? = null,
    var customer_id: String? = null,
    var vpa_id: String? = null
) : Parcelable {
    /**
     * Writes all seven fields through JsonParcel, so each duplicate pair crosses the Parcel as it
     * stands.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Data-class equality compares every constructor field, so two entries that differ only in
     * vpaId versus vpa_id are not equal.
     */
    companion object CREATOR : Parcelable.Creator<JustPayVpa> {
        override fun createFromParcel(parcel: Parcel): JustPayVpa = JsonParcel.read(parcel, JustPayVpa::class.java)
        override fun newArray(size: Int): Array<JustPayVpa?> = arrayOfNulls(size)
    }
}
