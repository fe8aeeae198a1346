package peltedor.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Turns the touches on a story into gestures. A tap is reported 300 ms after it ends unless a
 * second tap makes it a double tap; holding 500 ms is a long press, whose release is a touch up; a
 * move of more than 100 px is a swipe in its main direction. A swipe down is reported while it
 * moves (moveValue = distance so far) and once more at its end with moveValue NaN; the other swipes
 * only at their end, with NaN.
 */
public final class TouchHandler implements View.OnTouchListener {
    /** The kinds of touch; StoryGestureLayer maps ordinals 2 and 3 to horizontal, 4 to up, 5 to down. */
    public enum Action { Click, LongPress, SwipeLeft, SwipeRight, SwipeUp, SwipeDown }

    public static final long DOUBLE_TAP_TIMEOUT = 300L;
    public static final long LONG_PRESS_TIMEOUT = 500L;
    public static final float SWIPE_THRESHOLD = 100f;

    public Function1<? super Pair<Float, Float>, Unit> onClick;
    public Function1<? super Pair<Float, Float>, Unit> onDoubleClick;
    public Function4<? super Action, ? super Pair<Float, Float>, ? super Pair<Float, Float>, ? super Float, Unit> onSwipe;
    public Function0<Unit> onLongPress;
    public Function0<Unit> onTouchUp;
    /** Called after an upward / downward swipe has been reported; cleared by StoryGestureLayer.release. */
    public Function0<Unit> onSwipeUp;
    public Function0<Unit> onSwipeDown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Pair<Float, Float> downPoint;
    private boolean longPressed;
    private boolean swipingDown;
    private long lastTapUp;
    private Runnable pendingClick;
    private final Runnable longPressRunnable = this::longPress;

    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Pair<Float, Float> point = new Pair<>(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint = point;
                longPressed = false;
                swipingDown = false;
                handler.postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downPoint == null) {
                    return false;
                }
                float dy = point.getSecond() - downPoint.getSecond();
                float dx = point.getFirst() - downPoint.getFirst();
                if (Math.abs(dx) > SWIPE_THRESHOLD / 4 || Math.abs(dy) > SWIPE_THRESHOLD / 4) {
                    handler.removeCallbacks(longPressRunnable);
                }
                if (!longPressed && dy > SWIPE_THRESHOLD / 4 && Math.abs(dy) > Math.abs(dx) && onSwipe != null) {
                    swipingDown = true;
                    onSwipe.invoke(Action.SwipeDown, downPoint, point, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                if (downPoint == null) {
                    return false;
                }
                up(point);
                downPoint = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                if (downPoint != null && longPressed) {
                    if (onTouchUp != null) {
                        onTouchUp.invoke();
                    }
                } else if (downPoint != null && swipingDown) {
                    // A cancelled swipe down ends where it began, so it is undone, not completed.
                    swipe(Action.SwipeDown, downPoint, downPoint);
                }
                downPoint = null;
                return true;
            default:
                return false;
        }
    }

    private void longPress() {
        if (downPoint != null && !swipingDown) {
            longPressed = true;
            if (onLongPress != null) {
                onLongPress.invoke();
            }
        }
    }

    private void up(Pair<Float, Float> point) {
        Pair<Float, Float> start = downPoint;
        float dx = point.getFirst() - start.getFirst();
        float dy = point.getSecond() - start.getSecond();
        if (longPressed) {
            if (onTouchUp != null) {
                onTouchUp.invoke();
            }
            return;
        }
        if (swipingDown || (dy > SWIPE_THRESHOLD && Math.abs(dy) > Math.abs(dx))) {
            swipe(Action.SwipeDown, start, point);
            if (onSwipeDown != null) {
                onSwipeDown.invoke();
            }
        } else if (-dy > SWIPE_THRESHOLD && Math.abs(dy) > Math.abs(dx)) {
            swipe(Action.SwipeUp, start, point);
            if (onSwipeUp != null) {
                onSwipeUp.invoke();
            }
        } else if (Math.abs(dx) > SWIPE_THRESHOLD) {
            swipe(dx < 0 ? Action.SwipeLeft : Action.SwipeRight, start, point);
        } else {
            tap(point);
        }
    }

    private void swipe(Action action, Pair<Float, Float> start, Pair<Float, Float> end) {
        if (onSwipe != null) {
            onSwipe.invoke(action, start, end, Float.NaN);
        }
    }

    private void tap(Pair<Float, Float> point) {
        long now = android.os.SystemClock.uptimeMillis();
        if (pendingClick != null && now - lastTapUp <= DOUBLE_TAP_TIMEOUT) {
            handler.removeCallbacks(pendingClick);
            pendingClick = null;
            if (onDoubleClick != null) {
                onDoubleClick.invoke(point);
            }
            return;
        }
        lastTapUp = now;
        pendingClick = () -> {
            pendingClick = null;
            if (onClick != null) {
                onClick.invoke(point);
            }
        };
        handler.postDelayed(pendingClick, DOUBLE_TAP_TIMEOUT);
    }
}
