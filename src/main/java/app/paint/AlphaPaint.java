package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class AlphaPaint extends Paint {

    public AlphaPaint(int flags) {
        super(flags);
    }

    /**
     * Keeps the default Paint flags and only sets the transfer mode.
     */
    public AlphaPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint() {
        super();
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        // Text locales are intentionally ignored.
    }

    @Override
    public void setAlpha(int alpha) {
        // Before API 30, alpha goes straight into the color's top byte and the RGB bits are kept;
        // alpha=300 clamps to 255, giving 0xFF000000 | rgb.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            setColor(MathUtils.clamp(alpha, 0, 255) << 24 | (color & 0x00FFFFFF));
        } else {
            super.setAlpha(MathUtils.clamp(alpha, 0, 255));
        }
    }

}
