/*
 * Stores and reads the signed-in user's session data in Android SharedPreferences: the user
 * object, security token, addresses, chat restore id, identifiers and flags. Most entries live in
 * one private file named after this class, while the skip counter and the min-version flags live
 * in two other files. Objects are saved as Gson JSON strings and decoded on each read, so a key
 * never written decodes to null. isUserValid and saveFreshChatToken read the user object written
 * by saveUserObject and can log the user out through UserSession.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.address.Address;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.session2.UserSession;

public final class SessionPreferences {
    /**
     * Shared instance; the static block takes its class name to form prefsName, so it must be
     * created before that block runs, as its earlier declaration ensures.
     */
    public static final SessionPreferences instance = new SessionPreferences();

    /**
     * Set in the static block to this class's fully qualified name, so moving or renaming the
     * class points every read at a different file that starts empty.
     */
    public static final String prefsName;

    /**
     * File holding the per-version flags that isMinVersionMet reads.
     */
    public static final String remoteConfigPrefsName;

    /**
     * File holding only the login skip-button counter, shared by canSkip and
     * incrementUserSkipButtonCount.
     */
    public static final String loginRemoteConfigPrefsName;

    public static final String remoteConfigVersion;

    public SessionPreferences() {
    }

    public static boolean canSkip(Context context, Integer skip) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(loginRemoteConfigPrefsName, Context.MODE_PRIVATE);

        int count = sharedPreferences.getInt(Constants.Preferences.INSTANCE.getUserSkipButtonCount(), 0);
        // Skipping is allowed only while the stored count is below the limit: with skip 3, counts
        // 0 to 2 pass and 3 fails, and a null limit always refuses.
        return skip != null && count < skip;
    }

    /**
     * Removes the user object, the chat restore id and both saved addresses; the security token,
     * GUID and flags stay in place.
     */
    public static void clearSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        getUserObject(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each removal here and in the three helpers below commits on its own, so a failure part
        // way leaves the earlier keys already gone.
        editor.remove(Constants.Preferences.INSTANCE.getUserObject()).commit();

        removeFreshChatToken(context);
        removeAddress(context);
        removeCheckOutAddress(context);
    }

    public static void disableInAppUpdate(Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // isInAppUpdateEnabled reads this key with a default of true, so the feature counts as on
        // until this has stored false.
        editor.putBoolean("InAppUpdate", false).apply();
    }

    public static String getAdvertisingId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns null until saveAdvertisingId has stored an id.
        return sharedPreferences.getString("AdvertisingId", null);
    }

    public static long getCollectionId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Returns 0 when saveCollectionId has never run.
        return sharedPreferences.getLong(Constants.Preferences.INSTANCE.getCollectionId(), 0L);
    }

    public static Address getAddress(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getAddress(), null);
        Gson gson = new Gson();

        Object object = gson.fromJson(json, Address.class);
        // With no saved address, Gson returns null for a null string and this check throws
        // NullPointerException, so callers need an address saved first.
        Intrinsics.checkNotNullExpressionValue(object, "gson.fromJson<Address>(json, Address::class.java)");
        return (Address) object;
    }

    public static Address getCheckOutAddress(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getCheckOutAddress(), null);
        Gson gson = new Gson();

        Object object = gson.fromJson(json, Address.class);
        // Same as getAddress: throws NullPointerException when no checkout address is stored.
        Intrinsics.checkNotNullExpressionValue(object, "gson.fromJson<Address>(json, Address::class.java)");
        return (Address) object;
    }

    public static CustomerRestoreId getCustomerRestoreId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getFreshChatToken(), null);
        Gson gson = new Gson();

        // Reads the JSON that saveFreshChatToken writes; returns null when none is stored.
        return gson.fromJson(json, CustomerRestoreId.class);
    }

    public static String getRefreshTokenFromStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SecurityToken securityToken = getSecurityToken(context);
        // Null when no token object is stored; the stored refresh token itself may also be null.
        return securityToken != null ? securityToken.getRefreshToken() : null;
    }

    public static SecurityToken getSecurityToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getSecurityTokenObject(), null);

        Gson gson = new Gson();

        // Decodes the JSON written by saveSecurityToken; null when no token has been saved.
        return gson.fromJson(json, SecurityToken.class);
    }

    public static String getToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SecurityToken securityToken = getSecurityToken(context);
        // Null when no token object is stored.
        return securityToken != null ? securityToken.getToken() : null;
    }

    public static String getPrefsName() {
        return prefsName;
    }

    public static String getCustomerId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getUserObject(), null);
        Gson gson = new Gson();

        String customerId = null;

        UserObject userModel = gson.fromJson(json, UserObject.class);

        if (userModel != null) {
            String type = userModel.getLoginType();
            Constants.LoginType loginType = Constants.LoginType.INSTANCE;
            // The id is returned only for the NORMAL, FACEBOOK and GOOGLE login types; any other
            // type, or no stored user, yields null.
            if (Intrinsics.areEqual(type, loginType.getNORMAL())) {
                customerId = userModel.getCustomerId();
            } else if ((Intrinsics.areEqual(type, loginType.getFACEBOOK()))) {
                customerId = userModel.getCustomerId();
            } else if ((Intrinsics.areEqual(type, loginType.getGOOGLE()))) {
                customerId = userModel.getCustomerId();
            }
        }

        return customerId;
    }

    public static UserObject getUserObject(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getUserObject(), null);
        Gson gson = new Gson();

        // Null when no user object is stored, for example after clearSession.
        return gson.fromJson(json, UserObject.class);
    }

    public static boolean hasFreshChatToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String restoreId = getRestoreId(context);
        if (restoreId == null) {
            return false;
        } else {
            // A blank id counts as absent: an id of three spaces trims to length 0 and gives
            // false.
            int length = StringsKt.trim(restoreId).toString().length();
            return length > 0;
        }
    }

    public static void incrementUserSkipButtonCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(loginRemoteConfigPrefsName, Context.MODE_PRIVATE);

        String key = Constants.Preferences.INSTANCE.getUserSkipButtonCount();

        // A missing count reads as 0, so the first call stores 1.
        int count = localPreferences.getInt(key, 0) + 1;

        SharedPreferences.Editor editor = localPreferences.edit();
        key = Constants.Preferences.INSTANCE.getUserSkipButtonCount();
        // commit writes before returning, so a following canSkip sees the new count.
        editor.putInt(key, count).commit();
    }

    public static void initWebEngagePrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Only obtains the preferences object named webEngage; no key is read or written.
        context.getSharedPreferences("webEngage", Context.MODE_PRIVATE);
    }

    public static Boolean isInAppUpdateEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to true until disableInAppUpdate stores false.
        return sharedPreferences.getBoolean("InAppUpdate", true);
    }

    public static boolean isMinVersionMet(Context context, int minVersion) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences remoteConfigPrefs = context.getSharedPreferences(remoteConfigPrefsName, Context.MODE_PRIVATE);

        // The version number is appended to the min-version key, so each version has its own flag;
        // for 42 the key ends in 42, and a flag never set reads false.
        boolean minVersionMet = remoteConfigPrefs.getBoolean(Constants.Preferences.INSTANCE.getMinVersion() + minVersion, false);
        return minVersionMet;
    }

    public static boolean isReferralMappingAvailable(
            Context context
    ) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // False until saveReferralMappingAvailable stores true.
        return sharedPreferences.getBoolean(
                "isReferralMappingWithCustomerIdAvailable",
                false
        );
    }

    /**
     * A stored user is valid only with an email, first name, phone number and a numeric customer
     * id; the first check that fails logs the user out through UserSession and returns false.
     */
    public static boolean isUserValid(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(Constants.Preferences.INSTANCE.getUserObject(), null);
        Gson gson = new Gson();

        UserObject userModel = gson.fromJson(json, UserObject.class);

        if (userModel != null) {
            String email = userModel.getEmail();
            if (email == null) {
                UserSession.INSTANCE.logout(context);
                return false;
            } else {
                String firstName = userModel.getFirstName();
                if (firstName == null) {
                    UserSession.INSTANCE.logout(context);
                    return false;
                } else {
                    String phoneNumber = userModel.getPhoneNumber();
                    if (phoneNumber == null) {
                        UserSession.INSTANCE.logout(context);
                        return false;
                    } else {
                        // getCustomerId applies the login-type filter, so a user with any other
                        // login type fails here and is logged out.
                        String storedCustomerId = getCustomerId(context);
                        if (storedCustomerId == null) {
                            UserSession.INSTANCE.logout(context);
                            return false;
                        } else {
                            try {
                                String customerId = getCustomerId(context);
                                if (customerId != null) {
                                    // The parse is only a numeric check: a non-numeric id, or one
                                    // past the long range, throws and leads to logout.
                                    Long.parseLong(customerId);
                                }
                            } catch (Exception e) {
                                UserSession.INSTANCE.logout(context);
                                return false;
                            }

                            return true;
                        }
                    }
                }
            }
        } else {
            // No stored user returns false without calling logout.
            return false;
        }
    }

    public static void markCustomerIdMapped(Context context, String customerId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customerId, "customerId");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();

        // The customer id itself is the key, so each id gets its own true flag in the main file.
        editor.putBoolean(customerId, true).commit();
    }

    public static void removeAddress(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        String key = Constants.Preferences.INSTANCE.getAddress();

        // commit writes this removal before the method returns.
        editor.remove(key).commit();
    }

    public static void removeCheckOutAddress(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        String key = Constants.Preferences.INSTANCE.getCheckOutAddress();

        editor.remove(key).commit();
    }

    public static void removeFreshChatToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        String key = Constants.Preferences.INSTANCE.getFreshChatToken();

        editor.remove(key).commit();
    }

    public static void removeGuid(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        String key = Constants.Preferences.INSTANCE.getGUID();

        editor.remove(key).commit();
    }

    public static void saveAddress(Context context, Address address) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(address, "address");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getAddress();
        Gson gson = new Gson();
        String json = gson.toJson(address);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getAddress in this process sees the new value.
        editor.putString(key, json).apply();
    }

    public static void saveAdvertisingId(Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        editor.putString("AdvertisingId", id).apply();
    }

    public static void saveCheckOutAddress(Context context, Address address) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(address, "address");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getCheckOutAddress();
        Gson gson = new Gson();
        String json = gson.toJson(address);

        // Unlike saveAddress, this uses commit, which blocks until the write finishes.
        editor.putString(key, json).commit();
    }

    public static void saveCollectionId(Context context, long collectionId) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getCollectionId();

        // A stored 0 cannot be told apart from no saved id, since getCollectionId also defaults to
        // 0.
        editor.putLong(key, collectionId).apply();
    }

    public static void saveFreshChatToken(Context context, String restoreId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(restoreId, "restoreId");

        // Nothing is stored unless isUserValid passes, and that check may log the user out first.
        if (!isUserValid(context)) {
            return;
        }

        String customerId = getCustomerId(context);

        if (customerId != null) {
            int length = StringsKt.trim(customerId).toString().length();
            if (length > 0) {
                // Both ids must be non-blank after trimming; otherwise the call stores nothing.
                length = StringsKt.trim(restoreId).toString().length();
                if (length > 0) {
                    SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = localPreferences.edit();
                    String requiredCustomerId = customerId;
                    String requiredRestoreId = restoreId;
                    Constants.Preferences preferences = Constants.Preferences.INSTANCE;
                    String key = preferences.getFreshChatToken();
                    Gson gson = new Gson();

                    // The restore id is stored with the current customer id in one JSON object
                    // under the chat token key.
                    CustomerRestoreId restoreModel = new CustomerRestoreId(requiredCustomerId, requiredRestoreId);
                    String model = gson.toJson(restoreModel);
                    editor.putString(key, model).commit();
                }
            }
        }
    }

    public static void saveGuid(Context context, String guid) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getGUID();

        // guid is not null-checked; a null value removes the key, which getGuid then reads as an
        // empty string.
        editor.putString(key, guid).commit();
    }

    public static void saveGuidAlias(Context context, String alias) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getGUID();

        editor.putString(key, alias).commit();
    }

    public static String getGuid(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getGUID();
        // Returns an empty string, not null, when nothing is stored.
        return sharedPreferences.getString(key, "");
    }

    public static String getGuidAlias(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getGUID();
        return sharedPreferences.getString(key, "");
    }

    public static String getRestoreId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        CustomerRestoreId customerRestoreId = getCustomerRestoreId(context);

        // Null when no restore id object is stored.
        return customerRestoreId != null ? customerRestoreId.restoreId() : null;
    }

    public static void saveReferralMappingAvailable(Context context, boolean isAvailable) {
        Intrinsics.checkNotNullParameter(context, "context");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        editor.putBoolean("isReferralMappingWithCustomerIdAvailable", isAvailable).commit();
    }

    public static void saveSecurityToken(Context context, SecurityToken securityToken) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(securityToken, "securityToken");

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getSecurityTokenObject();
        Gson gson = new Gson();

        String model = gson.toJson(securityToken);
        editor.putString(key, model).commit();

        // The device id is cached only after the token JSON has been committed.
        UserSession.INSTANCE.cacheDeviceId(context);
    }

    public static void saveUserObject(Context context, UserObject userObject) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userObject, "userObject");

        // The tracker runs before the store, and it catches its own exceptions, so a tracking
        // failure does not stop the user object from being saved.
        UserTracker.INSTANCE.updateWebEngageUser(context, userObject);

        SharedPreferences localPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = localPreferences.edit();
        Constants.Preferences preferences = Constants.Preferences.INSTANCE;
        String key = preferences.getUserObject();
        Gson gson = new Gson();

        String model = gson.toJson(userObject);
        editor.putString(
                key,
                model
        ).commit();
    }

    static {
        prefsName = instance.getClass().getName();

        remoteConfigPrefsName = "PreferenceRemoteConfig";

        loginRemoteConfigPrefsName = "PreferenceRemoteConfigForLogin";
        remoteConfigVersion = "61";
    }
}
