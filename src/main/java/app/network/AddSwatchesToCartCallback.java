/*
 * Passes the result of a swatches add-to-cart call into the LiveData that AddSwatchesToCartLoader
 * returned, so observers get one response object for both outcomes.
 */
package app.network;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddSwatchesToCartCallback extends SugarCallback<ProductAddToCartResponse> {
  public final SugarNetworkLiveData<ProductAddToCartResponse> liveData;

  public AddSwatchesToCartCallback(SugarNetworkLiveData<ProductAddToCartResponse> liveData, Class<ProductAddToCartResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(ProductAddToCartResponse resource) {
    // A failure is published exactly like a success, so observers must check the response's
    // contents.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(ProductAddToCartResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
