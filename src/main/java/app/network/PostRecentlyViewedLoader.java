/*
 * Posts a RecentlyViewedRequest with the ApiRequest headers and returns LiveData that
 * PostRecentlyViewedCallback fills in when the queued call ends.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class PostRecentlyViewedLoader extends ApiRequest<RecentlyViewedRequest, SugarResponse> {
  @Override
  public LiveData<SugarResponse> request(RecentlyViewedRequest request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // The LiveData is handed back before the post completes, so observers see a value only after
    // the callback sets it.
    cartService.postRecentlyViewedProducts(getHeaders(), request).enqueue(new PostRecentlyViewedCallback(liveData, SugarResponse.class));
    return liveData;
  }
  
  @Override
  public String resourcePath() {
    return "products";
  }
}
