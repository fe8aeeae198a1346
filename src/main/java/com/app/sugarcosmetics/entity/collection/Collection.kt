/*
 * Holds a collection page's result list, facets, title, sticky text, banner images, selected
 * facets and bulk_buy value, and flattens them into a Parcel. writeToParcel and createFromParcel
 * must walk the seven fields in the same order, because the parcel has no field tags and is read
 * purely by position. Nested objects are written through their own writeToParcel and read back
 * through their CREATOR, so a change to any nested format shifts every field after it.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable

data class Collection(
    val result:ArrayList<Result>?,
    val textFacets: TextFacets?,
    val collection: CollectionTitle?,
    var stickyText:String?,
    var bannerImages:ArrayList<Banner>?,
    var selectedtextFacets: SelectedTextFacets?,
    var bulk_buy:String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        val result = result
        // Lists take three parts: the presence flag, the size, then each element. Two results
        // write 1, 2, then two result records; an empty list writes 1, 0 and reads back as an
        // empty list rather than null.
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result.size)
            for (item in result) {
                item.writeToParcel(parcel, flags)
            }
        }
        val textFacets = textFacets
        if (textFacets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            textFacets.writeToParcel(parcel, flags)
        }
        val collection = collection
        if (collection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            collection.writeToParcel(parcel, flags)
        }
        // stickyText sits between collection and bannerImages, so the reader must call readString
        // at exactly this point.
        parcel.writeString(stickyText)
        val bannerImages = bannerImages
        if (bannerImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bannerImages.size)
            for (banner in bannerImages) {
                banner.writeToParcel(parcel, flags)
            }
        }
        val selectedtextFacets = selectedtextFacets
        if (selectedtextFacets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedtextFacets.writeToParcel(parcel, flags)
        }
        parcel.writeString(bulk_buy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Collection> {
        override fun createFromParcel(parcel: Parcel): Collection {
            val result = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size read here sets both the initial capacity and how many Result records
                // are consumed; if it disagrees with what was written, every later field is
                // misread.
                val list = ArrayList<Result>(size)
                repeat(size) {
                    list.add(Result.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val textFacets = if (parcel.readInt() == 0) null else TextFacets.CREATOR.createFromParcel(parcel)
            val collection = if (parcel.readInt() == 0) null else CollectionTitle.CREATOR.createFromParcel(parcel)
            val stickyText = parcel.readString()
            val bannerImages = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Banner>(size)
                repeat(size) {
                    list.add(Banner.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Tests != 0 rather than == 0 like the other fields, with the same meaning: any
            // nonzero flag means an object follows.
            val selectedtextFacets =
                if (parcel.readInt() != 0) SelectedTextFacets.CREATOR.createFromParcel(parcel) else null
            val bulk_buy = parcel.readString()
            return Collection(result, textFacets, collection, stickyText, bannerImages, selectedtextFacets, bulk_buy)
        }

        override fun newArray(size: Int): Array<Collection?> {
            return arrayOfNulls(size)
        }
    }
}
