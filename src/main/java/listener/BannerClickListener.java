package listener;

import android.view.View;

import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.entity.home.Product;

/**
 * Handler of the banner, product item and product content layouts: their bindings report a click
 * with the clicked item. Each screen overrides the clicks its layouts carry; the others do nothing.
 */
public interface BannerClickListener {
    default void onBannerClick(View view, Banner banner, Integer position) {
    }

    default void onProductClick(View view, Product product, Integer position) {
    }

    default void onClick(View view, com.app.sugarcosmetics.entity.product.Product product, Double price) {
    }
}
