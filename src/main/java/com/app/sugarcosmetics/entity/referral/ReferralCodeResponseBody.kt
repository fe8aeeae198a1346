/*
 * Holds a customer's referral code, link, status, counts, benefits, UPI text and nested Config,
 * and is made Parcelable by hand. writeToParcel puts an int marker before each nullable number and
 * before the Config, 1 for present and 0 for null. Strings are written directly. createFromParcel
 * reads the same sequence back, so the two must always change together.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

data class ReferralCodeResponseBody(
    val id: Int?,
    val customerId: Long?,
    val referralCode: String?,
    val referralUrl: String?,
    var status: Int?,
    val totalReferrals: Int?,
    var totalBenefits: String?,
    val fraudFlag: String?,
    val config: Config?,
    var upi: String?
) : Parcelable {

    /**
     * Example: id = 7 writes 1 then 7, while id = null writes only 0. The marker tells the reader
     * whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }?:run{
            parcel.writeInt(0)
        }

        customerId?.let {
            parcel.writeInt(1)
            parcel.writeLong(customerId)
        }?:run{
            parcel.writeInt(0)
        }

        parcel.writeString(referralCode)
        parcel.writeString(referralUrl)

        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:run{
            parcel.writeInt(0)
        }

        totalReferrals?.let {
            parcel.writeInt(1)
            parcel.writeInt(totalReferrals)
        }?:run{
            parcel.writeInt(0)
        }

        parcel.writeString(totalBenefits)
        parcel.writeString(fraudFlag)
        // After the marker, Config writes its own five strings inline. The reader hands the parcel
        // to Config.CREATOR at exactly this position.
        config?.let {
            parcel.writeInt(1)
            config.writeToParcel(parcel, flags)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(upi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferralCodeResponseBody> {
        override fun createFromParcel(parcel: Parcel): ReferralCodeResponseBody {
            // Arguments are evaluated left to right, which matches the write order. Each marker
            // readInt decides whether the next value is read or the field becomes null.
            return ReferralCodeResponseBody(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Config.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferralCodeResponseBody?> {
            return arrayOfNulls(size)
        }
    }

}
