package util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * dp to pixels with the system display density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isLayoutDirectionLtr(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * True while an accessibility service (such as a screen reader) is on.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }
}
