package compat;

import android.app.PendingIntent;
import android.os.Build;

public final class PendingIntentUtils {
    private PendingIntentUtils() {
    }

    /**
     * The given PendingIntent flags plus FLAG_IMMUTABLE from API 23, which API 31 requires.
     */
    public static int getFlags(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
