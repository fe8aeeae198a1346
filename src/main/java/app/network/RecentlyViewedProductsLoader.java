/*
 * Fetches the recently viewed product list and returns LiveData that one of two callbacks fills
 * in. The session token in UserSession, read at call time, decides which endpoint and callback are
 * used. Both paths write to the same LiveData, so observers see one response type either way.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;
import app.session2.UserSession;

public final class RecentlyViewedProductsLoader extends ApiRequest<String, RecentlyViewedProductResponse> {
  @Override
  public LiveData<RecentlyViewedProductResponse> request(String customerOrDeviceId) {

    SugarNetworkLiveData liveData = new SugarNetworkLiveData();

    SugarCosmeticService service = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // With a session token the list is fetched for the user, otherwise by device id
    if (UserSession.INSTANCE.getSessionToken() != null) {
      // One string serves as either id. With a token set, the value goes to the user endpoint.
      // With getSessionToken() returning null, the same value goes to the device endpoint. The
      // caller must pass the id that matches the current session state.
      service.getRecentlyViewedProducts(getHeaders(), customerOrDeviceId).enqueue(new RecentlyViewedProductsCallback(liveData, RecentlyViewedProductResponse.class));
    } else
      service.getRecentlyViewedProductsByDeviceId(getHeaders(), customerOrDeviceId)
          .enqueue(new RecentlyViewedProductsByDeviceCallback(liveData, RecentlyViewedProductResponse.class));
    // The LiveData is returned before either queued call completes.
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "products";
  }
}
