/*
 * Carries a request about a gift-with-purchase product, with optional gift card options and a list
 * of kit options, and copies it into and out of a Parcel. Unlike the other requests, is_gwp
 * defaults to 1 and no init block rewrites the fields. The nested option objects write themselves
 * inline into the same parcel, so both sides must read and write in the same order.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

import java.util.ArrayList

data class RemoveGWPProduct(
    var product_id: Long?,
    var variant_id: Long?,
    var quantity: Int?,
    var product_options_giftcard: ProductOptionsGiftCard?,
    var product_options_kit: ArrayList<ProductOptionsKit>?,
    var is_gwp: Int = 1
) : SugarRequest() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (product_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(product_id!!)
        }

        if (variant_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(variant_id!!)
        }

        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity!!)
        }

        if (product_options_giftcard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The gift card writes its fields directly into this parcel rather than as a separate
            // parcelable, so createFromParcel calls its CREATOR at exactly this point.
            product_options_giftcard!!.writeToParcel(out, flags)
        }

        if (product_options_kit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The list is written as its size followed by each kit in order; an empty list writes
            // flag 1 and size 0.
            out.writeInt(product_options_kit!!.size)
            product_options_kit!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // The unflagged is_gwp comes after all the kit entries.
        out.writeInt(is_gwp)
    }

    companion object CREATOR : Parcelable.Creator<RemoveGWPProduct> {
        override fun createFromParcel(parcel: Parcel): RemoveGWPProduct {
            return RemoveGWPProduct(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductOptionsGiftCard.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    ArrayList<ProductOptionsKit>().apply {
                        // The range reads the count once before looping, and then each pass reads
                        // one kit; a count of 2 reads two kits, and a count of 0 gives an empty
                        // list rather than null.
                        for (index in 0 until parcel.readInt()) {
                            add(ProductOptionsKit.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RemoveGWPProduct?> {
            return arrayOfNulls(size)
        }
    }
}
