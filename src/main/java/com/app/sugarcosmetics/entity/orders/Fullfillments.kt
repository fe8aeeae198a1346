/*
 * Carries a shipment fulfillment record with its tracking data and line items through an Android
 * Parcel. writeToParcel writes the scalar fields and the two string lists, then a count and a
 * flagged entry for each line item. CREATOR.createFromParcel reads that same sequence back. Line
 * items use their own parcel methods, so both formats must stay aligned.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Fullfillments(
    val id : String?,
    val order_id : String?,
    val status : String?,
    val created_at : String?,
    val service : String?,
    val updated_at : String?,
    val tracking_company : String?,
    val shipment_status : String?,
    val location_id : String?,
    val tracking_number : String?,
    val tracking_numbers : List<String>,
    val tracking_url : String?,
    val tracking_urls : List<String>?,
    val name : String?,
    val admin_graphql_api_id : String?,
    val line_items : List<Line_items?>

): Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(order_id)
        out.writeString(status)
        out.writeString(created_at)
        out.writeString(service)
        out.writeString(updated_at)
        out.writeString(tracking_company)
        out.writeString(shipment_status)
        out.writeString(location_id)
        out.writeString(tracking_number)
        // tracking_numbers is non-null, and createFromParcel asserts that with !! when it rebuilds
        // the list.
        out.writeStringList(tracking_numbers)
        out.writeString(tracking_url)
        // tracking_urls may be null, and createStringArrayList then returns null, so the nullable
        // property round-trips.
        out.writeStringList(tracking_urls)
        out.writeString(name)
        out.writeString(admin_graphql_api_id)
        // The count tells the reader how many times to loop. For example, [a, null] writes 2, then
        // 1 and a's fields, then 0.
        out.writeInt(line_items.size)
        // Each item is preceded by a presence flag: 0 for null, 1 for a written item
        line_items.forEach {line_item ->
            if(line_item == null){
                out.writeInt(0)
            } else{
                out.writeInt(1)
                line_item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fullfillments> {
        override fun createFromParcel(parcel: Parcel): Fullfillments {
            // Arguments are read in writeToParcel's order. The last one reads the count, then for
            // each slot a flag where 0 gives null and any other value parses a Line_items.
            return Fullfillments(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.createStringArrayList()!!,parcel.readString(),parcel.createStringArrayList(),parcel.readString(),parcel.readString(),parcel.readInt().let { count -> ArrayList<Line_items?>(count).apply {
                for (i in 0 until count) {
                    if(parcel.readInt() == 0){
                        add(null)
                    } else{
                        add(Line_items.CREATOR.createFromParcel(parcel))
                    }
                }
            } })
        }

        override fun newArray(size: Int): Array<Fullfillments?> {
            return arrayOfNulls(size)
        }
    }
}
