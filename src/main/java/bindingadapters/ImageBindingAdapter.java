package bindingadapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image binding adapters of the banner, product and product-option item layouts: the bindings call
 * them from executeBindings with the item's image URL.
 */
public class ImageBindingAdapter {

    /** Loads url into view; a null or empty url clears the view. */
    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }

    /** As loadImage, fitted to the view, for product pictures. */
    public static void loadProductImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            Glide.with(view.getContext()).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view.getContext()).load(url).fitCenter().into(view);
    }
}
