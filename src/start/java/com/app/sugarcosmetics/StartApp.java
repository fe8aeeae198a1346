/*
 * Boots the app the way a device would and saves its first screen. The custom runner starts the
 * shop backend and publishes its URL as a system property. The single test then starts the host,
 * waits for remote config, launches the chosen activity and lets the main looper run for about
 * three seconds. It then prints each visible text depth-first and draws the decor view into
 * target/screen.png.
 */
package com.app.sugarcosmetics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.AndroidHost;
import com.google.android.gms.tasks.Task;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Starts the program" under Robolectric (the host): the backend stand-in first, then the real SugarApplication from the
 * manifest, what Android does at process start (backend.AndroidHost, with the remote config), then the launcher Activity.
 */
@RunWith(StartApp.Host.class)
@Config(application = SugarApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Robolectric's runner, made once the backend stand-in is up and backend.url points the app at it. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> test) throws Exception {
            super(test);
            // Runs in the runner's constructor, which JUnit calls before Robolectric builds the
            // application, so the JVM-wide property exists first.
            System.setProperty("backend.url", backend.ShopBackend.start(0).baseUrl());
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost.start(app, true);
        // Robolectric runs main-looper work only when idled, so the loop after this idles until
        // the task completes, with no time limit.
        Task<Void> config = AndroidHost.remoteConfig();
        while (!config.isComplete()) ShadowLooper.idleMainLooper();
        String name = System.getProperty("activity");   // optional: -Dactivity=.MainActivity
        // With no property, the manifest's MAIN/LAUNCHER activity is used. A leading dot gets the
        // package name prefixed, so .MainActivity becomes <package>.MainActivity. Any other value
        // is taken as a full class name.
        Intent intent = name == null
            ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())  // MAIN/LAUNCHER
            : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        Class<? extends Activity> cls =
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idles every 50 ms for three seconds of wall-clock time, so work posted after setup, such
        // as backend answers, reaches the screen before it is read.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + intent + " " + app.getClass().getName() + " / " + cls.getName() + " " + root.getWidth() + "x" + root.getHeight());
        printText(root);
        // createBitmap rejects a zero width or height, so this needs a laid-out decor view.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so a hidden subtree is
     * skipped whole.
     */
    private static void printText(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getTransformationMethod() == null ? tv.getText()
                : tv.getTransformationMethod().getTransformation(tv.getText(), tv);  // e.g. all caps
            if (text.length() > 0) System.out.println(text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }
}
