/*
 * Builds unstarted show and hide animators for a view: a circular reveal on Lollipop and newer, an
 * alpha fade below that, plus a height animator. Each uses a fast-out-slow-in interpolator and a
 * RevealListener, which first offers each start, end or cancel event to the caller's
 * RevealCallback. The built-in step, such as making the view VISIBLE at start or GONE at end, runs
 * only when that callback is null or returns false. Callers must start the returned animator
 * themselves.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.RequiresApi;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class RevealAnimations {

    /**
     * Straight-line distance; for example, (50, 50) to (0, 0) is about 70.71.
     */
    public static float distance(Point center, Point point) {
        return (float) Math.sqrt(Math.pow(center.x - point.x, 2) + Math.pow(center.y - point.y, 2));
    }

    public static Interpolator createInterpolator() {
        return new FastOutSlowInInterpolator();
    }

    /**
     * Integer halves of the current size, so a width of 101 gives x = 50; a view not yet laid out
     * gives (0, 0).
     */
    public static Point center(View view) {
        return new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Picks the largest distance from the center to the four corners of the view, in the view's
     * own coordinates.
     */
    public static int maxRadius(Point center, View view) {
        List<Point> points = new ArrayList<>();
        points.add(new Point(0, 0));
        points.add(new Point(view.getWidth(), 0));
        points.add(new Point(0, view.getHeight()));
        points.add(new Point(view.getWidth(), view.getHeight()));

        float max = 0;
        for (Point point : points) {
            float distance = distance(center, point);
            if (distance > max) {
                max = distance;
            }
        }

        // Rounded up so the circle reaches the farthest corner: a 100 by 100 view centred at (50,
        // 50) gives 70.71, hence 71.
        return (int) Math.ceil(max);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Animator circularHide(View view, int duration, RevealCallback callback, Point center) {
        // A null center means the view's middle.
        if (center == null) {
            center = center(view);
        }

        // Shrinks from the radius covering every corner down to 0.
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                center.x, center.y, maxRadius(center, view), 0);

        animator.addListener(new RevealListener(view, callback) {
            @Override
            public void onEnded(View view) {
                // Runs after the shrink unless the callback's onEnd returns true. Android also
                // reports a cancelled animator as ended, so a cancelled hide still ends GONE
                // unless onEnd intervenes.
                view.setVisibility(View.GONE);
            }
        });

        animator.setDuration(duration);
        animator.setInterpolator(createInterpolator());

        return animator;
    }

    public static Animator fadeOut(View view, int duration, RevealCallback callback) {
        // Animates alpha from its current value to 0, and alpha stays 0 afterwards.
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 0);
        animator.addListener(new RevealListener(view, callback) {
            @Override
            public void onEnded(View view) {
                view.setVisibility(View.GONE);
            }
        });

        animator.setDuration(duration);
        animator.setInterpolator(createInterpolator());

        return animator;
    }

    public static Animator hideAnimated(View view, int duration, RevealCallback callback, Point center) {
        // center is used only on the circular path; the fade ignores it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? circularHide(view, duration, callback, center)
                : fadeOut(view, duration, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Animator circularShow(View view, int duration, RevealCallback callback, Point center) {
        if (center == null) {
            center = center(view);
        }

        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                center.x, center.y, 0, maxRadius(center, view));

        animator.addListener(new RevealListener(view, callback) {
            @Override
            public void onStarted(View view) {
                // Set at start so the growing circle is drawn on a view that may have been GONE.
                view.setVisibility(View.VISIBLE);
            }
        });

        animator.setDuration(duration);
        animator.setInterpolator(createInterpolator());

        return animator;
    }

    public static Animator fadeIn(View view, int duration, RevealCallback callback) {
        // A fully opaque view is first made transparent so the fade is visible; any other alpha is
        // faded up from where it is.
        if (view.getAlpha() == 1) {
            view.setAlpha(0);
        }
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", 1);
        animator.addListener(new RevealListener(view, callback) {
            @Override
            public void onStarted(View view) {
                view.setVisibility(View.VISIBLE);
            }
        });

        animator.setDuration(duration);
        animator.setInterpolator(createInterpolator());

        return animator;
    }

    public static Animator showAnimated(View view, int duration, RevealCallback callback, Point center) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? circularShow(view, duration, callback, center)
                : fadeIn(view, duration, callback);
    }

    /**
     * Returning true from a method takes over that event and suppresses RevealListener's default
     * action for it.
     */
    public interface RevealCallback {

        boolean onStart(View view);

        boolean onEnd(View view);

        boolean onCancel(View view);
    }

    /**
     * The animated value is an Integer because the animator comes from ofInt; requestLayout makes
     * the new height take effect.
     */
    public static void applyAnimatedHeight(View view, ValueAnimator valueAnimator) {
        view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        view.requestLayout();
    }

    public static Animator animateHeight(View viewToAnimate, int start, int end, int duration) {
        return animateHeightWithListener(viewToAnimate, start, end, duration, null);
    }

    public static Animator animateHeightWithListener(final View view, int start, int end, int duration, final RevealCallback callback) {

        // Steps the layout height in whole pixels from start to end, for example from 0 to 300.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(updatedAnimator -> applyAnimatedHeight(view, updatedAnimator));

        // With a null callback the default no-op actions run, so the view's visibility is never
        // changed.
        valueAnimator.addListener(new RevealListener(view, callback));

        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(createInterpolator());

        return valueAnimator;
    }

    /**
     * Routes each animator event to the RevealCallback first; subclasses override onStarted,
     * onEnded or onCancelled for the action taken when the callback declines.
     */
    public static class RevealListener extends AnimatorListenerAdapter {

        public View view;

        public RevealCallback listener;

        public RevealListener(View view, RevealCallback listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A null callback or a false return from onEnd means the default end action runs.
            if (listener == null || !listener.onEnd(view)) {
                onEnded(view);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (listener == null || !listener.onStart(view)) {
                onStarted(view);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (listener == null || !listener.onCancel(view)) {
                onCancelled(view);
            }
        }

        /**
         * Action to perform when the animation ends.
         * By default, this will do nothing.
         *
         * @param view the view being animated.
         */
        public void onEnded(View view) {

        }

        /**
         * Action to perform when the animation starts.
         * By default, this will do nothing.
         *
         * @param view the view being animated.
         */
        public void onStarted(View view) {

        }

        /**
         * Action to perform when the animation is cancelled.
         * By default, this will do nothing.
         *
         * @param view the view being animated.
         */
        public void onCancelled(View view) {

        }
    }
}
