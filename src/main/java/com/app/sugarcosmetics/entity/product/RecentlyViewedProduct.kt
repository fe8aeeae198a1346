/*
 * RecentlyViewedProduct carries one product summary and writes it to an Android Parcel field by
 * field: prices as strings, ids as longs, an optional nested Ratingss, an image list, tags and
 * category. createFromParcel reads the same sequence back in constructor order. Adding, removing
 * or reordering a property therefore means changing writeToParcel, the reader and the constructor
 * together.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecentlyViewedProduct(
    val compare_at_price: String? = null,
    val handle: String? = null,
    val variant_title: String? = null,
    val image: String? = null,
    val inventory_quantity: Int? = null,
    val no_of_variants: Int? = null,
    val product_id: Long? = null,
    val product_price: String? = null,
    val rating: Ratingss? = null,
    val sugar_type: Int? = null,
    val title: String? = null,
    val variant_id: Long? = null,
    var images: ArrayList<String?>? = null,
    var tags: String? = null,
    var productCategory: String? = null
) : Parcelable {

    // Each nullable non-string value is preceded by a 0 (null) or 1 (present) marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no marker because Parcel.writeString records null itself and readString
        // returns it.
        parcel.writeString(compare_at_price)
        parcel.writeString(handle)
        parcel.writeString(variant_title)
        parcel.writeString(image)
        if (inventory_quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inventory_quantity)
        }
        if (no_of_variants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(no_of_variants)
        }
        // product_id and variant_id are Long and use writeLong. Reading them with readInt would
        // misalign every later field.
        if (product_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        parcel.writeString(product_price)
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The rating's fields go inline after the 1 marker, with no header of their own, so
            // the reader must call Ratingss.CREATOR directly after checking the marker. For
            // example, a rating of (4.2, 10) adds 1, 1, 4.2, 1, 10.
            rating.writeToParcel(parcel, flags)
        }
        if (sugar_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sugar_type)
        }
        parcel.writeString(title)
        if (variant_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(variant_id)
        }
        // writeStringList records null as a -1 length, and createStringArrayList then returns
        // null, so a missing image list survives the round trip. Null entries inside the list also
        // come back as null.
        parcel.writeStringList(images)
        parcel.writeString(tags)
        parcel.writeString(productCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentlyViewedProduct> {
        override fun createFromParcel(parcel: Parcel): RecentlyViewedProduct {
            // Arguments are positional and evaluated left to right, so each read consumes exactly
            // what the matching write produced. Only the marker reads decide whether the value
            // that follows is read at all.
            return RecentlyViewedProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Ratingss.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecentlyViewedProduct?> {
            return arrayOfNulls(size)
        }
    }

}
