/*
 * Holds the home screen's banners, showcase, promote block, categories and cart as nullable
 * fields, which toString prints. Parcelling round-trips only one int marker, so an instance
 * rebuilt by CREATOR has every field null.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.home.Banner
import com.app.sugarcosmetics.entity.home.Cart
import com.app.sugarcosmetics.entity.home.Category
import com.app.sugarcosmetics.entity.home.Promote
import com.app.sugarcosmetics.entity.home.Showcase

class HomeScreenResponse(): Parcelable {
    var banner: ArrayList<Banner>? = null
    var showcase: Showcase? = null

    var promote: Promote? = null

    private var categories: ArrayList<Category>? = null
    var cart: Cart? = null
    override fun toString(): String {
        return "HomeScreenResponse(banner=$banner, showcase=$showcase, promote=$promote, categories=$categories, cartObject=$cart)"
    }

    override fun describeContents(): Int  = 0

    // Only a marker is written; none of the fields are parcelled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1);
    }

    companion object CREATOR : Parcelable.Creator<HomeScreenResponse> {
        override fun createFromParcel(parcel: Parcel): HomeScreenResponse {
            // Consumes the marker so the parcel's read position matches what writeToParcel wrote,
            // keeping reads of anything parcelled after this object aligned.
            parcel.readInt()
            return HomeScreenResponse()
        }

        override fun newArray(size: Int): Array<HomeScreenResponse?> = arrayOfNulls(size)
    }

}
