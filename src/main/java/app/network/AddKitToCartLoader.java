/*
 * Starts a kit add-to-cart call and returns LiveData that AddKitToCartCallback fills in later. The
 * service comes from ApiClient and the call carries the base class headers.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class AddKitToCartLoader extends BaseSugarRequest<ProductWithKit, ProductAddToCartResponse> {
  @Override
  public LiveData<ProductAddToCartResponse> request(ProductWithKit request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // The LiveData is returned before the queued call finishes, so it holds no value until the
    // callback sets one.
    cartService.additemtocart(getHeaders(), request).enqueue(new AddKitToCartCallback(liveData, ProductAddToCartResponse.class));
    return liveData;
  }
  
  @Override
  public String resourcePath() {
    return "cart";
  }
}
