/*
 * Holds one product record with text fields, lists of variants, options and images, a main image
 * and two optional integers, and copies it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same fixed order, because Parcel data
 * carries no field names. Each nullable list, object or integer is preceded by an int flag: 0 for
 * null, 1 for present.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable

data class Product(
        var id: String?,
        var title: String?,
        var body_html: String?,
        var vendor: String?,
        var product_type: String?,
        var created_at: String?,
        var handle: String?,
        var updated_at: String?,
        var published_at: String?,
        var template_suffix: String?,
        var tags: String?,
        var published_scope: String?,
        var variants: ArrayList<Variants>?,
        var options: ArrayList<Options>?,
        var images: ArrayList<Image>?,
        var image: Image?,
        var sugar_type: Int?,
        var youtubeId: String?,
        var quantity: Int?,

        val admin_graphql_api_id: String?) :
        Parcelable {

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the twelve strings first, then each nullable list or value, ending with
     * admin_graphql_api_id. createFromParcel reads them back in exactly this order, so reordering
     * one side alone misaligns every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(body_html)
        parcel.writeString(vendor)
        parcel.writeString(product_type)
        parcel.writeString(created_at)
        parcel.writeString(handle)
        parcel.writeString(updated_at)
        parcel.writeString(published_at)
        parcel.writeString(template_suffix)
        parcel.writeString(tags)
        parcel.writeString(published_scope)
        // A list is written as flag, size, then each element. Two variants give 1, 2 and then the
        // two variants' own data, while null gives only 0.
        if (variants == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(variants!!.size)
            for (d in variants!!) {
                d.writeToParcel(parcel, flags)
            }
        }
        if (options == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(options!!.size)
            for (d in options!!) {
                d.writeToParcel(parcel, flags)
            }
        }
        if (images == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (d in images!!) {
                d.writeToParcel(parcel, flags)
            }
        }

        // The single image needs no size, only the flag followed by its data.
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            image!!.writeToParcel(parcel, flags)
        }

        if (sugar_type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sugar_type!!)
        }
        parcel.writeString(youtubeId)

        // For quantity 3 the parcel gets 1 and then 3, while a null quantity writes just 0, so the
        // flag keeps a real 0 distinct from null.
        if (quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        parcel.writeString(admin_graphql_api_id)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Arguments are evaluated in constructor order, which matches the write order, so each
         * readInt flag is consumed just before the data it guards.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else arrayListOf<Variants>().apply {
                        // The size read here sets how many elements to rebuild, so an empty list
                        // written as 1, 0 comes back empty rather than null.
                        repeat(parcel.readInt()) {
                            add(Variants.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else arrayListOf<Options>().apply {
                        repeat(parcel.readInt()) {
                            add(Options.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else arrayListOf<Image>().apply {
                        repeat(parcel.readInt()) {
                            add(Image.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        /**
         * Gives an array of nulls of the requested size, as Parcelable arrays require.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
