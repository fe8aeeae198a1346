/*
 * Draws a Lottie shape stroke whose color, and optionally a color filter, come from keyframe
 * animations. The constructor hands the stroke's cap, join, miter limit, opacity, width and dash
 * settings to the superclass. It then creates the color animation and registers it with this
 * object for change callbacks and with the owning Lottie layer, which advances it. Value callbacks
 * can override the color or install a filter animation. Each draw copies the current values into
 * the inherited paint before the superclass draws.
 */
package graphics.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Stroke content whose color and optional color filter can be animated.
 */
public class StrokeLayer extends BaseLayer {

    /**
     * The Lottie model layer that owns and advances the animations. It is a different type from
     * the BaseLayer this class extends.
     */
    public final com.airbnb.lottie.model.layer.BaseLayer layer;
    /**
     * Null unless a COLOR_FILTER callback is installed; addValueCallback replaces or clears it.
     */
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final String name;
    public final boolean hidden;

    public StrokeLayer(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, ShapeStroke stroke) {
        super(drawable, layer, stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();

        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // The superclass receives every callback first, and only COLOR and COLOR_FILTER are then
        // handled here. The COLOR cast relies on the callback producing Integer colors.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation is detached from the layer before it is replaced, so the
            // layer never advances two filter animations for this stroke.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            // A hidden stroke draws nothing and leaves the paint untouched.
            return;
        }

        // The color must be set before super.draw uses the paint. The cast requires the color
        // animation to be a ColorKeyframeAnimation; any other type throws ClassCastException here.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            // The filter is applied only while a COLOR_FILTER callback is installed.
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
