/*
 * One try-on product's name, picture and link, parcelled as JSON through JsonParcel.
 */
package com.app.sugarcosmetics.entity.Vto

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A product to try on.
 */
data class vtoProduct(
    var product_name: String? = null,
    var image: String? = null,
    var redirect_url: String? = null
) : Parcelable {
    /**
     * The snake_case field names are the JSON keys Gson writes and reads, so renaming one leaves
     * that value null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<vtoProduct> {
        override fun createFromParcel(parcel: Parcel): vtoProduct = JsonParcel.read(parcel, vtoProduct::class.java)
        override fun newArray(size: Int): Array<vtoProduct?> = arrayOfNulls(size)
    }
}
