/*
 * Zero-argument function that builds a new Handler bound to the main looper each time it runs;
 * StoryVideoLayer uses its INSTANCE to initialise the lazy timerHandler.
 */
package peltedor.layer;

import android.os.Handler;
import android.os.Looper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainLooperHandlerProvider2 extends Lambda<Handler> implements Function0<Handler> {
    public static final MainLooperHandlerProvider2 INSTANCE = new MainLooperHandlerProvider2();

    public MainLooperHandlerProvider2() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
