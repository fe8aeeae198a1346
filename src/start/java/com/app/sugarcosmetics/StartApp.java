package com.app.sugarcosmetics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** "Starts the program": the backend stand-in, then the real Application (from the manifest) and the launcher Activity, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        backend.ShopBackend server = backend.ShopBackend.start(0);
        System.setProperty("backend.url", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");   // optional: -Dactivity=.MainActivity
        Intent intent = name == null
            ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())  // MAIN/LAUNCHER
            : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        Class<? extends Activity> cls =
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + intent + " " + app.getClass().getName() + " / " + cls.getName() + " " + root.getWidth() + "x" + root.getHeight());
        printText(root);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
    }

    private static void printText(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence t = tv.getTransformationMethod() == null ? tv.getText()
                : tv.getTransformationMethod().getTransformation(tv.getText(), tv);  // e.g. all caps
            if (t.length() > 0) System.out.println(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printText(g.getChildAt(i));
        }
    }
}
