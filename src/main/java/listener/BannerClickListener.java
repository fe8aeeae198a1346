package listener;

import android.view.View;

import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.entity.home.Product;

/**
 * Handler of the banner and product item layouts: their bindings report a click on the item with the
 * item and its position.
 */
public interface BannerClickListener {
    void onBannerClick(View view, Banner banner, Integer position);

    void onProductClick(View view, Product product, Integer position);
}
