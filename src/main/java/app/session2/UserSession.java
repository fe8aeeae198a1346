/*
 * Keeps the current session's identifiers in static fields shared across the process and switches
 * them between guest and logged-in modes. Login through saveUserSession, and restoreSession when a
 * valid user is stored, fill sessionToken with the customer ID from SessionPreferences and drop
 * the Android ID. Logout, and restoreSession without a valid user, do the reverse. Every switch
 * also refreshes deviceId from the stored token, so it must run after the preferences it reads
 * have been written or cleared.
 */
package app.session2;

import android.content.Context;
import android.provider.Settings;

import com.app.sugarcosmetics.constants.Constants;
import com.freshchat.consumer.sdk.Freshchat;

import kotlin.jvm.internal.Intrinsics;

import app.session.SecurityToken;
import app.session.SessionPreferences;
import app.session.UserObject;

/**
 * Holds the identifiers of the current session: the Android ID for a guest,
 * the customer ID for a logged-in user, and the stored token.
 */

public final class UserSession {

     public static final UserSession INSTANCE = new UserSession();

     /**
      * Holds the customer ID read from SessionPreferences while logged in, not the security token;
      * it is set to null by a switch to guest mode.
      */
     public static String sessionToken;

     public static String androidId;

     /**
      * Refreshed from SessionPreferences.getToken on every guest or logged-in switch.
      */
     public static String deviceId;

    /**
     * Caches the device's Android ID.
     */
     public static void cacheAndroidId(Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Sets only androidId, leaving sessionToken and deviceId untouched.
        androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
    }

     public static String getDeviceId() {
        return deviceId;
    }

     public static String getSessionToken() {
        return sessionToken;
    }

     public static String getAndroidId() {
        return androidId;
    }

     /**
      * Reads the Android ID fresh on each call without storing it.
      */
     public static String readAndroidId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

     /**
      * Clearing androidId means at most one identifier is set after the switch.
      */
     public static void switchToSessionToken(Context activity) {
        cacheDeviceId(activity);
        sessionToken = SessionPreferences.instance.getCustomerId(activity);
        androidId = null;
    }

     public static void switchToAndroidId(Context activity) {
        cacheDeviceId(activity);
        androidId = readAndroidId(activity);
        sessionToken = null;
    }

     /**
      * Preferences are cleared before the switch, so the refreshed deviceId reflects the cleared
      * store; logoutFromActivity repeats these same steps.
      */
     public static void logout(Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Freshchat.resetUser(activity);
        SessionPreferences.instance.clearSession(activity);
        Constants.INSTANCE.setWhatsappUpdateEnabled(0);
        switchToAndroidId(activity);
    }

     /**
      * Same steps as logout, for callers holding an AppCompatActivity.
      */
     public static void logoutFromActivity(androidx.appcompat.app.AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Freshchat.resetUser(activity);
        SessionPreferences.instance.clearSession(activity);
        Constants.INSTANCE.setWhatsappUpdateEnabled(0);
        switchToAndroidId(activity);
    }



     /**
      * Both objects are saved before the switch, so the customer ID and token it reads are the new
      * ones.
      */
     public static void saveUserSession(androidx.appcompat.app.AppCompatActivity activity, UserObject userObject, SecurityToken securityToken) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(userObject, "userObject");
        Intrinsics.checkNotNullParameter(securityToken, "securityToken");
        SessionPreferences preferences = SessionPreferences.instance;
        preferences.saveUserObject(activity, userObject);
        preferences.saveSecurityToken(activity, securityToken);
        switchToSessionToken(activity);
    }



     /**
      * Unlike the switch methods, it sets both identifiers at once and does not refresh deviceId.
      */
     public static void cacheSessionIdentifiers(androidx.appcompat.app.AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        sessionToken = SessionPreferences.instance.getCustomerId(activity);
    }

     /**
      * The callback may be null; when one is given, exactly one of its methods receives the
      * identifier just cached.
      */
     public static void restoreSession(Context activity, final SessionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A valid stored user gets the customer ID, anyone else the Android ID.
        boolean valid = SessionPreferences.instance.isUserValid(activity);
        if (valid) {
            switchToSessionToken(activity);
            if (callback != null) {
                callback.onLoggedInSession(sessionToken);
            }
        } else {
            switchToAndroidId(activity);
            if (callback != null) {
                callback.onGuestSession(androidId);
            }
        }
    }

     public static void cacheDeviceId(Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        deviceId = SessionPreferences.instance.getToken(activity);
    }


     public interface SessionCallback {
        void onGuestSession(String androidId);

        void onLoggedInSession(String sessionToken);
    }
}
