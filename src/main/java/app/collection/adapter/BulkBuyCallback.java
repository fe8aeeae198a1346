/*
 * Bridges a network callback to LiveData. Success and failure both post the received SugarResponse
 * into the same SugarNetworkLiveData, so observers tell the two apart from the response itself.
 */
package app.collection.adapter;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class BulkBuyCallback extends SugarCallback<SugarResponse> {
    private final SugarNetworkLiveData<SugarResponse> data;

    public BulkBuyCallback(SugarNetworkLiveData<SugarResponse> data, Class<SugarResponse> typeParamClazz) {
    super(typeParamClazz);
    this.data = data;
  }

  @Override
  public void response(SugarResponse data) {
    this.data.setValue(data);
  }

  @Override
  public void fail(SugarResponse data) {
    this.data.setValue(data);
  }
}
