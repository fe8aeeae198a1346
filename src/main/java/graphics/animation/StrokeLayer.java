package graphics.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import drawable.AnimatedDrawable;
import drawable.Property;
import keyframe.ColorAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ValueCallbackAnimation;
import layer.Layer;
import model.StrokeShape;
import value.ValueCallback;

/**
 * Stroke content whose color and optional color filter can be animated.
 */
public class StrokeLayer extends BaseLayer {

    public final Layer layer;
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final KeyframeAnimation<Integer, Integer> colorAnimation;
    public final String name;
    public final boolean hidden;

    /**
     * Registers the color animation with the layer and listens to it, so the stroke's color
     * follows the layer's keyframe timeline.
     */
    public StrokeLayer(AnimatedDrawable drawable, Layer layer, StrokeShape stroke) {
        super(drawable, layer, stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getDashPattern(), stroke.getDashOffset());
        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();

        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == Property.COLOR) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == Property.COLOR_FILTER) {
            // Detaches the previous filter animation first, so the layer never keeps more than one
            // filter animation from this stroke.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // A null callback clears the filter animation, and draw then leaves the paint's color
            // filter as it already was.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden strokes return before any paint setup or super.draw, so nothing is drawn.
        if (hidden) {
            return;
        }

        // The color must be set before super.draw uses the paint. The cast requires the color
        // animation to be a ColorAnimation; any other type throws ClassCastException here.
        paint.setColor(((ColorAnimation) colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
