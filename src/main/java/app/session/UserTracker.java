/*
 * Copies a user's names, customer id, email and phone number into the WebEngage SDK's user
 * profile, and sets fixed app version and platform attributes.
 */
package app.session;

import android.content.Context;

import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import kotlin.jvm.internal.Intrinsics;

public final class UserTracker {
    public static final UserTracker INSTANCE = new UserTracker();

    public final void updateWebEngageUser(Context context, UserObject userData) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Any exception from the SDK is caught and dropped, so callers such as saveUserObject
        // carry on regardless.
        try {
            User user = WebEngage.get().user();

            // A null userData leaves the profile unchanged.
            if (userData != null) {
                userData.getFirstName();
                userData.getLastName();

                user.setFirstName(userData.getFirstName());

                user.setLastName(userData.getLastName());

                String customerId = userData.getCustomerId();
                if (customerId != null) {
                    // login runs only with a non-null customer id, tying the profile to that id.
                    user.login(customerId);
                }

                String email = userData.getEmail();
                if (email != null) {
                    user.setEmail(email);
                }

                String phoneNumber = userData.getPhoneNumber();
                if (phoneNumber != null) {
                    user.setPhoneNumber(phoneNumber);
                }

                user.setAttribute("appversion", "106");
                user.setAttribute("platform", "android");

                SessionPreferences.instance.initWebEngagePrefs(context);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
