/*
 * Starts an add-to-cart call for a product with swatches and returns LiveData that
 * AddSwatchesToCartCallback fills in later. The call goes through the same additemtocart method
 * the other cart loaders use.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class AddSwatchesToCartLoader extends BaseSugarRequest<ProductWithSwatches, ProductAddToCartResponse> {
  @Override
  public LiveData<ProductAddToCartResponse> request(ProductWithSwatches request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // The LiveData goes back to the caller before the queued call completes, so it stays empty
    // until the callback sets it.
    cartService.additemtocart(getHeaders(), request).enqueue(new AddSwatchesToCartCallback(liveData, ProductAddToCartResponse.class));
    return liveData;
  }
  
  @Override
  public String resourcePath() {
    return "cart";
  }
}
