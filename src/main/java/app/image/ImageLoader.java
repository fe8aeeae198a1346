package app.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image request tied to a target view: the context that made it, the lifecycle owner it follows
 * and the object told about it. The image itself is loaded by Glide where the request is made;
 * build() and load() hand back the finished request.
 */
public final class ImageLoader {
    public final Context context;
    public final ImageView target;
    public final Object lifecycleOwner;
    public final Object listener;

    ImageLoader(Builder builder) {
        this.context = builder.context;
        this.target = builder.target;
        this.lifecycleOwner = builder.lifecycleOwner;
        this.listener = builder.listener;
    }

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
            return listener(listener);
        }

        public Builder skipCache(Object owner) {
            return lifecycle(owner);
        }

        public Builder nullRequests(Object owner) {
            return lifecycle(owner);
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }

        public ImageLoader load() {
            return build();
        }
    }
}
