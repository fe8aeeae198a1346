package app.session

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user as SessionPreferences stores it (Gson JSON under Constants.Preferences.UserObject).
 * Login screens build it positionally: email, password, token, names, login type, referral code,
 * customer id, phone number.
 */
data class UserObject(
    var email: String? = null,
    var password: String? = null,
    var sugarUserToken: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var loginType: String? = null,
    var referal_code: String? = null,
    var customerId: String? = null,
    var phoneNumber: String? = null,
    var country_iso_code: String? = null,
    var phone_country_code: String? = null
) : Parcelable {

    /** The customer id, as the draft-order callers read it. */
    val id: String? get() = customerId

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (s in listOf(email, password, sugarUserToken, firstName, lastName, loginType, referal_code,
            customerId, phoneNumber, country_iso_code, phone_country_code)) parcel.writeString(s)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserObject> {
        override fun createFromParcel(parcel: Parcel): UserObject = UserObject(parcel)
        override fun newArray(size: Int): Array<UserObject?> = arrayOfNulls(size)
    }

    /** The user's state and city, when the stored JSON carries them; the address form starts from them. */
    var state: String? = null
    var city: String? = null
}
