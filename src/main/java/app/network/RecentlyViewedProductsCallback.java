/*
 * Passes the recently viewed list fetched for a signed-in user into the LiveData that
 * RecentlyViewedProductsLoader returned. The loader picks this callback when a session token is
 * present.
 */
package app.network;

import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RecentlyViewedProductsCallback extends SugarCallback<RecentlyViewedProductResponse> {
  public final SugarNetworkLiveData<RecentlyViewedProductResponse> liveData;

  public RecentlyViewedProductsCallback(SugarNetworkLiveData<RecentlyViewedProductResponse> liveData, Class<RecentlyViewedProductResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(RecentlyViewedProductResponse resource) {
    // A failure is published like a success, so observers must check the response's contents.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(RecentlyViewedProductResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
