package peltedor.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * The progress bar of one story in the header: it fills evenly over the story's duration and then calls
 * onCompleted. A bar before the current story is full, one after it empty.
 */
public final class PagerIndicator extends ProgressBar {
    public static final int MAX = 1000;
    public final long duration;
    private ValueAnimator animator;
    private Function0<Unit> onCompleted;
    private Function2<Long, Long, Unit> onTimeUpdated;

    public PagerIndicator(Context context, long duration, int color) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        this.duration = duration;
        setMax(MAX);
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setCallbacks(Function0<Unit> onCompleted, Function2<Long, Long, Unit> onTimeUpdated) {
        this.onCompleted = onCompleted;
        this.onTimeUpdated = onTimeUpdated;
    }

    /**
     * Starts filling from empty; onTimeUpdated gets (elapsed, duration) in ms as it goes.
     */
    public void start() {
        cancel();
        setProgress(0);
        animator = ValueAnimator.ofInt(0, MAX);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            setProgress((Integer) animation.getAnimatedValue());
            if (onTimeUpdated != null) {
                onTimeUpdated.invoke(animation.getCurrentPlayTime(), duration);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onCompleted != null) {
                    onCompleted.invoke();
                }
            }
        });
        animator.start();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void cancel() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    public void fill() {
        cancel();
        setProgress(MAX);
    }

    public void empty() {
        cancel();
        setProgress(0);
    }

    /**
     * Shows the progress of a story whose time is kept elsewhere (a video): remaining ms of duration.
     */
    public void showRemaining(long remaining) {
        cancel();
        setProgress(duration <= 0 ? MAX : (int) (MAX * (duration - Math.min(remaining, duration)) / duration));
    }
}
