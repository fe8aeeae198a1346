// Stand-in for what Android does at process start that Robolectric (the host here) leaves out: the manifest's content
// providers run and the device has an ANDROID_ID; and the device's network, as far as it reaches Firebase's servers
// (installations, remote config), which can't be had: their https calls go to the backend stand-in (firebase/), which
// answers remote config's fetch with the console's values (remote_config.json beside catalogue.json).
package backend;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Random;

public final class AndroidHost {
    private static boolean routed;

    private AndroidHost() {
    }

    /**
     * The device's id, then each provider the manifest declares, created and attached as Android does before
     * Application.onCreate. The parts that are one per JVM here, not one per app (the network's route to Firebase,
     * androidx.startup's process lifecycle), only for a whole process: the start, a driver.
     */
    public static void start(Application app, boolean wholeProcess) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong() | Long.MIN_VALUE));
        if (wholeProcess) routeFirebase();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            if (!wholeProcess && info.name.startsWith("androidx.startup.")) continue;
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, info);
        }
    }

    /** Firebase's https hosts reach backend.url's firebase/; every other https URL keeps the JVM's own handler. */
    private static synchronized void routeFirebase() throws IOException {
        if (routed) return;
        routed = true;
        URL https = new URL("https://localhost/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String base = System.getProperty("backend.url");
                    if (base != null && u.getHost().matches("firebase(installations|remoteconfig)\\.googleapis\\.com")) {
                        return new URL(base + "firebase/" + u.getHost() + u.getFile()).openConnection();
                    }
                    return new URL(https, u.toString()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // another sandbox of this JVM routed it
        }
    }

    /** The console's remote-config values, as the app's first read before a fetch answers sees them. */
    public static Task<Void> remoteConfig() {
        return FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>(OtherServices.consoleValues()));
    }
}
