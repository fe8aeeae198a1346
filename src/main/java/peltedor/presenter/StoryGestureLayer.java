/*
 * Turns raw touch gestures on a story view into story-level actions. Assigning a group item
 * through peltedorGroupItemDelegate picks VodActionHandler for Vod groups and TapActionHandler for
 * others, then builds a new TouchHandler whose five callbacks all forward to that handler. The
 * handlers call the listener fields, such as onNextClick, onPause or onSwipeDownMove, which the
 * owner must set before the first gesture. viewSize and the layout direction decide which side of
 * the view was touched. release cancels pending TouchHandler work and drops its swipe callbacks.
 */
package peltedor.presenter;

import com.appsamurai.peltedor.StoryGroupType;

import peltedor.data.PeltedorGroupItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StoryGestureLayer {

    /**
     * Describes the peltedorGroupItem property that is backed by peltedorGroupItemDelegate.
     */
    public static final KProperty<Object>[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(StoryGestureLayer.class, "peltedorGroupItem", "getPeltedorGroupItem$peltedor_release()Lcom/appsamurai/peltedor/data/PeltedorGroupItem;", 0))};
    /**
     * Assigned by the group-item delegate whenever a non-null item is set.
     */
    public ActionHandler actionHandler;
    /**
     * Rebuilt for each non-null group item; release acts on whichever instance is current.
     */
    public TouchHandler touchHandler;

    /**
     * Listener fields start as null. A handler that reaches an unset one throws
     * UninitializedPropertyAccessException naming that field, rather than a NullPointerException.
     */
    public Function0<Unit> onSwipeHorizontal, onSwipeDownComplete, onSwipeDownCancel;
    public Function1<? super Float, Unit> onSwipeDownMove;
    public Function1<? super Pair<Float, Float>, Unit> onSwipeUp;
    public Function0<Unit> onToggleControls, onSeekBackward, onSeekForward, onPause, onResume, onUserTouchEnded;
    public Function1<? super Boolean, Unit> onNextClick;
    public Function0<Unit> onPreviousClick;
    public Function0<Boolean> isLayoutDirectionLtr;

    /**
     * Width comes first and height second. Only the width is read, halved with integer division to
     * split left from right. At the default (0,0) the split is 0, so a click at any non-negative x
     * counts as the right side.
     */
    public Pair<Integer, Integer> viewSize = new Pair<>(0,0);

    /**
     * Typed getter that throws UninitializedPropertyAccessException when the field is unset, so
     * the return after the throw is never reached. The three getters below follow the same rule.
     */
    public final Function1<Boolean, Unit> getOnNextClick() {
        Function1<? super Boolean, Unit> listener = onNextClick;
        if (listener != null) {
            return (Function1<Boolean, Unit>) listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onNextClick");
        return null;
    }

    public final Function0<Unit> getOnPreviousClick() {
        Function0<Unit> listener = onPreviousClick;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onPreviousClick");
        return null;
    }

    public final Function0<Unit> getOnToggleControls() {
        Function0<Unit> listener = onToggleControls;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onToggleControls");
        return null;
    }

    /**
     * Asked on every gesture rather than cached, so a direction change applies to the next tap.
     */
    public final Function0<Boolean> getIsLayoutDirectionLtr() {
        Function0<Boolean> provider = isLayoutDirectionLtr;
        if (provider != null) {
            return provider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("isLayoutDirectionLtr");
        return null;
    }

    /**
     * Observable backing store for peltedorGroupItem, starting at null. afterChange runs after
     * each assignment. A null value leaves the existing handlers in place, and a non-null one
     * replaces both actionHandler and touchHandler even when the group type is unchanged.
     */
    public final ReadWriteProperty<Object, PeltedorGroupItem> peltedorGroupItemDelegate = new ObservableProperty<PeltedorGroupItem>(null) {

        @Override
        public void afterChange(KProperty<?> property, PeltedorGroupItem oldValue, PeltedorGroupItem newValue) {
            PeltedorGroupItem item = newValue;
            if (item != null) {
                // Only StoryGroupType.Vod gets the seek-on-double-tap handler; every other type
                // uses taps to move between stories.
                ActionHandler actionHandler = item.type == StoryGroupType.Vod ? new VodActionHandler() : new TapActionHandler();

                StoryGestureLayer.this.actionHandler = actionHandler;

                TouchHandler touchHandler = new TouchHandler();

                // Each TouchHandler callback captures the handler chosen in this pass as a local.
                // A later change to the actionHandler field therefore does not redirect a
                // TouchHandler that was already built.
                ActionHandler actionHandler2 = StoryGestureLayer.this.actionHandler;
                if (actionHandler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionHandler");
                }
                touchHandler.onClick = clickCoordinates -> {
                    actionHandler2.onClick(clickCoordinates);
                    return Unit.INSTANCE;
                };

                ActionHandler actionHandler3 = StoryGestureLayer.this.actionHandler;
                if (actionHandler3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionHandler");
                }
                touchHandler.onDoubleClick = clickCoordinates -> {
                    actionHandler3.onDoubleClick(clickCoordinates);
                    return Unit.INSTANCE;
                };

                ActionHandler actionHandler4 = StoryGestureLayer.this.actionHandler;
                if (actionHandler4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionHandler");
                }
                touchHandler.onSwipe = (action, initialTouchCoordinates, currentTouchCoordinates, moveValue) -> {
                    actionHandler4.onSwipe(action, initialTouchCoordinates, currentTouchCoordinates, moveValue);
                    return Unit.INSTANCE;
                };

                ActionHandler actionHandler5 = StoryGestureLayer.this.actionHandler;
                if (actionHandler5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionHandler");
                }
                touchHandler.onLongPress = () -> {
                    actionHandler5.onLongPress();
                    return Unit.INSTANCE;
                };

                ActionHandler actionHandler6 = StoryGestureLayer.this.actionHandler;
                if (actionHandler6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionHandler");
                }
                touchHandler.onTouchUp = () -> {
                    actionHandler6.onTouchUp();
                    return Unit.INSTANCE;
                };

                // Stored only after all five callbacks are wired, replacing any earlier
                // TouchHandler.
                StoryGestureLayer.this.touchHandler = touchHandler;
            }
        }
    };

    /**
     * Subclasses decide what clicks and double-clicks do. Long press, touch-up and swipes have
     * shared defaults here that call the outer listener fields.
     */
    public abstract class ActionHandler {
        public ActionHandler() {
        }

        public abstract void onClick(Pair<Float, Float> clickCoordinates);

        public abstract void onDoubleClick(Pair<Float, Float> clickCoordinates);

        /**
         * The default long press only calls onPause; TapActionHandler also toggles controls.
         */
        public void onLongPress() {
            Function0<Unit> pauseListener = onPause;
            if(pauseListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onPause");
                pauseListener = null;
            }
            pauseListener.invoke();
        }

        /**
         * onUserTouchEnded is called first and onResume second, so listeners learn the touch ended
         * before the resume step runs.
         */
        public void onTouchUp() {
            Function0<Unit> touchEndedListener = onUserTouchEnded;
            Function0<Unit> action = null;
            if (touchEndedListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onUserTouchEnded");
                touchEndedListener = null;
            }
            touchEndedListener.invoke();

            Function0<Unit> resumeListener = onResume;
            if (resumeListener != null) {
                action = resumeListener;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onResume");
            }
            action.invoke();
        }

        // A NaN moveValue marks the end of the swipe
        public void onSwipe(TouchHandler.Action action, Pair<Float, Float> initialTouchCoordinates, Pair<Float, Float> currentTouchCoordinates, float moveValue) {
            // Dispatch goes by ordinal, so reordering the TouchHandler.Action constants changes
            // behaviour. Ordinals 2 and 3 call onSwipeHorizontal, 4 calls onSwipeUp with the
            // starting point, 5 drives the swipe-down listeners, and any other ordinal does
            // nothing.
            int ordinal = action.ordinal();
            if (ordinal == 2 || ordinal == 3) {
                Function0<Unit> target = onSwipeHorizontal;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onSwipeHorizontal");
                }
                target.invoke();
            } else if (ordinal == 4) {
                Function1<? super Pair<Float, Float>, Unit> target = onSwipeUp;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onSwipeUp");
                }
                target.invoke(initialTouchCoordinates);
            } else if (ordinal == 5) {
                // A NaN moveValue means the swipe has ended, and the total vertical travel decides
                // the outcome. A start at y 100 and an end at y 500 gives 400, which is above 350,
                // so onSwipeDownComplete runs. An end at y 400 gives 300, so onSwipeDownCancel
                // runs. A travel of exactly 350 cancels.
                if (Float.isNaN(moveValue)) {
                    if (currentTouchCoordinates.getSecond() - initialTouchCoordinates.getSecond() > 350.0F) {
                        Function0<Unit> target = onSwipeDownComplete;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onSwipeDownComplete");
                        }
                        target.invoke();
                    } else {
                        Function0<Unit> target = onSwipeDownCancel;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onSwipeDownCancel");
                        }
                        target.invoke();
                    }
                } else {
                    // While the swipe is under way, onSwipeDownMove gets the current vertical
                    // offset from the start point; it is negative when the finger is above where
                    // it began.
                    Function1<? super Float, Unit> target = onSwipeDownMove;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onSwipeDownMove");
                    }
                    target.invoke(currentTouchCoordinates.getSecond() - initialTouchCoordinates.getSecond());
                }
            }
        }
    }

    /**
     * Handler for non-Vod groups: single and double taps both move between stories, with the
     * tapped side read against the layout direction.
     */
    public final class TapActionHandler extends ActionHandler {

        @Override
        public void onLongPress() {
            Function0<Unit> pauseListener = onPause;
            if(pauseListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onPause");
                pauseListener = null;
            }
            // Pauses first, then toggles controls; onTouchUp below toggles them again on release.
            pauseListener.invoke();
            getOnToggleControls().invoke();
        }

        @Override
        public void onClick(Pair<Float, Float> clickCoordinates) {
            // A left-half tap goes back in left-to-right layouts and forward in right-to-left
            // ones. With width 1080 the split is at 540, so in LTR a tap at x 300 calls
            // onPreviousClick and a tap at x 800 calls onNextClick(true).
            if (clickCoordinates.getFirst() < viewSize.getFirst() / 2) {
                if (getIsLayoutDirectionLtr().invoke()) {
                    getOnPreviousClick().invoke();
                } else {
                    getOnNextClick().invoke(true);
                }
            } else {
                if (getIsLayoutDirectionLtr().invoke()) {
                    getOnNextClick().invoke(true);
                } else {
                    getOnPreviousClick().invoke();
                }
            }
        }

        @Override
        public void onTouchUp() {
            // Runs the base touch-end and resume steps before toggling controls.
            super.onTouchUp();
            getOnToggleControls().invoke();
        }

        @Override
        public void onDoubleClick(Pair<Float, Float> clickCoordinates) {
            // Uses the same side and direction mapping as onClick, so a double tap acts like a
            // single tap on that side.
            if (clickCoordinates.getFirst() < viewSize.getFirst() / 2) {
                if (getIsLayoutDirectionLtr().invoke()) {
                    getOnPreviousClick().invoke();
                } else {
                    getOnNextClick().invoke(true);
                }
            } else {
                if (getIsLayoutDirectionLtr().invoke()) {
                    getOnNextClick().invoke(true);
                } else {
                    getOnPreviousClick().invoke();
                }
            }
        }
    }

    /**
     * Handler for Vod groups: a single tap only toggles controls, and double taps seek instead of
     * changing stories.
     */
    public final class VodActionHandler extends ActionHandler {

        @Override
        public void onClick(Pair<Float, Float> clickCoordinates) {
            getOnToggleControls().invoke();
        }

        @Override
        public void onDoubleClick(Pair<Float, Float> clickCoordinates) {
            // In LTR the left half seeks backward and the right half forward; RTL swaps them. With
            // width 1080, a double tap at x 200 in RTL calls onSeekForward.
            if (clickCoordinates.getFirst() < viewSize.getFirst() / 2) {
                if (getIsLayoutDirectionLtr().invoke()) {
                    Function0<Unit> target = onSeekBackward;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onSeekBackward");
                    }
                    target.invoke();
                } else {
                    Function0<Unit> target = onSeekForward;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onSeekForward");
                    }
                    target.invoke();
                }
            } else {
                if (getIsLayoutDirectionLtr().invoke()) {
                    Function0<Unit> target = onSeekForward;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onSeekForward");
                    }
                    target.invoke();
                } else {
                    Function0<Unit> target = onSeekBackward;
                    if (target == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onSeekBackward");
                    }
                    target.invoke();
                }
            }
        }
    }

    /**
     * Does nothing until a group item has produced a TouchHandler. Otherwise it removes every
     * pending callback and message on that TouchHandler's Handler, because a null token matches
     * all of them, and clears its swipe-up and swipe-down callbacks. The other callbacks stay set.
     */
    public final void release() {
        TouchHandler currentTouchHandler = touchHandler;
        if (currentTouchHandler != null) {
            currentTouchHandler.getHandler().removeCallbacksAndMessages(null);
            currentTouchHandler.onSwipeUp = null;
            currentTouchHandler.onSwipeDown = null;
        }
    }
}
