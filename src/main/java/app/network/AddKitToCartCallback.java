/*
 * Passes the result of a kit add-to-cart call into the LiveData that AddKitToCartLoader returned,
 * so observers get one response object for both outcomes.
 */
package app.network;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddKitToCartCallback extends SugarCallback<ProductAddToCartResponse> {
  public final SugarNetworkLiveData<ProductAddToCartResponse> liveData;

  public AddKitToCartCallback(SugarNetworkLiveData<ProductAddToCartResponse> liveData, Class<ProductAddToCartResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(ProductAddToCartResponse resource) {
    // A failure is published the same way as a success, so observers must tell them apart from the
    // response's contents.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(ProductAddToCartResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
