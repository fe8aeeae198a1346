/*
 * Carries one product result across a Parcel, including its nested product, rating and tile
 * objects. writeToParcel writes each field in declaration order, and createFromParcel reads them
 * in the same order. Nested objects are handed to their own writeToParcel and CREATOR. Their bytes
 * sit inline between the surrounding fields, so a nested object's own write and read must also
 * match for everything after it to decode.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.product.Rating

data class Result(
    val id: Long?,
    val handle: String?,
    val collection_handle: String?,
    val product_json: Product?,
    val youtube_id: String?,
    val product_type: String?,
    val product_feature: String?,
    val product_finish: String?,
    val product_price: Int?,
    val product_created_at: String?,
    var isWishlisted: Boolean?,
    var rating: Rating?,
    var tile: Tiles,
    var isSelected:Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(handle)
        parcel.writeString(collection_handle)
        if (product_json == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Product writes its fields straight into the same parcel after the flag, and
            // Product.CREATOR reads them back from the same position.
            product_json.writeToParcel(parcel, flags)
        }
        parcel.writeString(youtube_id)
        parcel.writeString(product_type)
        parcel.writeString(product_feature)
        parcel.writeString(product_finish)
        if (product_price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(product_price)
        }
        parcel.writeString(product_created_at)
        // Local copies of the var properties let the null checks smart-cast them.
        val isWishlisted = isWishlisted
        if (isWishlisted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean? takes two ints, the presence flag and then 1 or 0: false is written as 1,
            // 0 and null as a single 0.
            parcel.writeInt(if (isWishlisted) 1 else 0)
        }
        val rating = rating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        // tile is non-null, so it has no flag and its data is written directly.
        tile.writeToParcel(parcel, flags)
        // isSelected is a plain Boolean stored as 1 or 0 and read back as any nonzero value
        // meaning true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) Rating.CREATOR.createFromParcel(parcel) else null,
                Tiles.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
