/*
 * Carries a product image record across Android Parcel boundaries. writeToParcel writes each field
 * in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any change
 * to one side must be mirrored on the other. The variant id list is stored as a count followed by
 * that many longs. String fields are non-null, so reads assert with !! and would throw if the
 * parcel held a null there.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val admin_graphql_api_id: String,
    val alt: String,
    val created_at: String,
    val height: Int,
    val id: Long,
    val position: Int,
    val product_id: Long,
    val src: String,
    val updated_at: String,
    val variant_ids: List<Long>,
    val width: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(admin_graphql_api_id)
        parcel.writeString(alt)
        parcel.writeString(created_at)
        parcel.writeInt(height)
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeLong(product_id)
        parcel.writeString(src)
        parcel.writeString(updated_at)
        // The size goes first so the reader knows how many longs follow; for example, [5, 9] is
        // written as 2, 5, 9.
        parcel.writeInt(variant_ids.size)
        for (variantId in variant_ids) {
            parcel.writeLong(variantId)
        }
        // Width comes after the list, so the reader must consume every variant id before reading
        // it.
        parcel.writeInt(width)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<Long>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readLong())
                    }
                },
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
