/*
 * Converts dp to pixels using the display density, rounded to the nearest pixel: 8 dp at density
 * 2.75 gives 22.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;

public abstract class DensityUtils {

    public static int dpToPx(final int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
