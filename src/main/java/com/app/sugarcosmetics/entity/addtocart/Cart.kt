/*
 * The cart payload, each field named as its JSON key so Gson fills it directly; gwp_products and
 * gwpProducts are separate fields, each read from its own key. Parcelling sends the whole nested
 * tree of lines, invoice, offers and payment settings as one JSON string through JsonParcel, and
 * reading builds new objects.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.product.Product

/**
 * The cart as the backend answers it: its lines, gifts, totals and payment settings.
 */
data class Cart(
    var products: ArrayList<Product>? = null,
    var gwp_products: ArrayList<Product>? = null,
    var gwpProducts: ArrayList<Product>? = null,
    var cartCount: Int? = null,
    var bag_quantity: Int? = null,
    var invoice: Invoice? = null,
    var offers: CartOffers? = null,
    var cartMaxQty: CartMaxQty? = null,
    var cartAmountThreshold: CartAmountThreshold? = null,
    var paymentOption: PaymentOptions? = null,
    var payment_mode: PaymentMode? = null,
    var cartMessageText: String? = null,
    var giftCardPrice: Int? = null,
    var loyalty_details: Loyalty_details? = null,
    var juspay_customer_id: String? = null,
    var pincode_cod: Int? = null,
    var pincode_prepaid: Int? = null
) : Parcelable {
    /**
     * One string carries every product line, so the parcel grows with the cart.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart = JsonParcel.read(parcel, Cart::class.java)
        override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
    }
}
