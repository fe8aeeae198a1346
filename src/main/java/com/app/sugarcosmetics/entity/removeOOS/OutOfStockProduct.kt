/*
 * Holds one out-of-stock product's ids, product type and gift flag as a Parcelable value.
 * writeToParcel and createFromParcel must stay in step. Each of the four fields goes out as a
 * presence int followed by its value, in constructor order. A field added on one side must
 * therefore be added at the same place on the other.
 */
package com.app.sugarcosmetics.entity.removeOOS

import android.os.Parcel
import android.os.Parcelable

data class OutOfStockProduct(
    var product_id: Long?,
    var variant_id: Long?,
    var sugar_product_type: Int?,
    var is_gwp: Int? = 0
) : Parcelable {

    // Each nullable field is written as a presence flag (0/1) followed by its value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val productId = product_id
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(productId)
        }
        val variantId = variant_id
        if (variantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(variantId)
        }
        val sugarProductType = sugar_product_type
        if (sugarProductType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sugarProductType)
        }
        val isGwp = is_gwp
        if (isGwp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isGwp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutOfStockProduct> {
        override fun createFromParcel(parcel: Parcel): OutOfStockProduct {
            // Reads the fields in the same order writeToParcel wrote them. A flag of 0 gives null,
            // and any other flag reads the next number, so a flag of 1 followed by 42 rebuilds
            // product_id as 42L.
            return OutOfStockProduct(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OutOfStockProduct?> {
            return arrayOfNulls(size)
        }
    }
}
