/*
 * Wraps an optional RatingResbody in a SugarResponse subclass and makes it Parcelable. Only
 * resbody goes into the parcel, written as a 0/1 flag followed by RatingResbody's own encoding.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class DeleteReviewResponse(
    var resbody: RatingResbody?
) : SugarResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast a mutable property after the null check.
        val resbody = this.resbody
        if (resbody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resbody.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeleteReviewResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteReviewResponse {
            // A flag of 0 yields null without calling RatingResbody.CREATOR.
            return DeleteReviewResponse(
                if (parcel.readInt() == 0) null else RatingResbody.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeleteReviewResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteReviewResponse> = Creator()
    }

}
