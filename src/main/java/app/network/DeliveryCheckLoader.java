/*
 * Sends a DeliveryCheckRequest with the base class headers and returns LiveData that
 * DeliveryCheckCallback fills in when the queued call ends. Only the first LiveData created in
 * request() is handed to the callback and returned.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest;
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class DeliveryCheckLoader extends BaseSugarRequest<DeliveryCheckRequest, DeliveryCheckResponse> {
  @Override
  public LiveData<DeliveryCheckResponse> request(DeliveryCheckRequest request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    new SugarNetworkLiveData<DeliveryCheckResponse>();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // The caller gets the LiveData at once, and it stays empty until the callback sets the
    // response.
    cartService.getDeliveryCheck(getHeaders(), request).enqueue(new DeliveryCheckCallback(liveData, DeliveryCheckResponse.class));
    return liveData;
  }

  @Override
  public String resourcePath() {
    return "reviews";
  }
}
