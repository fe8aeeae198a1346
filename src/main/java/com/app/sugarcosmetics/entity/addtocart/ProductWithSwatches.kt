/*
 * Holds an add-to-cart request for a product with swatches and copies it into and out of an
 * Android Parcel. The init block fills in a missing quantity and overwrites the product type, so
 * every instance ends up with the same type, including those rebuilt from a parcel. writeToParcel
 * and createFromParcel must keep the same field order and flag scheme.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

import app.session2.ProductType
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class ProductWithSwatches(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var quantity: Int?,
    var sugar_product_type: Int? = null,
    var collection_id: Long? = null,
    var is_gwp: Int = 0
) : SugarRequest() {
    /**
     * Runs on every construction, including the one in createFromParcel, so a quantity that was
     * null when written comes back as 1.
     */
    init {
        if (quantity == null) {
            quantity = 1
        }

        // The product type is always set by the request kind, whatever was passed in
        sugar_product_type = ProductType.productWithSwatchesType
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable field is written as a flag, 0 for null or 1 for present, followed by the
        // value only when present.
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

        if (sugar_product_type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sugar_product_type!!)
        }

        if (collection_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(collection_id!!)
        }

        // is_gwp cannot be null, so it is written with no flag; createFromParcel reads it last as
        // a bare int.
        out.writeInt(is_gwp)
    }

    companion object CREATOR : Parcelable.Creator<ProductWithSwatches> {
        /**
         * Kotlin evaluates the arguments left to right, so the flags and values are read in write
         * order; for example, 1, 42, 0 gives product_id 42 and variant_id null.
         */
        override fun createFromParcel(parcel: Parcel): ProductWithSwatches {
            return ProductWithSwatches(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductWithSwatches?> {
            return arrayOfNulls(size)
        }
    }
}
