/*
 * Makes a placed order's invoice, delivery address, image list and payment method Parcelable, so
 * the object can be flattened and rebuilt. writeToParcel and CREATOR.createFromParcel form a
 * matched pair. The reader takes values in exactly the order the writer puts them: invoice,
 * address, images, then payment method. Any field added or reordered on one side must change on
 * the other, or every later read is misaligned.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.home.Image

data class PlacedOrderDetail(
    var invoice: Invoice? = null,
    var deliveryAddress: Address? = null,
    var images: ArrayList<Image>? = null,
    var Payment_Method: String? = ""
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The mutable property is copied to a local so Kotlin can smart-cast it to non-null.
        val invoice = invoice
        if (invoice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested invoice is written inline with no type tag, so the reader must call
            // Invoice.CREATOR at the same position.
            invoice.writeToParcel(parcel, flags)
        }
        val deliveryAddress = deliveryAddress
        if (deliveryAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryAddress.writeToParcel(parcel, flags)
        }
        val images = images
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Images are written as the flag, the count, then each image. For example, two images
            // give 1, 2, image, image. An empty list gives 1, 0, which reads back as an empty list
            // rather than null.
            parcel.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(parcel, flags)
            }
        }
        // writeString takes a null directly, so the payment method needs no presence flag.
        parcel.writeString(Payment_Method)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlacedOrderDetail> {
        override fun createFromParcel(parcel: Parcel): PlacedOrderDetail {
            // Each flag is read before its value, mirroring writeToParcel.
            val invoice = if (parcel.readInt() == 0) null else Invoice.CREATOR.createFromParcel(parcel)
            val address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
            var list: ArrayList<Image>? = null
            if (parcel.readInt() != 0) {
                // The count read here fixes how many Image records are consumed.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(Image.CREATOR.createFromParcel(parcel))
                }
            }
            val paymentMethod = parcel.readString()
            return PlacedOrderDetail(invoice, address, list, paymentMethod)
        }

        override fun newArray(size: Int): Array<PlacedOrderDetail?> {
            return arrayOfNulls(size)
        }
    }
}
