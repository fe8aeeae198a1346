package util;

import android.graphics.Color;

public final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * The colour with its alpha scaled by the given fraction: 0.25 keeps a quarter of it.
     */
    public static int withAlpha(int color, float fraction) {
        return Color.argb(Math.round(Color.alpha(color) * fraction), Color.red(color), Color.green(color), Color.blue(color));
    }
}
