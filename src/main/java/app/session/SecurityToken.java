/*
 * Holds an access token and a refresh token, with value equality, an Android Parcelable form, and
 * JSON storage through SessionPreferences. writeToParcel writes token then refreshToken, and the
 * creator reads them back in that same order, so the two must stay in step.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityToken implements Parcelable {
    public static final Creator<SecurityToken> CREATOR = new ParcelCreator();
    public String token;
    public String refreshToken;

    public SecurityToken(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getToken() {
        return this.token;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SecurityToken)) {
            return false;
        } else {
            SecurityToken that = (SecurityToken) other;
            // Both fields compare with null-safe equality, so two instances whose fields are both
            // null are equal.
            if (!Intrinsics.areEqual(this.token, that.token)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.refreshToken, that.refreshToken);
            }
        }
    }

    public int hashCode() {
        String value = this.token;
        // Multiplying the first hash by 31 before adding the second makes swapped values hash
        // differently; a null field counts as 0.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.refreshToken;
        return result + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return "SecurityToken(token=" + this.token + ", refresh_token=" + this.refreshToken + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.token);
        out.writeString(this.refreshToken);
    }

    public static final class ParcelCreator implements Parcelable.Creator<SecurityToken> {
        public final SecurityToken createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first string read becomes token and
            // the second becomes refreshToken.
            return new SecurityToken(parcel.readString(), parcel.readString());
        }

        public final SecurityToken[] newArray(int size) {
            return new SecurityToken[size];
        }
    }
}
