/*
 * Holds one customer's product review (reviewer name, rating, text, image URLs and a list of
 * Variant objects) and lets it pass between Android components through a Parcel. writeToParcel
 * emits the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order, so the two methods must change together. Nested variants are handled by Variant's own
 * writeToParcel and Variant.CREATOR.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.product.Variant

/**
 * Every property is nullable, so each one is encoded in a form that can record null.
 */
data class CustomerReview(
    val review_id: Long?,
    val customer_id: Long?,
    var first_name: String?,
    var last_name: String?,
    val product_id: Long?,
    val variant_id: ArrayList<Variant>?,
    val sku: Long?,
    val rating: Float?,
    var title: String?,
    var description: String?,
    var imageURL: ArrayList<String>?,
    val display_rating: String?,
    val review_exists: Boolean?,
    val createdAt: String?,
    val updatedAt: String?
) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (review_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(review_id)
        }
        if (customer_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(customer_id)
        }
        // writeString can carry null by itself, so string fields get no separate presence flag.
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        if (product_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        if (variant_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as its flag, then its element count, then each Variant's fields
            // one after another. For example, two variants give 1, 2 and then two Variant
            // encodings. createFromParcel reads the count first to know how many Variant records
            // follow.
            parcel.writeInt(variant_id.size)
            for (variant in variant_id) {
                variant.writeToParcel(parcel, flags)
            }
        }
        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sku)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
        parcel.writeString(title)
        parcel.writeString(description)
        // writeStringList records a null list itself, so createStringArrayList returns null for it
        // when reading.
        parcel.writeStringList(imageURL)
        parcel.writeString(display_rating)
        if (review_exists == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes a second int after its presence flag, so true is stored as 1, 1
            // and false as 1, 0.
            parcel.writeInt(if (review_exists) 1 else 0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        // No field holds a file descriptor, so no content flags are reported.
        return 0
    }

    class Creator : Parcelable.Creator<CustomerReview> {
        override fun createFromParcel(parcel: Parcel): CustomerReview {
            // Each flag has to be read before its value. A read out of step with writeToParcel
            // would shift every field after it.
            val review_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val customer_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val first_name = parcel.readString()
            val last_name = parcel.readString()
            val product_id = if (parcel.readInt() == 0) null else parcel.readLong()
            val variant_id: ArrayList<Variant>?
            if (parcel.readInt() == 0) {
                variant_id = null
            } else {
                val size = parcel.readInt()
                // The list's capacity is preset from the count that was written.
                variant_id = ArrayList(size)
                repeat(size) {
                    variant_id.add(Variant.CREATOR.createFromParcel(parcel))
                }
            }
            val sku = if (parcel.readInt() == 0) null else parcel.readLong()
            val rating = if (parcel.readInt() == 0) null else parcel.readFloat()
            val title = parcel.readString()
            val description = parcel.readString()
            val imageURL = parcel.createStringArrayList()
            val display_rating = parcel.readString()
            // Any nonzero stored int reads back as true.
            val review_exists = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            return CustomerReview(
                review_id,
                customer_id,
                first_name,
                last_name,
                product_id,
                variant_id,
                sku,
                rating,
                title,
                description,
                imageURL,
                display_rating,
                review_exists,
                createdAt,
                updatedAt
            )
        }

        override fun newArray(size: Int): Array<CustomerReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerReview> = Creator()
    }
}
