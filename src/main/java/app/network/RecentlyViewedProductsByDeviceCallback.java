/*
 * Passes the recently viewed list fetched by device id into the LiveData that
 * RecentlyViewedProductsLoader returned. The loader picks this callback only when UserSession has
 * no session token.
 */
package app.network;

import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RecentlyViewedProductsByDeviceCallback extends SugarCallback<RecentlyViewedProductResponse> {
  public final SugarNetworkLiveData<RecentlyViewedProductResponse> liveData;

  public RecentlyViewedProductsByDeviceCallback(SugarNetworkLiveData<RecentlyViewedProductResponse> liveData, Class<RecentlyViewedProductResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(RecentlyViewedProductResponse resource) {
    // Failure and success both go through setValue, so observers must read the response to tell
    // them apart.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(RecentlyViewedProductResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
