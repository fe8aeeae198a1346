/*
 * Holds an add-to-cart request for a single product and copies it into and out of a Parcel using
 * null flags. It has the same fields and wire layout as ProductWithSwatches, but it implements
 * Parcelable directly and forces a different product type. The init block defaults quantity to 1
 * and overwrites sugar_product_type, whatever the caller or the parcel supplied.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

import app.session2.ProductType

data class SingleBulkBuyProduct(
    var product_id: Long?,
    var variant_id: Long?,
    var quantity: Int?,
    var sugar_product_type: Int?,
    var collection_id: Long? = null,
    var is_gwp: Int = 0
) : Parcelable {
    /**
     * Also runs inside createFromParcel, so a stored type value is always replaced with
     * ProductType.singleProductType.
     */
    init {
        if (quantity == null) {
            quantity = 1
        }

        // The product type is always set by the request kind, whatever was passed in
        sugar_product_type = ProductType.singleProductType
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is five flagged fields, each written as 0 or as 1 followed by the value, and then
     * is_gwp with no flag.
     */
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

        out.writeInt(is_gwp)
    }

    companion object CREATOR : Parcelable.Creator<SingleBulkBuyProduct> {
        /**
         * The reads must follow the same order as writeToParcel. A 0 flag skips the value, so one
         * wrongly placed read shifts every field after it.
         */
        override fun createFromParcel(parcel: Parcel): SingleBulkBuyProduct {
            return SingleBulkBuyProduct(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SingleBulkBuyProduct?> {
            return arrayOfNulls(size)
        }
    }
}
