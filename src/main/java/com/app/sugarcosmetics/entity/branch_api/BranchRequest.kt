/*
 * Carries a link URL, its three UTM fields and an optional first-session flag, and writes them to
 * a Parcel in a fixed order that the nested Creator reads back in the same order. The flag is
 * marked transient, so serializers that skip transient fields, such as Gson by default, leave it
 * out.
 */
package com.app.sugarcosmetics.entity.branch_api

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class BranchRequest(
    val url: String?,
    val utm_source: String?,
    val utm_medium: String?,
    val utm_campaign: String?,
    @Transient
    val is_first_session: Boolean?
) : SugarRequest() {

    /**
     * Field order here must match createFromParcel exactly; reordering either side shifts every
     * later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(utm_source)
        dest.writeString(utm_medium)
        dest.writeString(utm_campaign)
        // A presence flag is written before the nullable value
        if (is_first_session == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, false writes 1 then 0, while null writes only the single 0.
            dest.writeInt(if (is_first_session) 1 else 0)
        }
    }

    class Creator:Parcelable.Creator<BranchRequest> {
        override fun newArray(size: Int): Array<BranchRequest?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): BranchRequest {
            return BranchRequest(source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else {
                    source.readInt() != 0
                })
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<BranchRequest> = Creator()
    }
}
