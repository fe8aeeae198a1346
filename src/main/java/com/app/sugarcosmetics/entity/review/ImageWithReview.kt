/*
 * Holds a reviewer's name, rating, image and review text and makes them Parcelable. writeToParcel
 * and createFromParcel process the six fields in the same order, so any change to one must be
 * mirrored in the other.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

data class ImageWithReview(
    var first_name: String?,
    var last_name: String?,
    var rating: Float?,
    var img: String?,
    var title: String?,
    var description: String?
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        // The local copy allows a smart cast of the mutable rating property.
        val rating = this.rating
        // A null rating writes only the int 0 and no float, so the next value read is the img
        // string.
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
        parcel.writeString(img)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageWithReview> {
        override fun createFromParcel(parcel: Parcel): ImageWithReview {
            // The constructor arguments are read in the exact order writeToParcel wrote them.
            return ImageWithReview(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageWithReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageWithReview> = Creator()
    }

}
