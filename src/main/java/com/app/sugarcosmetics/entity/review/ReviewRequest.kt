/*
 * Collects a review submission as a mutable, parcelable SugarRequest: a product id, variants, a
 * rating, text, base64 strings and a name. writeToParcel writes the fields in constructor order,
 * and CREATOR reads them back by position, so the two must change together.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class ReviewRequest(
    var product_id: Long? = null,
    var variant_id: ArrayList<Variant>? = null,
    var rating: Int? = null,
    var description: String? = null,
    var title: String? = null,
    var base64: ArrayList<String>? = null,
    var first_name: String? = null,
    var last_name: String? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Nullable numbers use an int flag, 0 when absent or 1 followed by the value.
        product_id.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(product_id ?: 0L)
            }
        }
        variant_id.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Each Variant writes its own fields, so the reader must rebuild the same number
                // of them with Variant.CREATOR; two variants give 1, 2, then the data of both
                // variants.
                writeInt(variant_id?.size ?: 0)
                variant_id?.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
        rating.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rating ?: 0)
            }
        }
        // Strings need no flag because Parcel's string encoding carries null itself.
        writeString(description)
        writeString(title)
        // Pairs with createStringArrayList, which returns null for a null list.
        writeStringList(base64)
        writeString(first_name)
        writeString(last_name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewRequest> {
            override fun createFromParcel(parcel: Parcel): ReviewRequest {
                // Arguments are positional and read in write order: product id, variants, rating,
                // description, title, base64, first name, last name.
                return ReviewRequest(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else {
                        // size followed by the variants, written without per-item markers
                        val size = parcel.readInt()
                        ArrayList<Variant>(size).apply {
                            repeat(size) {
                                add(Variant.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ReviewRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
