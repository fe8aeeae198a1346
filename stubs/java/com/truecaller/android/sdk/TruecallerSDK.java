// Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which is not served: the Truecaller app is never
// available here, so isUsable() is false and the callers take their OTP path.
package com.truecaller.android.sdk;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class TruecallerSDK {
    private static TruecallerSDK instance;
    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) throw new RuntimeException("TruecallerSDK.init() was not called");
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    /** No Truecaller app answers: the profile share fails (type 14: not installed / not usable). */
    public void getUserProfile(Fragment fragment) {
        scope.callback.onFailureProfileShared(new TrueError(14));
    }

    public void getUserProfile(FragmentActivity activity) {
        scope.callback.onFailureProfileShared(new TrueError(14));
    }

    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
