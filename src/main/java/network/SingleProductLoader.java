/*
 * request() posts a SingleProduct to the cart service with getHeaders() and returns a new LiveData
 * that is empty until the call completes. Each call makes its own service and LiveData.
 */
package network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

/**
 * Adds one single-variant product to the cart.
 */
public final class SingleProductLoader extends ApiRequest<SingleProduct, ProductAddToCartResponse> {
  @Override
  public LiveData<ProductAddToCartResponse> request(SingleProduct request) {
    SugarNetworkLiveData<ProductAddToCartResponse> liveData = new SugarNetworkLiveData<>();
    SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
    // The add-to-cart response arrives on both the success and failure paths, so observers judge
    // the result by its content. Calling request() twice enqueues two additions.
    service.additemtocart(getHeaders(), request).enqueue(new SugarCallback<ProductAddToCartResponse>(ProductAddToCartResponse.class) {
      @Override
      public void response(ProductAddToCartResponse response) {
        liveData.setValue(response);
      }

      @Override
      public void fail(ProductAddToCartResponse response) {
        liveData.setValue(response);
      }
    });
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "cart";
  }
}
