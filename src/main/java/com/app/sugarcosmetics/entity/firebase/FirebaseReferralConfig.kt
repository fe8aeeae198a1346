/*
 * Carries the referral-program flag and profile option text across an Android Parcel. The Parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them, or the
 * values shift.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseReferralConfig(
    var is_referral_program_continue : Boolean?,
    var profile_option_text : String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FirebaseReferralConfig> {
        override fun createFromParcel(parcel: Parcel): FirebaseReferralConfig {
            return FirebaseReferralConfig(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseReferralConfig?> {
            return arrayOfNulls(size)
        }
    }
    protected constructor(parcel:Parcel):this(
        parcel.readInt().let{
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readString(),

    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Null writes only a 0 marker. A value writes 1 and then 1 or 0, so false gives the
            // ints 1,0.
            is_referral_program_continue?.let {
                writeInt(1)
                writeInt(if(is_referral_program_continue!!) 1 else 0)
            } ?: writeInt(0)
            writeString(profile_option_text)

        }
    }
}
