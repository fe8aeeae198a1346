package binding;

import android.widget.ImageView;

/**
 * Shows a drawable resource in an image view; a null resource id leaves the view as it is.
 */
public final class ImageBinder {
    private ImageBinder() {
    }

    public static void bindImage(ImageView imageView, Integer drawableRes) {
        if (drawableRes != null) {
            imageView.setImageResource(drawableRes);
        }
    }
}
