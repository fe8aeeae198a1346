/*
 * Passes the result of a gift-card product add-to-cart call into the LiveData that
 * AddProductToCartLoader returned, so observers get one response object for both outcomes.
 */
package app.network;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddProductToCartCallback extends SugarCallback<ProductAddToCartResponse> {
  public final SugarNetworkLiveData<ProductAddToCartResponse> liveData;

  public AddProductToCartCallback(SugarNetworkLiveData<ProductAddToCartResponse> liveData, Class<ProductAddToCartResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(ProductAddToCartResponse resource) {
    // Failure and success both go through setValue, so observers read the response itself to see
    // which one happened.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(ProductAddToCartResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
