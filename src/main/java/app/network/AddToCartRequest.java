package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

/**
 * Adds a single product to the cart (the home screen's add buttons); the answer reaches the
 * returned live data, a failed add included.
 */
public final class AddToCartRequest extends BaseSugarRequest<SingleProduct, ProductAddToCartResponse> {
  @Override
  public LiveData<ProductAddToCartResponse> request(SingleProduct request) {
    SugarNetworkLiveData<ProductAddToCartResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    cartService.additemtocart(getHeaders(), request).enqueue(new AddProductToCartCallback(liveData, ProductAddToCartResponse.class));
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "cart";
  }
}
