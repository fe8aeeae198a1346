/*
 * Carries one review row between Android components by flattening it into a Parcel and rebuilding
 * it from one. The secondary constructor and writeToParcel must handle the fields in the same
 * order with the same encoding, because a Parcel is read back in sequence with no field names.
 * Nullable numbers and the boolean get a leading int marker, 0 for null and 1 for present, while
 * strings and the image list rely on Parcel's own null handling.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Variant

data class Rows(
        val review_id: Long?,
        val customer_id: Long?,
        var first_name: String?,
        var last_name: String?,
        val product_id: Long?,
        val variant_id: ArrayList<Variant>?,
        val sku: Long?,
        val rating: Float?,
        val title: String?,
        var description: String?,
        var imageURL: ArrayList<String>?,
        val display_rating: String?,
        val review_exists: Boolean?,
        val createdAt: String?,
        val updatedAt: String?
) : Parcelable {
    /**
     * Mirrors writeToParcel step by step: each marker int is consumed first, and the value after
     * it is read only when the marker is nonzero.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let {
                if (it == 0) null else {
                    // Size-prefixed list of variants, written without per-item markers
                    val size = parcel.readInt()
                    ArrayList<Variant>(size).apply {
                        repeat(size) { add(Variant.CREATOR.createFromParcel(parcel)) }
                    }
                }
            },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * For example, review_id = 42 writes 1 then 42, while a null review_id writes only 0; adding
     * or reordering a field here needs the same change in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(review_id == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeLong(review_id)
        }

        if(customer_id == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeLong(customer_id)
        }
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        if(product_id == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        if(variant_id == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // The count tells the reader how many Variant objects follow; an empty list writes 1
            // then 0 and reads back as an empty list, not null.
            parcel.writeInt(variant_id.size)
            for (x in variant_id) {
                x.writeToParcel(parcel, flags)
            }
        }
        if(sku == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeLong(sku)
        }
        if(rating == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeStringList(imageURL)
        parcel.writeString(display_rating)
        if(review_exists == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // The boolean is stored as an int, so true becomes marker 1 followed by 1, and false
            // becomes 1 followed by 0.
            parcel.writeInt(if (review_exists) 1 else 0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the factory that rebuilds Rows from a Parcel; newArray
     * returns an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Rows> {
        override fun createFromParcel(parcel: Parcel): Rows {
            return Rows(parcel)
        }

        override fun newArray(size: Int): Array<Rows?> {
            return arrayOfNulls(size)
        }
    }
}
