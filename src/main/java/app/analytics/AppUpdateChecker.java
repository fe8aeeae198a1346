/*
 * Fetches the Firebase Remote Config values and hands the config object to a caller-supplied
 * listener once they are activated, or tells the listener the fetch failed. Callers get a Builder
 * through Companion.newBuilder and attach an UpdateListener. They then either build and call
 * checkForUpdate themselves, or use buildAndCheck to do both. checkForUpdate starts an
 * asynchronous fetch. Its success path activates the fetched values before the listener runs, and
 * its failure path calls onFailure with no exception details. VersionCodeHelper separately reads
 * the installed app's version code, returning null if the package lookup fails.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.app.sugarcosmetics.constants.Constants;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateChecker {

    /**
     * Shared entry point; newBuilder on it starts a Builder after checking that the context is
     * non-null.
     */
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final UpdateListener listener;

    /**
     * Using builder class to initialize the objects
     * of AppUpdateChecker
     */
    public static final class Builder {

        /**
         * Stays null until setUpdateListener is called; build passes it through unchanged.
         */
        public UpdateListener listener;
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setUpdateListener(UpdateListener onUpdateNeededListener) {
            listener = onUpdateNeededListener;
            return this;
        }

        public final AppUpdateChecker build() {
            return new AppUpdateChecker(this.context, this.listener);
        }

        /**
         * Builds and at once starts the asynchronous check; the results arrive later through the
         * listener, not in the returned checker.
         */
        public final AppUpdateChecker buildAndCheck() {
            AppUpdateChecker appUpdateChecker = build();
            appUpdateChecker.checkForUpdate();
            return appUpdateChecker;
        }
    }

    public AppUpdateChecker(Context context, UpdateListener onUpdateNeededListener) {
        this.context = context;
        this.listener = onUpdateNeededListener;
    }

    public final void checkForUpdate() {

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // A minimum fetch interval of 0 seconds asks for fresh values on every call rather than
        // reusing cached ones.
        Task<Void> fetchTask = remoteConfig.fetch(0);

        fetchTask.addOnSuccessListener(v -> onFetchSuccess(remoteConfig, AppUpdateChecker.this, v));
        fetchTask.addOnFailureListener(it -> onFetchFailure(AppUpdateChecker.this, it));
    }

    public static final void onFetchSuccess(FirebaseRemoteConfig remoteConfig, AppUpdateChecker checker, Void ignored) {
        Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter(checker, "this$0");
        // The listener runs when activation completes, whether or not activation succeeded, and
        // receives the same config instance.
        remoteConfig.activate().addOnCompleteListener(task -> checker.listener.onUpdateAvailable(remoteConfig));
    }

    public static final void onFetchFailure(AppUpdateChecker checker, Exception it) {
        Intrinsics.checkNotNullParameter(checker, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        checker.listener.onFailure();
    }

    public interface UpdateListener {
        void onUpdateAvailable(FirebaseRemoteConfig remoteConfig);
        void onFailure();

        abstract class VersionCodeHelper {
            public static Integer getVersionCode(UpdateListener updateListener, Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                Integer versionCode = null;
                try {
                    // Reads the integer versionCode from the package info of this app; flags 0
                    // request no extra data.
                    versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    Constants.FirebaseRemoteConfig companion = Constants.FirebaseRemoteConfig.INSTANCE;
                    String tag = companion.getTAG();
                    String localizedMessage = e.getMessage();
                    // The log call needs a non-null message, so an exception without one throws
                    // here instead of returning null.
                    Intrinsics.checkNotNull(localizedMessage);
                    Log.e(tag, localizedMessage);
                }
                return versionCode;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final Builder newBuilder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Builder(context);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
