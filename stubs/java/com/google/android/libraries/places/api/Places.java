// Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not usable here: no places service answers, so autocomplete ends in RESULT_ERROR.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    private Places() {}

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
