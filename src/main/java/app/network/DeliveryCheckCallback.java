/*
 * Passes the delivery-check response into the LiveData that DeliveryCheckLoader returned, so one
 * observer sees both success and failure.
 */
package app.network;

import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeliveryCheckCallback extends SugarCallback<DeliveryCheckResponse> {
  public final SugarNetworkLiveData<DeliveryCheckResponse> liveData;

  public DeliveryCheckCallback(SugarNetworkLiveData<DeliveryCheckResponse> liveData, Class<DeliveryCheckResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(DeliveryCheckResponse resource) {
    // A failure is published like a success, so observers must read the response's contents to
    // tell them apart.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(DeliveryCheckResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
