/*
 * Wraps the v2 categories answer, which nests the list one level deeper inside a Resbody object.
 * Resbody's category list defaults to empty, but Resbody itself may be null.
 */
package com.app.sugarcosmetics.entity.category

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The v2 categories answer.
 */
data class CategoryV2Response(
    var Resbody: Resbody? = null
) : SugarResponse(), Parcelable {
    /**
     * Parcels the response, including the nested Resbody, through JsonParcel.write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryV2Response> {
        override fun createFromParcel(parcel: Parcel): CategoryV2Response = JsonParcel.read(parcel, CategoryV2Response::class.java)
        override fun newArray(size: Int): Array<CategoryV2Response?> = arrayOfNulls(size)
    }
}
