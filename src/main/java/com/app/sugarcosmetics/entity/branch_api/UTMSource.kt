/*
 * Holds a stored UTM record for a link, with every field nullable. Both directions of parcelling
 * are delegated to JsonParcel, which is given this class as the type to read back.
 */
package com.app.sugarcosmetics.entity.branch_api

import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

import android.os.Parcel

data class UTMSource(
    val created_at: String?,
    val customer_id: String?,
    val device_id: String?,
    val id: Int?,
    val updated_at: String?,
    val url: String?,
    val utm_campaign: String?,
    val utm_content: String?,
    val utm_medium: String?,
    val utm_source: String?,
    val utm_term: String?
) : SugarResponse(),Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = com.app.sugarcosmetics.entity.JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UTMSource> {
        override fun createFromParcel(parcel: Parcel): UTMSource = com.app.sugarcosmetics.entity.JsonParcel.read(parcel, UTMSource::class.java)
        override fun newArray(size: Int): Array<UTMSource?> = arrayOfNulls(size)
    }
}
