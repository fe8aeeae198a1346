/*
 * Holds one content item's media, product, redirect and timer fields and makes it a Parcelable.
 * writeToParcel flattens the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order into the constructor. The two lists must stay aligned field for field. A
 * nested Product travels inside the same stream.
 */
package com.app.sugarcosmetics.entity.homeV2

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.home.Product

/**
 * redirectUrl, webViewTitle, isTimerEnable, offerText, startTime and endTime are vars that can be
 * reassigned after construction; the last four default to null.
 */
data class ContentData(
    val contentType: Int?,
    val createdAt: String?,
    val id: Int?,
    val isEnabled: Int?,
    val mediaText: String?,
    val mediaUrl: String?,
    val product_json: Product?,
    var redirectUrl: String?,
    val sectionId: Int?,
    val sequence: Int?,
    val startDate: String?,
    val youtube_id: String?,
    var webViewTitle: String?,
    var isTimerEnable: Int? = null,
    var offerText: String? = null,
    var startTime: String? = null,
    var endTime: String? = null

) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, contentType = 3 writes the ints 1 then 3, while null writes only 0; the
        // reader reads the value only after a nonzero flag.
        if (contentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentType)
        }
        // Strings go straight through writeString, which handles null itself, so they carry no
        // flag.
        parcel.writeString(createdAt)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isEnabled)
        }
        parcel.writeString(mediaText)
        parcel.writeString(mediaUrl)
        if (product_json == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Product writes its own fields here and must read back exactly what it wrote, or
            // every later field is read from the wrong position.
            product_json.writeToParcel(parcel, flags)
        }
        parcel.writeString(redirectUrl)
        if (sectionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sectionId)
        }
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        parcel.writeString(startDate)
        parcel.writeString(youtube_id)
        parcel.writeString(webViewTitle)
        // Copied to a local val because a mutable property cannot be smart cast to Int after the
        // null check.
        val isTimerEnable = this.isTimerEnable
        if (isTimerEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTimerEnable)
        }
        parcel.writeString(offerText)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentData> {
        override fun createFromParcel(parcel: Parcel): ContentData {
            // Arguments are evaluated left to right, so each flag is read before its value,
            // matching the write order above.
            return ContentData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContentData?> {
            return arrayOfNulls(size)
        }
    }
}
