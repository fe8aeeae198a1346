/*
 * Each startHeartAnimation call adds ImageViews to this layout, cycling through the drawables.
 * Each heart removes itself when its animation ends, so finished hearts do not pile up. A heart
 * starts at a random x at y = height, then rises to 0 while fading out.
 */
package com.velsalin.fireworklibrary.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Floats hearts up from the bottom of the view when a viewer taps the live stream's heart. */
public class StarView extends FrameLayout {
    private final List<Drawable> drawables = new ArrayList<>();
    private final Random random = new Random();
    private int minHeartNum = 1;

    public StarView(Context context) { super(context); }
    public StarView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawables(List<Drawable> drawables) {
        this.drawables.clear();
        this.drawables.addAll(drawables);
    }

    public void setMinHeartNum(int minHeartNum) { this.minHeartNum = minHeartNum; }

    /** Starts count hearts (at least minHeartNum) rising through a width x height area. */
    public void startHeartAnimation(int width, int height, int count) {
        // With no drawables nothing runs, even when minHeartNum is above zero.
        if (drawables.isEmpty()) return;
        // A count below minHeartNum is raised to it; for example, count 0 with the default of 1
        // still starts one heart.
        for (int i = 0; i < Math.max(count, minHeartNum); i++) {
            final ImageView heart = new ImageView(getContext());
            heart.setImageDrawable(drawables.get(i % drawables.size()));
            addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // nextInt needs a positive bound, so a width of 0 or less becomes 1 and every heart
            // starts at x 0.
            heart.setTranslationX(random.nextInt(Math.max(1, width)));
            heart.setTranslationY(height);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", height, 0f), ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
            // Hearts start 150 ms apart; with 4 hearts the last starts at 450 ms and ends at 1950
            // ms.
            set.setStartDelay(i * 150L);
            set.setDuration(1500);
            set.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) { removeView(heart); }
            });
            set.start();
        }
    }
}
