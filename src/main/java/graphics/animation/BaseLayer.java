/*
 * Strokes, as one merged path, the shape contents that follow it in a Lottie content group, with
 * animated opacity, width and an optional dash pattern. The constructor turns the animatable
 * values into keyframe animations, adds each to the given Lottie layer, and listens to each so any
 * change invalidates the drawable. setContents fills the shape list that draw and getBounds read,
 * so it must run first; draw then writes alpha, width and dash effect onto the shared paint and
 * draws the path built by shapesPath.
 */
package graphics.animation;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.EllipseContent;
import com.airbnb.lottie.animation.content.MergePathsContent;
import com.airbnb.lottie.animation.content.PolystarContent;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stroke drawing under StrokeLayer: strokes the paths of the shapes that follow it in its group
 * with the animated width, opacity and dash pattern. Subclasses set the paint's color.
 */
public abstract class BaseLayer implements BaseKeyframeAnimation.AnimationListener, DrawingContent {

    /**
     * Shared by every draw; alpha, stroke width and path effect are overwritten per call, while
     * style, cap, join and miter are set once by the constructor.
     */
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    public final LottieDrawable drawable;
    /**
     * Filled by setContents with only the contents for which pathOf is non-null, so shapesPath can
     * add each path without a check.
     */
    public final List<Content> shapes = new ArrayList<>();
    /**
     * Reused by shapesPath, which resets it on each call, so a returned path holds only the latest
     * matrix's result.
     */
    public final Path path = new Path();
    public final BaseKeyframeAnimation<?, Float> widthAnimation;
    public final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    public final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations = new ArrayList<>();
    /**
     * Null when no offset was given; applyDashPattern then uses an offset of 0.
     */
    public final BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;
    /**
     * Sized once to the dash count and refilled in place on each draw.
     */
    public final float[] dashPatternValues;

    BaseLayer(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
              AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern, AnimatableFloatValue offset) {
        this.drawable = drawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        // One animation per dash entry, in order, so index i of dashPatternValues matches index i
        // here.
        for (int i = 0; i < dashPattern.size(); i++) {
            dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }
        dashPatternValues = new float[dashPattern.size()];

        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        // Any value change calls onValueChanged, which invalidates the drawable so the next frame
        // redraws with the new value.
        opacityAnimation.addUpdateListener(this);
        widthAnimation.addUpdateListener(this);
        for (BaseKeyframeAnimation<?, Float> dash : dashPatternAnimations) {
            layer.addAnimation(dash);
            dash.addUpdateListener(this);
        }
        if (dashPatternOffsetAnimation != null) {
            layer.addAnimation(dashPatternOffsetAnimation);
            dashPatternOffsetAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    /** Keeps the shapes after this stroke; those are the paths it strokes. */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Cleared first so a repeat call replaces the list rather than adding the same shapes
        // twice.
        shapes.clear();
        for (Content content : contentsAfter) {
            if (pathOf(content) != null) {
                shapes.add(content);
            }
        }
    }

    /** The path of a Lottie shape content, or null for content that has none. */
    public static Path pathOf(Content content) {
        if (content instanceof ShapeContent) return ((ShapeContent) content).getPath();
        if (content instanceof RectangleContent) return ((RectangleContent) content).getPath();
        if (content instanceof EllipseContent) return ((EllipseContent) content).getPath();
        if (content instanceof PolystarContent) return ((PolystarContent) content).getPath();
        if (content instanceof MergePathsContent) return ((MergePathsContent) content).getPath();
        if (content instanceof ContentGroup) return ((ContentGroup) content).getPath();
        return null;
    }

    public Path shapesPath(Matrix matrix) {
        path.reset();
        for (Content shape : shapes) {
            path.addPath(pathOf(shape), matrix);
        }
        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Opacity runs 0 to 100; with parentAlpha 255 and opacity 50 the stroke alpha is 127.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        // Clamping covers opacity outside 0 to 100: opacity 150 with parentAlpha 255 gives 382,
        // which is set as 255.
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        // Width scales with the matrix: width 4 at scale 2 strokes 8 pixels.
        paint.setStrokeWidth(widthAnimation.getValue() * Utils.getScale(parentMatrix));
        // A zero or negative width draws nothing, so the dash effect and path are not built.
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(parentMatrix);
        canvas.drawPath(shapesPath(parentMatrix), paint);
    }

    public void applyDashPattern(Matrix parentMatrix) {
        // Without dashes the paint gets no path effect; the dash list is fixed at construction, so
        // this holds for every frame.
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(parentMatrix);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            // A zero-length dash or gap would stop the path effect from drawing, so it is kept at
            // least 0.1 pixel long.
            dashPatternValues[i] = Math.max(dashPatternAnimations.get(i).getValue() * scale, 0.1f);
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        // A new effect is built on each draw because the dash lengths and offset may change from
        // frame to frame.
        paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Bounds start at the merged path under parentMatrix, then grow by half the animated width
        // on each side, so width 6 adds 3.
        shapesPath(parentMatrix).computeBounds(outBounds, false);
        float halfWidth = widthAnimation.getValue() / 2f;
        outBounds.set(outBounds.left - halfWidth, outBounds.top - halfWidth, outBounds.right + halfWidth, outBounds.bottom + halfWidth);
    }

    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Properties are matched by identity to the LottieProperty constants; only opacity and
        // stroke width accept a callback, and any other property is ignored.
        if (property == LottieProperty.OPACITY) {
            ((BaseKeyframeAnimation<?, Integer>) opacityAnimation).setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            ((BaseKeyframeAnimation<?, Float>) widthAnimation).setValueCallback((LottieValueCallback<Float>) callback);
        }
    }
}
