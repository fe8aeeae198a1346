package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import peltedor.config.StoryGroupStyling;

/**
 * A story group's icon inside a round border drawn in the first border colour (none while the
 * colours are empty).
 */
public class BorderedIconView extends ImageView {
    public final StoryGroupStyling styling;
    public final boolean isPinned;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Integer[] borderColor = new Integer[0];

    /**
     * mask follows the Kotlin default-arguments convention: bit 1 (attrs), 2 (defStyleAttr) and 16
     * (isPinned) leave those arguments at their defaults (null, 0, false).
     */
    public BorderedIconView(Context context, AttributeSet attrs, int defStyleAttr, StoryGroupStyling styling, boolean isPinned, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        this.styling = styling;
        this.isPinned = (mask & 16) == 0 && isPinned;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public Integer[] getBorderColor$peltedor_release() {
        return borderColor;
    }

    public void setBorderColor$peltedor_release(Integer[] colors) {
        this.borderColor = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderColor.length > 0) {
            borderPaint.setColor(borderColor[0]);
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
