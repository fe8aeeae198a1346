/*
 * The Builder collects a context, an image view, an owner object and a listener. build() copies
 * them into an immutable ImageLoader and then wires touch handling onto the view. Touches feed a
 * GestureDetector whose callbacks test the listener against several gesture interfaces and call
 * each one it implements, in turn. load() does exactly what build() does.
 */
package app.image;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import gesture.ActionListener;
import gesture.TapListener;
import listeners.DoubleTapClickListener;
import listeners.ItemClickListener;
import listeners.LongPressListener;
import listeners.TapGestureListener;

/**
 * An image request tied to a target view: the context that made it, the lifecycle owner it follows
 * and the object told about it. The image itself is loaded by Glide where the request is made;
 * build() and load() hand back the finished request, with the target's tap, double tap and long
 * press reported to the listener (through whichever of the item-gesture interfaces it takes).
 */
public final class ImageLoader {
    public final Context context;
    public final ImageView target;
    public final Object lifecycleOwner;
    public final Object listener;

    /**
     * The constructor is package-private, so code outside this package gets instances only through
     * Builder.build(), which also calls attach().
     */
    ImageLoader(Builder builder) {
        this.context = builder.context;
        this.target = builder.target;
        this.lifecycleOwner = builder.lifecycleOwner;
        this.listener = builder.listener;
    }

    /**
     * Replaces any touch listener already on the target with one that feeds the detector. With no
     * target or no listener, the view is left untouched.
     */
    private void attach() {
        if (target == null || listener == null) {
            return;
        }
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the touch listener consume it, so the
                // view keeps receiving the rest of the gesture. Without this, the later events the
                // detector needs may never arrive.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only after the double-tap timeout passes, so a
                // double tap never also produces onTap here. The three checks are independent, so
                // a listener implementing two of these interfaces is called twice.
                if (listener instanceof ItemClickListener) ((ItemClickListener) listener).onTap(target);
                if (listener instanceof TapGestureListener) ((TapGestureListener) listener).onTap(target);
                if (listener instanceof TapListener) ((TapListener) listener).onTap(target);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Called on the second down of a double tap. As with taps, each matching interface
                // is called separately.
                if (listener instanceof DoubleTapClickListener) ((DoubleTapClickListener) listener).onDoubleTap(target);
                if (listener instanceof TapGestureListener) ((TapGestureListener) listener).onDoubleTap(target);
                if (listener instanceof ActionListener) ((ActionListener) listener).onDoubleTap(target);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Fires once the press has been held past the long-press timeout. This callback
                // has no return value, unlike the tap callbacks.
                if (listener instanceof LongPressListener) ((LongPressListener) listener).onLongPress(target);
                if (listener instanceof TapGestureListener) ((TapGestureListener) listener).onLongPress(target);
                if (listener instanceof ActionListener) ((ActionListener) listener).onLongPress(target);
            }
        });
        // The lambda returns the detector's result, so events the detector reports as handled are
        // consumed here and never reach the view's own handling.
        target.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    /**
     * A mutable, unsynchronised holder for the four values. Each setter returns this for chaining,
     * and several differently named methods are aliases of the same setter.
     */
    public static final class Builder {
        Context context;
        ImageView target;
        Object lifecycleOwner;
        Object listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder target(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder setTarget(ImageView target) {
            return target(target);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder lifecycle(Object owner) {
            this.lifecycleOwner = owner;
            return this;
        }

        public Builder setLifecycleOwner(Object owner) {
            return lifecycle(owner);
        }

        public Builder listener(Object listener) {
            this.listener = listener;
            return this;
        }

        public Builder setListener(Object listener) {
            return listener(listener);
        }

        public Builder callbacks(Object listener) {
            return listener(listener);
        }

        public Builder onError(Object listener) {
            // Keeps a gesture listener already set on this builder.
            return this.listener != null ? this : listener(listener);
        }

        /**
         * skipCache and nullRequests both only store their argument as the lifecycle owner,
         * replacing any earlier value from lifecycle(...).
         */
        public Builder skipCache(Object owner) {
            return lifecycle(owner);
        }

        public Builder nullRequests(Object owner) {
            return lifecycle(owner);
        }

        /**
         * Each call creates a new ImageLoader and reattaches gestures, replacing the touch
         * listener that any earlier build on the same target installed.
         */
        public ImageLoader build() {
            ImageLoader loader = new ImageLoader(this);
            loader.attach();
            return loader;
        }

        public ImageLoader load() {
            return build();
        }
    }
}
