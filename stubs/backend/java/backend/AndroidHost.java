// Stand-in for what Android does at process start that Robolectric (the host here) leaves out: the manifest's content
// providers run and the device has an ANDROID_ID; and for Firebase Remote Config's server, which can't be had, the
// console's values (remote_config.json beside catalogue.json) applied as the config the app reads.
package backend;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class AndroidHost {
    private AndroidHost() {
    }

    /**
     * The device's id, then each provider the manifest declares, created and attached as Android does before
     * Application.onCreate; androidx.startup's (the process lifecycle, one per JVM here) only with processLifecycle.
     */
    public static void start(Application app, boolean processLifecycle) throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong() | Long.MIN_VALUE));
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            if (!processLifecycle && info.name.startsWith("androidx.startup.")) continue;
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, info);
        }
    }

    /** The console's remote-config values, as the app reads them (objects and lists as their JSON text). */
    public static Task<Void> remoteConfig() {
        Map<String, Object> values = new HashMap<>();
        try (InputStreamReader in = new InputStreamReader(AndroidHost.class.getResourceAsStream("/backend/remote_config.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }
}
