/*
 * A static toolbox for the SDK. It holds fixed identity strings (product, version, platform, OS,
 * locale), the API base URL and the user-agent string. It also keeps a persistent visitor id and
 * provides helpers for timestamps, CRC and SHA-256 hex digests, price and seconds formatting, the
 * music volume and logging. It keeps no state of its own apart from the guest id stored in the
 * caller's SharedPreferences.
 */
package com.velsalin.fireworklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * The SDK's common values (product, platform, locale ...) as fields and getters, its base URL, and
 * small helpers for time stamps, prices, hashes and logging.
 */
public final class Util {
    public static final String product = "fw_android_sdk";
    public static final String productVersion = "5.6.0";
    public static final String platform = "android";
    public static final String os = "Android";
    /**
     * Build.VERSION.RELEASE is checked for null so that the user agent and this field never hold
     * the text "null".
     */
    public static final String osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    public static final String trackVersion = "2.0";
    /**
     * locale and country are captured once, when the class loads, so a later change of the default
     * locale does not reach them. getAcceptLanguage, by contrast, reads the default locale on
     * every call.
     */
    public static final String locale = Locale.getDefault().toString();
    public static final String country = Locale.getDefault().getCountry();

    /**
     * The private constructor means the class is never instantiated; everything is reached
     * statically.
     */
    private Util() {}

    /** The API host; the system property backend.url points it at another server (its video/ path). */
    public static String getBaseUrl() {
        String backend = System.getProperty("backend.url");
        return backend != null ? backend + "video/" : "https://api.example";
    }

    public static String getProduct() { return product; }
    public static String getProductVersion() { return productVersion; }
    public static String getProductVersionName() { return productVersion; }
    public static String getPlatform() { return platform; }
    public static String getOs() { return os; }
    public static String getOsName() { return os; }
    public static String getOsVersion() { return osVersion; }
    public static String getTrackVersion() { return trackVersion; }
    public static String getLocale() { return locale; }
    public static String getCountry() { return country; }

    public static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getUserAgent(Context context, String packageName) {
        // Built from the fixed fields plus the caller's package name and the device model, for
        // example "fw_android_sdk/5.6.0 (pkg; Android 13; M)".
        return product + "/" + productVersion + " (" + packageName + "; Android " + osVersion + "; " + Build.MODEL + ")";
    }

    /** The visitor's device id, made once and kept in the preferences. */
    public static String getGuestId(SharedPreferences pref) {
        String id = pref.getString("guest_id", null);
        // The first call stores a random UUID under "guest_id", and every later call returns that
        // same value. apply() writes it in the background, but the preferences object returns it
        // at once.
        if (id == null) {
            id = UUID.randomUUID().toString();
            pref.edit().putString("guest_id", id).apply();
        }
        return id;
    }

    /** A VAST tag is fetched as it is; a blank tag gives null. */
    public static String getVastUrl(String adTag) {
        // Surrounding spaces are dropped, so "  tag " gives "tag"; null, empty or all-space input
        // gives null.
        return adTag == null || adTag.trim().isEmpty() ? null : adTag.trim();
    }

    private static String format(String pattern, Date date, TimeZone zone) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads. Locale.US keeps the digits ASCII on any device.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(zone);
        return f.format(date);
    }

    /** UTC time of now, ISO 8601 with milliseconds. */
    public static String getUtcTimestamp() {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date(), TimeZone.getTimeZone("UTC"));
    }

    public static String getLocalTimestamp() {
        // The unquoted Z prints the device's offset, such as +0530, whereas the UTC form prints a
        // literal Z.
        return format("yyyy-MM-dd'T'HH:mm:ss.SSSZ", new Date(), TimeZone.getDefault());
    }

    public static String getCurrentTime() { return getUtcTimestamp(); }
    public static String currentTimestamp() { return getUtcTimestamp(); }
    public static String getDisplayedAt() { return getUtcTimestamp(); }
    public static String getDisplayedAtLocal() { return getLocalTimestamp(); }

    public static String generateUuid() { return UUID.randomUUID().toString(); }

    /** CRC-32 of the text, as hex. */
    public static String computeCrc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        // toHexString drops leading zeros, so a CRC of 0x0000abcd gives "abcd" rather than eight
        // digits.
        return Long.toHexString(crc.getValue());
    }

    public static String sha256Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x prints each byte, including negative ones, as two lowercase hex digits, so the
            // result is always 64 characters long.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // A missing algorithm, or a null text (which fails inside the try), gives an empty
            // string instead of an exception.
            return "";
        }
    }

    /** The price in the currency's format, e.g. 499.0 INR gives "₹499.00"; null when the currency code is unknown. */
    public static String formatPrice(double amount, String currencyCode) {
        try {
            NumberFormat f = NumberFormat.getCurrencyInstance(Locale.getDefault());
            // Currency.getInstance throws on an unknown or null code, and the catch turns both
            // cases into null. The symbol's position and the separators follow the device locale.
            f.setCurrency(Currency.getInstance(currencyCode));
            return f.format(amount);
        } catch (Exception e) {
            return null;
        }
    }

    /** Seconds with three decimals, e.g. 1.5 gives "1.500". */
    public static String formatSeconds(double seconds) {
        // Locale.US forces a dot as the decimal separator, which is what shortenNumber looks for:
        // formatSeconds(1.5) gives "1.500", which then shortens to "1.5".
        return String.format(Locale.US, "%.3f", seconds);
    }

    /** Drops a trailing ".0..." from a formatted number: "1.500000" gives "1.5", "2.000000" gives "2". */
    public static String shortenNumber(String number) {
        // Input without a dot is returned unchanged, so "100" keeps its zeros. Only "100.0" is
        // trimmed, to "100." and then to "100".
        if (number == null || !number.contains(".")) return number;
        String s = number.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    public static int getVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If there is no AudioManager, 0 is returned. Otherwise this is the raw music-stream
        // level, whose maximum differs from device to device.
        return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static String mapToJsonString(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }

    public static void log(String level, String tag, String message, boolean always) {
        // level and always are ignored; every message goes out at verbose level under the given
        // tag.
        Log.v(tag, message);
    }

    public static void logError(String level, String tag, String message, boolean always) {
        // level and always are ignored here too; the message is always logged at error level.
        Log.e(tag, message);
    }
}
