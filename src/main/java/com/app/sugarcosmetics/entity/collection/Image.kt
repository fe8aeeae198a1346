/*
 * Turns a product image record into a Parcel and back, field by field, so it can be passed between
 * Android components. Each nullable number and the variant id list gets an int presence flag,
 * while strings go through writeString, which handles null itself. The reader in CREATOR mirrors
 * the writer's sequence exactly, so adding, removing or reordering a field means changing both
 * methods together.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Image(
    val id: Long?,
    val product_id: Long?,
    val position: Int?,
    val created_at: String?,
    val updated_at: String?,
    val alt: String?,
    val width: Int?,
    val height: Int?,
    val src: String?,
    val variant_ids: ArrayList<Long>?,
    val admin_graphql_api_id: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (product_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(alt)
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(src)
        // The list is written as a flag, then its size, then each id: for example [7, 9] becomes
        // 1, 2, 7, 9, while a null list becomes a lone 0.
        if (variant_ids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(variant_ids.size)
            for (variantId in variant_ids) {
                parcel.writeLong(variantId)
            }
        }
        parcel.writeString(admin_graphql_api_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Each read takes the flag int first, so a 0 flag skips the value read and keeps the
            // stream aligned for the next field.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val productId = if (parcel.readInt() == 0) null else parcel.readLong()
            val position = if (parcel.readInt() == 0) null else parcel.readInt()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val alt = parcel.readString()
            val width = if (parcel.readInt() == 0) null else parcel.readInt()
            val height = if (parcel.readInt() == 0) null else parcel.readInt()
            val src = parcel.readString()
            // variantIds stays null when the flag is 0, matching a null list on the writing side.
            var variantIds: ArrayList<Long>? = null
            // A nonzero flag means the size and that many longs follow, and the list is pre-sized
            // to that count.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                variantIds = ArrayList(size)
                for (index in 0 until size) {
                    variantIds.add(parcel.readLong())
                }
            }
            val adminGraphqlApiId = parcel.readString()
            return Image(
                id,
                productId,
                position,
                createdAt,
                updatedAt,
                alt,
                width,
                height,
                src,
                variantIds,
                adminGraphqlApiId
            )
        }

        /**
         * newArray lets the framework allocate typed arrays when Image values are read as a
         * Parcelable array, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
