/*
 * Wraps the categories list in resbody on top of the SugarResponse base. It is Parcelable through
 * JsonParcel, so the list can be handed between screens.
 */
package com.app.sugarcosmetics.entity.category

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The categories list.
 */
data class CategoryResponse(
    var resbody: ArrayList<Category>? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryResponse> {
        /**
         * Reads back a CategoryResponse with JsonParcel.read for this class, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CategoryResponse = JsonParcel.read(parcel, CategoryResponse::class.java)
        override fun newArray(size: Int): Array<CategoryResponse?> = arrayOfNulls(size)
    }
}
