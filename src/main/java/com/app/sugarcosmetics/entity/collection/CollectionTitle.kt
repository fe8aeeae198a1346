/*
 * Packs a collection's description, title and optional id into an Android Parcel and rebuilds it,
 * so instances can travel in Intents or Bundles. createFromParcel must read the fields in exactly
 * the order writeToParcel writes them: two strings, then the flag-prefixed id.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable

data class CollectionTitle(
    var body_html: String? = null,
    var title: String? = null,
    var collection_id: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body_html)
        parcel.writeString(title)
        // Nullable Long: presence flag followed by the value
        val collection_id = collection_id
        if (collection_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(collection_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectionTitle> {
        override fun createFromParcel(parcel: Parcel): CollectionTitle {
            return CollectionTitle(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CollectionTitle?> {
            return arrayOfNulls(size)
        }
    }
}
