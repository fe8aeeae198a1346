/*
 * Carries one cart item as a parcelable request with ids, quantity, product type, an optional
 * collection id and a gift flag. writeToParcel and CREATOR mirror each other field by field, and
 * each nullable value is led by a 1/0 presence marker. The init block runs on every construction,
 * including recreation from a parcel.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.session2.ProductType

data class SingleProduct(
    var product_id: Long?,
    var variant_id: Long?,
    var quantity: Int?,
    var sugar_product_type: Int?,
    var collection_id: Long? = null,
    var is_gwp: Int = 0
) : SugarRequest() {

    /**
     * The write order must match the read order in createFromParcel, and a null writes only its 0
     * marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        product_id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        variant_id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        quantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        sugar_product_type?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        collection_id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        // is_gwp is non-null, so it is written without a marker.
        parcel.writeInt(is_gwp)
    }

    init {
        // For example, SingleProduct(5, 9, null, 2) ends with quantity 1, and so does a parcel
        // whose quantity marker was 0.
        if (quantity == null) {
            quantity = 1
        }
        // The product type is always taken from the shared setting, whatever was passed in
        sugar_product_type = ProductType.singleProductType

    }

    companion object CREATOR : Parcelable.Creator<SingleProduct> {
        override fun createFromParcel(parcel: Parcel): SingleProduct {
            // The product type is still read here to keep the later fields aligned, even though
            // init overwrites it.
            return SingleProduct(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SingleProduct?> {
            return arrayOfNulls(size)
        }
    }


}
