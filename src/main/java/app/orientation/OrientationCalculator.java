/*
 * Computes a scale factor for content in a rotated view from the view size, the content size, an
 * aspect mode and an angle in radians. calculate stores the sizes, and computeScale picks a fit
 * ratio and divides the corrected radius by it. correctAngle clamps angles near the content's long
 * axis before computeAspect measures how far the rotated view corners reach past the ellipse
 * inscribed in the content. That radius is then scaled by an angle-dependent blend and checked
 * against a shared ScaleCache entry; computeAspect also writes zoomFactor, which blendLandscape
 * reads.
 */
package app.orientation;

import cache.ScaleCache;

public final class OrientationCalculator {
    public double viewWidth;
    public double viewHeight;
    public double contentWidth;
    public double contentHeight;
    public int fitMode;
    public boolean useAdjust = true;
    public double zoomFactor = 1.0;
    /**
     * When the view's height-to-width ratio reaches maxRatio, computeAspect sets zoomFactor to
     * ratio / maxRatio; a 1000 by 2400 view gives 2.4 / 1.92 = 1.25.
     */
    public double maxRatio = 1.92;
    public AspectMode aspectMode = AspectMode.NONE;
    public final double blendFactor = 1.25;
    public boolean useCorrection = true;
    public final boolean correctWide = true;
    public final double wideMargin = 0.05235987755982988;
    public final boolean correctTall = true;
    public final double tallMargin = 0.3141592653589793;
    public String tag = "";

    public enum AspectMode {
        NONE, LANDSCAPE16V9, PORTRAIT9V16
    }

    public final boolean hasNoSize() {
        return viewWidth == 0.0 || viewHeight == 0.0 ||
                contentWidth == 0.0 || contentHeight == 0.0 ||
                contentWidth == -1.0 || contentHeight == -1.0;
    }

    public final double computeScale(double angle) {
        double width = viewWidth;
        double content = contentWidth;
        AspectMode mode = aspectMode;
        double fitScale = width / content;

        double vhDh = viewHeight / contentHeight;
        double fitRatio;

        if(mode == AspectMode.LANDSCAPE16V9) {
            fitScale = (fitScale * 4) / 3;
        }

        if(mode == AspectMode.PORTRAIT9V16) {
            vhDh = (vhDh * 4) / 3;
        }

        // Takes the larger ratio to fill the view, or the smaller one when fitMode is 1. With
        // LANDSCAPE16V9, the 4/3 factor cancels the one calculate applied: vw 1080 and cw 1920
        // store 2560, and 1080 / 2560 * 4 / 3 = 0.5625 = 1080 / 1920.
        fitRatio = fitScale > vhDh ? fitScale : vhDh;

        if(fitMode == 1) {
            fitRatio = fitScale > vhDh ? vhDh : fitScale;
        }

        double correctedAngle = correctAngle(angle);
        return correctedAngle / fitRatio;
    }

    /**
     * Rotates the view corners (w/2, h/2) and (-w/2, h/2) by angle and returns the square root of
     * the larger (x/a)^2 + (y/b)^2, with a = cw/2 and b = ch/2. This is the factor by which the
     * content's inscribed ellipse must grow to reach every corner, since the other two corners
     * mirror these. For a 100 by 100 view and content at angle 0, the result is sqrt(2).
     */
    public final double ellipseRadius(double angle, double vw, double vh, double cw, double ch) {
        double halfVW = 0.5 * vw;
        double halfVH = 0.5 * vh;
        double halfCW = 0.5 * cw;
        double halfCH = 0.5 * ch;
        double xp = halfVW * Math.cos(angle) - halfVH * Math.sin(angle);
        double yp = halfVW * Math.sin(angle) + halfVH * Math.cos(angle);
        double xn = (-halfVW) * Math.cos(angle) - halfVH * Math.sin(angle);
        double yn = (-halfVW) * Math.sin(angle) + halfVH * Math.cos(angle);
        double dPos = ((xp * xp) / halfCW) / halfCW + ((yp * yp) / halfCH) / halfCH;
        double dNeg = ((xn * xn) / halfCW) / halfCW + ((yn * yn) / halfCH) / halfCH;
        double dist = dPos > dNeg ? dPos : dNeg;
        return Math.sqrt(dist);
    }

    public final double correctAngle(double angle) {
        // For tall content, any angle within tallMargin of upright or upside down is measured as
        // tallMargin, so the result is flat across that band.
        if (correctTall && contentWidth < contentHeight) {
            double normalized = normalize(angle);
            return (Math.abs(normalized) <= tallMargin ||
                    Math.abs(normalized) >= 3.141592653589793 - tallMargin)
                    ? computeAspect(tallMargin) : computeAspect(normalized);
        }
        // For wide content the test is shifted by π/2, so angles within wideMargin of ±π/2 all use
        // π/2 + wideMargin. Square content skips both corrections.
        if (correctWide && contentWidth > contentHeight) {
            double normalized = normalize(angle + 1.5707963267948966);
            return (Math.abs(normalized) <= wideMargin || Math.abs(normalized) >=
                    3.141592653589793 - wideMargin) ? computeAspect(1.5707963267948966 + wideMargin) : computeAspect(normalize(angle));
        }
        return computeAspect(angle);
    }

    public final double computeAspect(double angle) {
        if (hasNoSize()) return 1.0;
        double cw = contentWidth;
        double ch = contentHeight;
        double result;

        if (viewWidth != 0.0 && viewHeight / viewWidth >= maxRatio) {
            zoomFactor = (viewHeight / viewWidth) / maxRatio;
        }
        result = ellipseRadius(angle, viewWidth, viewHeight, cw, ch);

        // Aspect modes use the portrait blend and skip the landscape one, so useAdjust only
        // affects NONE.
        if (aspectMode != AspectMode.NONE) {
            result = blendPortrait(angle, result);
        }
        if (useAdjust && aspectMode == AspectMode.NONE) result = blendLandscape(angle, result);
        if (useCorrection) result = correctWithCache(angle, result, viewWidth, viewHeight, cw, ch);

        return result;
    }

    /**
     * Folds the angle into 0 to π/2, mirrored for PORTRAIT9V16. With blendFactor 1.25 the
     * multiplier is 1.25 - 0.25 * doubled / π, which is 1.25 at folded 0 and 1.0 at π/2.
     */
    public final double blendPortrait(double angle, double value) {
        double folded = normalize(angle);
        if (folded < 0) folded = -folded;
        if (folded > 1.5707963267948966) folded = 3.141592653589793 - folded;
        if (aspectMode == AspectMode.PORTRAIT9V16) folded = 1.5707963267948966 - folded;
        double doubled = folded * 2;
        double blend = blendFactor;
        double complement = 1.0F - blend;
        return value * ((3.141592653589793 * blend + doubled * complement) /
                3.141592653589793);
    }

    public final double blendLandscape(double angle, double value) {
        double folded = normalize(angle);
        if (folded < 0) folded = -folded;
        if (folded > 1.5707963267948966) folded = 3.141592653589793 - folded;
        double doubled = folded * 2;
        double zoom = zoomFactor - 1;
        // The multiplier is 1 + doubled * (zoomFactor - 1) / π, running from 1 at folded 0 to
        // zoomFactor at π/2.
        return value * ((3.141592653589793 + doubled * zoom) /
                3.141592653589793);
    }

    public final double normalize(double angle) {
        while (angle <= -3.141592653589793) angle += 6.283185307179586;
        while (angle > 3.141592653589793) angle -= 6.283185307179586;
        return angle;
    }

    public final double correctWithCache(
            double angle, double computed,
            double viewWidth, double viewHeight,
            double cw, double ch) {

        double normalized = normalize(angle);

        // Abs
        double folded = Math.abs(normalized);

        // Fold
        if (folded > 1.5707963267948966) folded = 3.141592653589793 - folded;

        ScaleCache cache = ScaleCache.INSTANCE;
        // The key truncates each size to int and adds the aspect mode ordinal, so sizes 1080.7 and
        // 1080.2 share an entry.
        var cached = cache.find((int) viewWidth, (int) viewHeight, (int) cw, (int) ch, aspectMode.ordinal());

        if (cached != null) {
            // A larger scale is saved with its folded angle, so the entry keeps the largest scale
            // seen for these sizes.
            if (computed > cached.getScale()) {
                cache.save(folded, computed, (int) viewWidth, (int) viewHeight, (int) cw, (int) ch, aspectMode.ordinal());
            } else if (computed == cached.getScale() && (
                    (cw < ch && folded < cached.getAngle()) ||
                            (cw > ch && folded > cached.getAngle())
            )) {
                cache.save(folded, computed, (int) viewWidth, (int) viewHeight, (int) cw, (int) ch, aspectMode.ordinal());
            } else if (computed < cached.getScale() && (
                    (cw < ch && folded > cached.getAngle()) ||
                            (cw > ch && folded < cached.getAngle())
            )) {
                // A smaller scale is replaced by the stored one when the folded angle lies past
                // the stored angle: further from 0 for tall content, closer to 0 for wide. Square
                // content never takes this branch.
                computed = cached.getScale();
            }
        } else {
            cache.save(folded, computed, (int) viewWidth, (int) viewHeight, (int) cw, (int) ch, aspectMode.ordinal());
        }

        return computed;
    }

    public final void setView(double w, double h) {
        viewWidth = w;
        viewHeight = h;
    }

    public final void setContent(double w, double h) {
        contentWidth = w;
        contentHeight = h;
    }

    public final void resetFitMode() {
        fitMode = 1;
    }

    public final double calculate(double vw, double vh,
                                  double cw, double ch,
                                  double angle) {
        double contentW = cw;
        double contentH = ch;

        // Each 4/3 widening is applied before storing, so hasChanged compares against the scaled
        // values.
        if (aspectMode == AspectMode.LANDSCAPE16V9) {
            contentW = cw * 4.0 / 3.0;
        }

        if (aspectMode == AspectMode.PORTRAIT9V16) {
            contentH = ch * 4.0 / 3.0;
        }

        if (hasChanged(vw, vh, contentW, contentH)) {
            setView(vw, vh);
            setContent(contentW, contentH);
        }

        return computeScale(angle);
    }

    public final boolean hasChanged(double vw, double vh,
                               double cw, double ch) {
        return vw != viewWidth ||
                vh != viewHeight ||
                cw != contentWidth ||
                ch != contentHeight;
    }
}
