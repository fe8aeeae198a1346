/*
 * Starts an add-to-cart call for a product with a gift card and returns LiveData that
 * AddProductToCartCallback fills in later. It uses the same service method as the kit and swatch
 * loaders.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class AddProductToCartLoader extends BaseSugarRequest<ProductWithGiftCard, ProductAddToCartResponse> {
  @Override
  public LiveData<ProductAddToCartResponse> request(ProductWithGiftCard request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // The LiveData is returned before the queued call completes, so observers see nothing until
    // the callback sets a value.
    cartService.additemtocart(getHeaders(), request).enqueue(new AddProductToCartCallback(liveData, ProductAddToCartResponse.class));
    return liveData;
  }
  
  @Override
  public String resourcePath() {
    return "cart";
  }
}
